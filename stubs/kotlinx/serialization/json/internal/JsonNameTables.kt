// Stand-in for kotlinx.serialization-json's name tables under their minified names: a = names a decoder accepts, b = names an encoder writes.
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
package kotlinx.serialization.json.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy

fun a(descriptor: SerialDescriptor, json: Json): Map<String, Int> {
    val names = HashMap<String, Int>()
    for (i in 0 until descriptor.elementsCount) {
        descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().forEach { it.names.forEach { name -> names[name] = i } }
        json.configuration.namingStrategy?.let { names[it.serialNameForJson(descriptor, i, descriptor.getElementName(i))] = i }
    }
    return names
}

fun b(descriptor: SerialDescriptor, strategy: JsonNamingStrategy) =
    Array(descriptor.elementsCount) { strategy.serialNameForJson(descriptor, it, descriptor.getElementName(it)) }
