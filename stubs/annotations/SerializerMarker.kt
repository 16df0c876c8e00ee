// Stands for kotlin.Deprecated, the mark the serialization plugin puts on the serializers it writes.
package annotations

annotation class SerializerMarker
