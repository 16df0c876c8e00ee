/*
 * Writes its argument into the held state. Modes 7 and 8 cast it to Boolean and every other mode
 * casts it to String, so a mismatched argument fails the cast.
 */
package app.report

import androidx.compose.runtime.MutableState

class StateSetterLambda2(
    private val state: MutableState<*>,
    private val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit {
        when (mode) {
            7, 8 -> {
                val value = p1 as Boolean
                (state as MutableState<Boolean>).value = value
            }
            else -> {
                val value = p1 as String
                (state as MutableState<String>).value = value
            }
        }
    }
}
