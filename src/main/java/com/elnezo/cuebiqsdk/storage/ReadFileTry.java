package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import m.z.d.k_2;
import m.z.d.l_2;

/**
 * Shared read step that turns a File into its text. The read is deferred into ReadFileText so that
 * QTry runs it.
 */
final class ReadFileTry extends l_2<QTry<String, ElnezoError>> implements m.z.c.l_2<File, QTry<String, ElnezoError>> {
    public static final ReadFileTry INSTANCE = new ReadFileTry();

    ReadFileTry() {
        super(1);
    }

    @Override
    public final QTry<String, ElnezoError> invoke(File it) {
        k_2.f(it, "it");
        return QTry.Companion_2.catching$SDK_release(new ReadFileText(it));
    }
}
