/*
 * Replaces a file's whole content with the given text, encoded as UTF-8, when invoked, and returns
 * Unit.
 */
package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WriteText extends Lambda implements Function0 {
    final File file;
    final String text;

    WriteText(File file, String str) {
        super(0);
        this.file = file;
        this.text = str;
    }

    @Override
    public Object invoke() {
        write();
        return Unit.INSTANCE;
    }

    public final void write() {
        // writeText overwrites rather than appends, so afterwards the file holds only this text;
        // it also creates the file if it is absent.
        FilesKt.writeText(this.file, this.text, Charsets.UTF_8);
    }
}
