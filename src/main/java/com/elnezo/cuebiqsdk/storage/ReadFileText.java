package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import m.e0.c;
import m.y.b;
import m.z.c.a;
import m.z.d.l_2;

final class ReadFileText extends l_2 implements a {
    final File file;

    ReadFileText(File file) {
        super(0);
        this.file = file;
    }

    /**
     * Runs only when invoked, so ReadFileTry can hand the read to QTry instead of reading eagerly.
     */
    @Override
    public final String invoke() {
        return b.a(this.file, c.a);
    }
}
