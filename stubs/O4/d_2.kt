// Stands for kotlin.Deprecated, the mark the serialization plugin puts on the serializers it writes.
package O4

annotation class d_2
