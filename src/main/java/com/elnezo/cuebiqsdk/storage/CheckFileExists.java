package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import m.k_2;
import m.z.d.l_2;

/**
 * First write step after opening. It pairs the file with its existence flag so that
 * CreateFileIfMissing can decide without checking again.
 */
final class CheckFileExists extends l_2<QTry<k_2<? extends File, ? extends Boolean>, ElnezoError>> implements m.z.c.l_2<File, QTry<k_2<? extends File, ? extends Boolean>, ElnezoError>> {
    public static final CheckFileExists INSTANCE = new CheckFileExists();

    CheckFileExists() {
        super(1);
    }

    @Override
    public final QTry<k_2<? extends File, ? extends Boolean>, ElnezoError> invoke(File file) {
        m.z.d.k_2.f(file, "file");
        return QTry.Companion_2.catching$SDK_release(new FileWithExistence(file));
    }
}
