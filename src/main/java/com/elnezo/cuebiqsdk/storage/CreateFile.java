/*
 * Creates an empty file at a given path when invoked, returning createNewFile's result: true if it
 * made the file, false if one was already there.
 */
package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreateFile extends Lambda implements Function0 {
    final File file;

    CreateFile(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final boolean create() {
        try {
            return this.file.createNewFile();
        } catch (Throwable thrown) {
            // Whatever createNewFile throws is rethrown as the same object, so the caller's
            // catching step sees the original exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
