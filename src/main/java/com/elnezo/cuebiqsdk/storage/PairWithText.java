/*
 * Attaches a fixed target file to the JSON text it receives, forming the (File, String) pair that
 * WriteTextPair unpacks.
 */
package com.elnezo.cuebiqsdk.storage;

import java.io.File;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PairWithText extends Lambda<Pair<? extends File, ? extends String>> implements kotlin.jvm.functions.Function1<String, Pair<? extends File, ? extends String>> {
    final File file;

    PairWithText(File file) {
        super(1);
        this.file = file;
    }

    @Override
    public final Pair<File, String> invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // File first, text second: WriteTextPair reads them back in that order through getFirst
        // and getSecond.
        return TuplesKt.to(this.file, it);
    }
}
