/*
 * Decides whether a flush may run now. Ended always allows it. Pending and Retrying allow it only
 * once the environment's current date is strictly after their deadline.
 */
package com.elnezo.cuebiqsdk.models.flush;

import com.elnezo.cuebiqsdk.EnvironmentKt;

import kotlin.NoWhenBranchMatchedException;

public final class FlushStateKt {

    /**
     * Determines whatever it’s time to flush or not based on the current {@link FlushState}.
     */
    public static final boolean canFlush(FlushState flushState) {
        // This compares by equals against the singleton, so Ended passes at once.
        if (flushState.equals(FlushState.Ended.INSTANCE)) {
            return true;
        } else if (flushState instanceof FlushState.Pending) {
            // after is strict, so a current date equal to the deadline still returns false.
            return EnvironmentKt.getCurrent().getDate().invoke().after(
                ((FlushState.Pending) flushState).getMustBeEndedAt()
            );
        } else if (flushState instanceof FlushState.Retrying) {
            return EnvironmentKt.getCurrent().getDate().invoke().after(
                ((FlushState.Retrying) flushState).getRetryAt()
            );
        }
        throw new NoWhenBranchMatchedException();
    }
}
