/*
 * Pulls the location and the timestamp out of a Category, whose Location, Event and Both variants
 * hold them differently.
 */
package com.elnezo.cuebiqsdk.models.collection;

import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

public final class InfoKt {

    /**
     * Returns the location of a {@link Category}
     */
    public static final Category.Location getLocation(Category category) {
        if (category instanceof Category.Location) {
            return (Category.Location) category;
        } else if (category instanceof Category.Both) {
            return ((Category.Both) category).getLocation();
        } else if (category instanceof Category.Event) {
            // Events carry no location, so callers must handle a null result.
            return null;
        }
        // Reached for a null category or for a Category subtype not matched above.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the timestamp of a {@link Category}
     */
    public static final Date getTimestamp(Category category) {
        // For Both, the timestamp comes from its embedded location.
        if (category instanceof Category.Both) {
            return ((Category.Both) category).getLocation().getTimestamp();
        } else if (category instanceof Category.Location) {
            return ((Category.Location) category).getTimestamp();
        } else if (category instanceof Category.Event) {
            return ((Category.Event) category).getTimestamp();
        }
        throw new NoWhenBranchMatchedException();
    }
}
