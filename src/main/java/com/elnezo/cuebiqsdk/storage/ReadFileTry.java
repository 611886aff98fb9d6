/*
 * Supplies the text-read step of the read chain, turning a File into a QTry of its content and
 * leaving the actual read to ReadFileText.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReadFileTry extends Lambda<QTry<String, ElnezoError>> implements kotlin.jvm.functions.Function1<File, QTry<String, ElnezoError>> {
    public static final ReadFileTry INSTANCE = new ReadFileTry();

    ReadFileTry() {
        super(1);
    }

    @Override
    public final QTry<String, ElnezoError> invoke(File it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The read itself runs only inside the catching call, so any exception it raises occurs
        // there rather than in this method.
        return QTry.Companion.catching$SDK_release(new ReadFileText(it));
    }
}
