/*
 * Converts a stored V1 category into the model Category by dispatching on its three raw variants,
 * each of which converts itself with its own toModel.
 */
package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.models.collection.Category;

import kotlin.NoWhenBranchMatchedException;

public final class InfoRawV1Kt {

    /** Map {@link CategoryRawV1} to {@link Category} **/
    public static final Category toModel(CategoryRawV1 categoryRaw) {
        if (categoryRaw instanceof CategoryRawV1.Location) {
            return ((CategoryRawV1.Location) categoryRaw).toModel();
        } else if (categoryRaw instanceof CategoryRawV1.Event) {
            return ((CategoryRawV1.Event) categoryRaw).toModel();
        } else if (categoryRaw instanceof CategoryRawV1.Both) {
            return ((CategoryRawV1.Both) categoryRaw).toModel();
        }
        // Reached for a null input or for a raw variant other than Location, Event and Both.
        throw new NoWhenBranchMatchedException();
    }
}
