/*
 * Turns a NonEmptyList into an ordinary List by putting its head in front of its tail, so the
 * result always has at least one element.
 */
package com.elnezo.cuebiqsdk.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyListKt {

    public static final <T> List<T> toList(NonEmptyList<T> nonEmptyList) {
        Intrinsics.checkNotNullParameter(nonEmptyList, "nonEmptyList");
        return CollectionsKt.plus(CollectionsKt.listOf(nonEmptyList.getHead()), nonEmptyList.getTail());
    }

}
