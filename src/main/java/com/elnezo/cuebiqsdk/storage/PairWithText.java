package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import m.k_2;
import m.o_2;
import m.z.d.l_2;

final class PairWithText extends l_2<k_2<? extends File, ? extends String>> implements m.z.c.l_2<String, k_2<? extends File, ? extends String>> {
    final File file;

    PairWithText(File file) {
        super(1);
        this.file = file;
    }

    @Override
    public final k_2<File, String> invoke(String it) {
        m.z.d.k_2.f(it, "it");
        // Keeps the target file next to the serialized text so WriteTextPair receives both in one
        // value.
        return o_2.a(this.file, it);
    }
}
