package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import m.s;
import m.y.b;
import m.z.c.a;
import m.z.d.l_2;

final class WriteText extends l_2 implements a {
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
        return s.a;
    }

    public final void write() {
        b.d(this.file, this.text, null, 2, null);
    }
}
