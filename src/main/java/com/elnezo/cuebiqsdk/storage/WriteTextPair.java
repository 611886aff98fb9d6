/*
 * Final step of the write chain: takes the (File, JSON text) pair and writes the text into that
 * file.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WriteTextPair extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final WriteTextPair INSTANCE = new WriteTextPair();

    WriteTextPair() {
        super(1);
    }

    public final QTry<Unit, ElnezoError> invoke(Pair<? extends File, String> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        File file = pair.getFirst();
        String text = pair.getSecond();
        // The write runs inside catching, and its QTry of Unit becomes the result of the whole
        // write chain.
        return QTry.Companion.catching$SDK_release(new WriteText(file, text));
    }

    @Override
    public Object invoke(Object obj) {
        // The bridge casts its argument to Pair and expects a String as the second element,
        // matching what PairWithText produces.
        return invoke((Pair) obj);
    }
}
