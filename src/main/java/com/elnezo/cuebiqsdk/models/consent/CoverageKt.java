package com.elnezo.cuebiqsdk.models.consent;

import com.elnezo.cuebiqsdk.EnvironmentKt;

import kotlin.NoWhenBranchMatchedException;

public final class CoverageKt {

    /**
     * Returns true if the coverage is closed and its next request time has passed.
     */
    public static final boolean shouldRequest(Coverage coverage) {
        if (coverage instanceof Coverage.Closed) {
            // The check is strict: at the exact requestNextAt instant this is still false. Open
            // coverage never requests.
            return EnvironmentKt.getCurrent().getDate().invoke()
                    .after(((Coverage.Closed) coverage).getRequestNextAt());
        } else if (coverage instanceof Coverage.Open) {
            return false;
        }
        throw new NoWhenBranchMatchedException();
    }
}
