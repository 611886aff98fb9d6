/*
 * Takes the (File, exists) pair from CheckFileExists and returns the File, creating it on disk
 * first when it was absent.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreateFileIfMissing extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final CreateFileIfMissing INSTANCE = new CreateFileIfMissing();

    CreateFileIfMissing() {
        super(1);
    }

    public final QTry<File, ElnezoError> invoke(Pair<? extends File, Boolean> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        File file = pair.getFirst();
        Boolean exists = pair.getSecond();
        // An existing file is passed on as a success without being created or truncated here.
        if (exists.booleanValue()) {
            return QTry.Companion.success$SDK_release(file);
        }
        // For a missing file, creation runs under catching and FileAfterCreate replaces its
        // boolean with the File, so both branches yield a QTry of File.
        return QTry.Companion.catching$SDK_release(new CreateFile(file)).map(new FileAfterCreate(file));
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped bridge casts its argument to Pair, so it expects the pair produced by
        // CheckFileExists.
        return invoke((Pair) obj);
    }
}
