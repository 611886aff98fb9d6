package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import m.k_2;
import m.s;
import m.z.d.l_2;

final class WriteTextPair extends l_2 implements m.z.c.l_2 {
    public static final WriteTextPair INSTANCE = new WriteTextPair();

    WriteTextPair() {
        super(1);
    }

    /**
     * Last write step. It takes the file and serialized text and defers the write into WriteText
     * so that QTry runs it.
     */
    public final QTry<s, ElnezoError> invoke(k_2<? extends File, String> pair) {
        m.z.d.k_2.f(pair, "<name for destructuring parameter 0>");
        File file = pair.a();
        String text = pair.b();
        return QTry.Companion_2.catching$SDK_release(new WriteText(file, text));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((k_2) obj);
    }
}
