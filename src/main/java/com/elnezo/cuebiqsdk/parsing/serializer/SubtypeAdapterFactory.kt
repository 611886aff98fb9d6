/*
 * Gson factory that keeps sealed JsonSerializable models readable. On write it serializes the
 * runtime variant with its usual adapter and adds a subtype field. On read it finds the variant
 * named by that field among the declared type's nested classes, using a map from subtype to class
 * that is built once per base. Variant adapters come from getDelegateAdapter with this factory
 * skipped, so Gson's other adapters handle the fields without looping back here.
 */
package com.elnezo.cuebiqsdk.parsing.serializer

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/**
 * Writes every JsonSerializable with a "subtype" field holding its subtype, and on read picks the
 * subclass of the declared type whose subtype the field names. The subclasses are the concrete
 * classes nested in the declared type; a Kotlin object reads back as its single instance.
 */
internal class SubtypeAdapterFactory : TypeAdapterFactory {

    private val subclassesBySubtype = ConcurrentHashMap<Class<*>, Map<String, Class<*>>>()

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        // Returning null lets Gson try its other factories, so types that are not
        // JsonSerializable, such as AnswerTypeRawV1, keep their usual adapters.
        if (!JsonSerializable::class.java.isAssignableFrom(rawType)) return null
        val factory = this
        val declaredAdapter = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // Gson does not cache delegate adapters, so each subclass's adapter is built once here.
        val delegates = ConcurrentHashMap<Class<*>, TypeAdapter<*>>()

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // Looked up by runtime class, so a value declared as RegulationStatusRawV1 is
                // written with Answered's fields. getOrPut on a concurrent map may build an
                // adapter twice under a race, but only the first one stored is kept.
                @Suppress("UNCHECKED_CAST")
                val adapter = delegates.getOrPut(value.javaClass) {
                    gson.getDelegateAdapter(factory, TypeToken.get(value.javaClass))
                } as TypeAdapter<T>
                val tree = adapter.toJsonTree(value)
                // subtype has a getter and no field, so the delegate never writes it. A Kotlin
                // object gives {} and is written as {"subtype":"never_answered"}. A tree that is
                // not an object is replaced by an empty object holding only the subtype.
                val json = if (tree.isJsonObject) tree.asJsonObject else JsonObject()
                json.addProperty(SUBTYPE, (value as JsonSerializable).subtype)
                elementAdapter.write(out, json)
            }

            override fun read(reader: JsonReader): T? {
                val tree = elementAdapter.read(reader)
                if (tree.isJsonNull) return null
                val subtype = tree.asJsonObject.get(SUBTYPE)?.takeIf { it.isJsonPrimitive }?.asString
                // A concrete declared type is used as it is, whatever subtype says. An abstract
                // one is looked up by subtype, and a null or unknown subtype throws
                // JsonParseException, for example "unknown subtype null of …".
                val subclass = if (isConcrete(rawType)) rawType
                else subclassesOf(gson, rawType)[subtype]
                    ?: throw JsonParseException("unknown subtype $subtype of ${rawType.name}")
                // Objects come back as their INSTANCE rather than as a second copy, so identity
                // checks and when branches on them keep working.
                singletonOf(subclass)?.let {
                    @Suppress("UNCHECKED_CAST")
                    return it as T
                }
                @Suppress("UNCHECKED_CAST")
                val adapter = if (subclass == rawType) declaredAdapter
                else delegates.getOrPut(subclass) { gson.getDelegateAdapter(factory, TypeToken.get(subclass)) } as TypeAdapter<T>
                return adapter.fromJsonTree(tree)
            }
        }
    }

    /**
     * Cached per base. Only nested classes that extend base and can be instantiated count, and
     * variants whose subtype cannot be read are dropped. If two variants share a subtype, only one
     * of them stays in the map.
     */
    private fun subclassesOf(gson: Gson, base: Class<*>): Map<String, Class<*>> =
        subclassesBySubtype.getOrPut(base) {
            nestedClasses(base)
                .filter { base.isAssignableFrom(it) && isConcrete(it) }
                .mapNotNull { subclass -> subtypeOf(gson, subclass)?.let { it to subclass } }
                .toMap()
        }

    /** The subtype of a subclass, read from its single instance or from an empty one. */
    private fun subtypeOf(gson: Gson, subclass: Class<*>): String? {
        // For a class with fields, the delegate builds an instance out of {}, so its fields stay
        // unset. subtype must therefore depend on the class alone, as the when getters here do.
        val instance = singletonOf(subclass)
            ?: gson.getDelegateAdapter(this, TypeToken.get(subclass)).fromJsonTree(JsonObject())
        return (instance as? JsonSerializable)?.subtype
    }

    private fun nestedClasses(type: Class<*>): List<Class<*>> =
        type.declaredClasses.flatMap { listOf(it) + nestedClasses(it) }

    private fun isConcrete(type: Class<*>): Boolean =
        !type.isInterface && !Modifier.isAbstract(type.modifiers)

    /** The INSTANCE of a Kotlin object, null for any other class. */
    private fun singletonOf(type: Class<*>): Any? =
        try {
            // Only a static field named INSTANCE whose type is the class itself counts, which is
            // the shape of a Kotlin object; any other class yields null.
            type.getDeclaredField("INSTANCE")
                .takeIf { Modifier.isStatic(it.modifiers) && it.type == type }
                ?.also { it.isAccessible = true }
                ?.get(null)
        } catch (e: NoSuchFieldException) {
            null
        }

    companion object {
        const val SUBTYPE = "subtype"
    }
}
