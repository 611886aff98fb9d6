/*
 * Names what to do with the collection receiver: leave it, attach it or detach it.
 */
package com.elnezo.cuebiqsdk.models

enum class CollectionReceiverAction {
    DoNothing,
    Attach,
    Detach
}
