/*
 * Stores the argument into a MutableState, cast to Boolean or String depending on selector. Three
 * selectors convert it first: a label is mapped back to its key through ProductScreens.itemTypes
 * or serialModes, and stock text is lowercased.
 */
package app.report

import androidx.compose.runtime.MutableState
import java.util.Locale

class StateSetterLambda(
    val target: MutableState<Any?>,
    val selector: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> target.value = p1 as Boolean
            1 -> target.value = p1 as String
            2 -> target.value = p1 as Boolean
            3 -> target.value = p1 as Boolean
            4 -> target.value = p1 as String
            5 -> target.value = p1 as String
            6 -> {
                // maps the selected label back to its key
                val typeString = p1 as String
                // find returns the first entry whose value equals the label; when no entry
                // matches, "stock_item" is stored.
                val entry = ProductScreens.itemTypes.entries.find { it.value == typeString }
                target.value = (entry?.key as String?) ?: "stock_item"
            }
            7 -> {
                val stockTypeString = p1 as String
                // This is the same reverse lookup over serialModes, falling back to "none" when no
                // value matches.
                val entry = ProductScreens.serialModes.entries.find { it.value == stockTypeString }
                target.value = (entry?.key as String?) ?: "none"
            }
            8, 9, 10, 11, 12, 13, 14 -> target.value = p1 as String
            15 -> {
                val stockString = p1 as String
                // Locale.ROOT keeps the result independent of the device language; for example,
                // "IN_STOCK" becomes "in_stock" even under a Turkish locale.
                target.value = stockString.lowercase(Locale.ROOT)
            }
            16 -> target.value = p1 as Boolean
            else -> target.value = p1 as Boolean
        }
        return Unit
    }
}
