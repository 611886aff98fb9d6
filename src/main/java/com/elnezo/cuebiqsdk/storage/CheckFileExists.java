/*
 * Checks whether a file exists and passes on the file together with that flag, so that
 * CreateFileIfMissing, the next step of the write chain, can decide whether to create it.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CheckFileExists extends Lambda<QTry<Pair<? extends File, ? extends Boolean>, ElnezoError>> implements kotlin.jvm.functions.Function1<File, QTry<Pair<? extends File, ? extends Boolean>, ElnezoError>> {
    public static final CheckFileExists INSTANCE = new CheckFileExists();

    CheckFileExists() {
        super(1);
    }

    @Override
    public final QTry<Pair<? extends File, ? extends Boolean>, ElnezoError> invoke(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // The exists() call is deferred to FileWithExistence and runs only within the catching
        // call.
        return QTry.Companion.catching$SDK_release(new FileWithExistence(file));
    }
}
