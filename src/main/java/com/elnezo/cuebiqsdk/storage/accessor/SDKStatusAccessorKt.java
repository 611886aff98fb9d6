/*
 * Provides a read-modify-write helper over an SDKStatusAccessor. It reads the current status,
 * passes it through the caller's transform, and writes the new status back, chaining the write
 * onto the read with QTry.flatMap.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.SDKStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SDKStatusAccessorKt {
    public static final QTry<Unit, ElnezoError> modify(SDKStatusAccessor sdkStatusAccessor, Function1<? super SDKStatus, SDKStatus> transform) {
        Intrinsics.checkNotNullParameter(sdkStatusAccessor, "sdkStatusAccessor");
        Intrinsics.checkNotNullParameter(transform, "transform");
        // Stores the transformed status read from the accessor
        final class ModifyFunction extends kotlin.jvm.internal.Lambda<QTry<Unit, ElnezoError>> implements Function1<SDKStatus, QTry<Unit, ElnezoError>> {
            final SDKStatusAccessor accessor;
            final Function1<? super SDKStatus, SDKStatus> transformFunction;

            ModifyFunction(SDKStatusAccessor accessor, Function1<? super SDKStatus, SDKStatus> transformFunction) {
                // Passing 1 to the Lambda base sets its arity to one, matching Function1.
                super(1);
                this.accessor = accessor;
                this.transformFunction = transformFunction;
            }

            @Override
            public final QTry<Unit, ElnezoError> invoke(SDKStatus it) {
                // Whatever set returns, success or ElnezoError, becomes the value that modify
                // yields.
                return accessor.set(transformFunction.invoke(it));
            }
        }
        // The accessor is read and then written through the same instance.
        return sdkStatusAccessor.get().flatMap(new ModifyFunction(sdkStatusAccessor, transform));
    }
}
