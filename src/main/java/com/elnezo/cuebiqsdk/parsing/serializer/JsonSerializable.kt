/*
 * Marks the variants of sealed models that SubtypeAdapterFactory writes and reads with a subtype
 * tag.
 */
package com.elnezo.cuebiqsdk.parsing.serializer

/**
 * A variant of a sealed model stored as JSON: subtype names the variant, so a read can pick the
 * subclass again. Each variant of one sealed class has its own subtype.
 */
interface JsonSerializable {
    val subtype: String
}
