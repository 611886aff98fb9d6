package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import m.k_2;
import m.z.d.l_2;

final class CreateFileIfMissing extends l_2 implements m.z.c.l_2 {
    public static final CreateFileIfMissing INSTANCE = new CreateFileIfMissing();

    CreateFileIfMissing() {
        super(1);
    }

    public final QTry<File, ElnezoError> invoke(k_2<? extends File, Boolean> pair) {
        m.z.d.k_2.f(pair, "<name for destructuring parameter 0>");
        File file = pair.a();
        Boolean exists = pair.b();
        // An existing file skips creation entirely and passes straight on.
        if (exists.booleanValue()) {
            return QTry.Companion_2.success$SDK_release(file);
        }
        // createNewFile does not create parent directories, so a missing fileDir makes this step
        // fail.
        return QTry.Companion_2.catching$SDK_release(new CreateFile(file)).map(new FileAfterCreate(file));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((k_2) obj);
    }
}
