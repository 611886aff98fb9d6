package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import m.z.d.l_2;

final class FileAfterCreate extends l_2 implements m.z.c.l_2 {
    final File file;

    FileAfterCreate(File file) {
        super(1);
        this.file = file;
    }

    /**
     * The created flag is ignored, so a file created by someone else in the meantime still
     * continues the chain.
     */
    public final File invoke(boolean created) {
        return this.file;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Boolean) obj).booleanValue());
    }
}
