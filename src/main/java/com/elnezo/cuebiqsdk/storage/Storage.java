package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import m.s;
import m.z.c.l_2;
import m.z.d.k_2;

public interface Storage<Model> {

    public final class DefaultImpls {
        /**
         * Read, apply f, then write. This is not atomic, so a write that lands between
         * getCurrentValue and write is overwritten.
         */
        public static <Model> QTry<s, ElnezoError> modify(Storage<Model> storage, l_2<? super Model, ? extends Model> f) {
            k_2.f(f, "f");
            return storage.write(f.invoke(storage.getCurrentValue()));
        }
    }

    Model getCurrentValue();

    QTry<s, ElnezoError> modify(l_2<? super Model, ? extends Model> function1);

    QTry<s, ElnezoError> write(Model model);
}
