/*
 * Writes a value into a MutableIntState, parsing text for selector 0 and taking an Int as it is
 * for any other selector.
 */
package app.report

import androidx.compose.runtime.MutableIntState

class SizeInputLambda(
    val sink: MutableIntState,
    val setFieldId: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (setFieldId) {
            0 -> {
                // falls back to 20 when the text is not a number
                val s = p1 as String
                // For example, "35" stores 35, while "", "abc", "3.5" or "99999999999" (too large
                // for Int) store 20.
                val numeric = s.toIntOrNull() ?: 20
                sink.intValue = numeric
            }
            1 -> {
                val intVal = p1 as Int
                sink.intValue = intVal
            }
            else -> {
                val newValue = p1 as Int
                sink.intValue = newValue
            }
        }

        return Unit
    }
}
