package api.dto

import kotlinx.serialization.KSerializer

/** A DTO's cached child serializers by element index, typed as the reading call site expects. */
class ChildSerializers(private vararg val serializers: KSerializer<*>?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(index: Int): KSerializer<T> = serializers[index] as KSerializer<T>
}
