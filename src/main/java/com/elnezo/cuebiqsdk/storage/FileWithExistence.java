/*
 * Reads a file's existence when invoked and returns the file paired with that flag.
 */
package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FileWithExistence extends Lambda<Pair<? extends File, ? extends Boolean>> implements Function0<Pair<? extends File, ? extends Boolean>> {
    final File file;

    FileWithExistence(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public final Pair<File, Boolean> invoke() {
        // exists() is queried at invocation time, so the flag reflects the disk when the catching
        // step runs, not when this object was built.
        return TuplesKt.to(this.file, this.file.exists());
    }
}
