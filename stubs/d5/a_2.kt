// Stands for kotlin.math.MathKt: b is roundToInt.
package d5

import kotlin.math.roundToInt

object a_2 {
    @JvmStatic fun b(value: Double): Int = value.roundToInt()
}
