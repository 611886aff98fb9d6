package com.elnezo.cuebiqsdk.utils;

import java.util.List;

import m.u.h_2;
import m.z.d.k_2;

public final class NonEmptyListKt {

    /**
     * Gives a plain List built from the head and the tail of the NonEmptyList.
     */
    public static final <T> List<T> toList(NonEmptyList<T> toList) {
        k_2.f(toList, "$this$toList");
        return h_2.E(h_2.b(toList.getHead()), toList.getTail());
    }

}
