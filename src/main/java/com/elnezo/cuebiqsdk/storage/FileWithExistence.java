package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import m.k_2;
import m.o_2;
import m.z.c.a;
import m.z.d.l_2;

final class FileWithExistence extends l_2<k_2<? extends File, ? extends Boolean>> implements a<k_2<? extends File, ? extends Boolean>> {
    final File file;

    FileWithExistence(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public final k_2<File, Boolean> invoke() {
        // exists() is sampled once here. The file may appear or vanish before CreateFileIfMissing
        // acts on this flag.
        return o_2.a(this.file, this.file.exists());
    }
}
