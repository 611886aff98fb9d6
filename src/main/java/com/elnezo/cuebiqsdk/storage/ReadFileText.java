/*
 * Reads a file's entire content as one UTF-8 string when invoked.
 */
package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import kotlin.text.Charsets;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReadFileText extends Lambda implements Function0 {
    final File file;

    ReadFileText(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public final String invoke() {
        // readText loads the whole file into memory and throws if the file is missing or cannot be
        // read.
        return FilesKt.readText(this.file, Charsets.UTF_8);
    }
}
