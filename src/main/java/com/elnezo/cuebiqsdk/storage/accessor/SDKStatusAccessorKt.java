package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.SDKStatus;

import m.s;
import m.z.c.l_2;
import m.z.d.k_2;

public final class SDKStatusAccessorKt {
    /**
     * Reads the status, applies transform and writes the result back; modify holds no lock between
     * the get and the set, so a write landing in between can be overwritten.
     */
    public static final QTry<s, ElnezoError> modify(SDKStatusAccessor sDKStatusAccessor, l_2<? super SDKStatus, SDKStatus> transform) {
        k_2.f(sDKStatusAccessor, "$this$modify");
        k_2.f(transform, "transform");
        // Stores the transformed status read from the accessor
        final class ModifyFunction extends m.z.d.l_2<QTry<s, ElnezoError>> implements l_2<SDKStatus, QTry<s, ElnezoError>> {
            final SDKStatusAccessor accessor;
            final l_2<? super SDKStatus, SDKStatus> transformFunction;

            ModifyFunction(SDKStatusAccessor accessor, l_2<? super SDKStatus, SDKStatus> transformFunction) {
                super(1);
                this.accessor = accessor;
                this.transformFunction = transformFunction;
            }

            @Override
            public final QTry<s, ElnezoError> invoke(SDKStatus it) {
                // The set result, including any error, is what modify returns.
                return accessor.set(transformFunction.invoke(it));
            }
        }
        return sDKStatusAccessor.get().flatMap(new ModifyFunction(sDKStatusAccessor, transform));
    }
}
