/*
 * Describes a store holding one current model value that can be read, replaced whole, or
 * transformed by a function.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface Storage<Model> {

    public final class DefaultImpls {
        /**
         * Reads the current value, applies f and hands the result to write; f sees whatever
         * getCurrentValue returns at call time, and its result is written unchanged.
         */
        public static <Model> QTry<Unit, ElnezoError> modify(Storage<Model> storage, Function1<? super Model, ? extends Model> f) {
            Intrinsics.checkNotNullParameter(f, "f");
            return storage.write(f.invoke(storage.getCurrentValue()));
        }
    }

    Model getCurrentValue();

    QTry<Unit, ElnezoError> modify(Function1<? super Model, ? extends Model> function1);

    QTry<Unit, ElnezoError> write(Model model);
}
