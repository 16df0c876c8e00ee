// Stands for kotlin.ranges.RangesKt: j is coerceIn(value, min, max).
package G3

object l_2 {
    @JvmStatic fun j(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
