/*
 * Maps the boolean returned by file creation back to the file that was being created.
 */
package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import kotlin.jvm.internal.Lambda;

final class FileAfterCreate extends Lambda implements kotlin.jvm.functions.Function1 {
    final File file;

    FileAfterCreate(File file) {
        super(1);
        this.file = file;
    }

    public final File invoke(boolean created) {
        // The flag is ignored, so a false result, meaning the file already existed, still yields
        // the same File.
        return this.file;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Boolean) obj).booleanValue());
    }
}
