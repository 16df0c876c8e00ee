/*
 * Emits the items of a dropdown menu: status filters "All", "completed", "voided" and "refunded"
 * when kind is 0, and page sizes 10, 20 and 50 for any other kind. invoke takes the Composer as
 * its second argument and the change flags as its third. For each option it emits a
 * DropdownMenuItem whose label and click action are built from that option, and it caches the
 * action in the composition.
 */
package app.report

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda

class FilterDropdownContent : (Any?, Any?, Any?) -> Any {
    var kind: Int = 0
    lateinit var onSelect: Function1<*, *>
    lateinit var selectedState: MutableState<String>

    constructor(kind: Int, onSelect: Function1<*, *>, selectedState: MutableState<String>) {
        this.kind = kind; this.onSelect = onSelect; this.selectedState = selectedState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (kind) {
            // When the change flags show nothing new and the composer may skip, the items from the
            // previous pass are kept and no option is emitted again.
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                for (s in listOf("All", "completed", "voided", "refunded")) {
                    val text = rememberComposableLambda(1520042727, true, OptionLabel(s, 8), composer)
                    composer.startReplaceGroup(-1013059483)
                    val select = onSelect
                    // This uses `or` rather than `||` so both changed calls always run; each one
                    // records its value in the composition, and skipping one would shift the slots
                    // read on the next pass.
                    val invalid = composer.changed(select) or composer.changed(s)
                    var selectAction = composer.rememberedValue()
                    // The action is rebuilt when onSelect or the option changed, or on first
                    // composition when the slot still holds Composer.Empty; otherwise the cached
                    // instance is reused.
                    if (invalid || selectAction === Composer.Empty) {
                        selectAction = ClearFilter(select, s, selectedState, 2)
                        composer.updateRememberedValue(selectAction)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(text, selectAction as Function0<*>, null, null, null, false, null, null, null, composer, 6)
                }
            }
            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                for (n in listOf(10, 20, 50)) {
                    val text = rememberComposableLambda(2025548112, true, PageSizeOptionText(n, 2), composer)
                    composer.startReplaceGroup(-846831073)
                    val select = onSelect
                    // Both inputs are compared for the same reason as in the status branch: the
                    // cached PageSizeSelectAction must not keep an old callback or a wrong size.
                    val invalid = composer.changed(select) or composer.changed(n)
                    var selectAction = composer.rememberedValue()
                    if (invalid || selectAction === Composer.Empty) {
                        selectAction = PageSizeSelectAction(n, select, selectedState)
                        composer.updateRememberedValue(selectAction)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(text, selectAction as Function0<*>, null, null, null, false, null, null, null, composer, 6)
                }
            }
        }
        return Unit
    }
}
