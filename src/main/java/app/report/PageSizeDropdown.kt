/*
 * Builds a read-only page-size picker from two function objects of this one class. Kind 1 renders
 * the anchored text field that shows the current size, plus the menu; kind 0 renders the menu's
 * items. The two public constructors differ only in parameter order, and that order selects the
 * kind, so swapping the state arguments picks the other body. Both kinds share the same three
 * states: choosing an item writes its value into both int states and closes the menu through
 * expandedState.
 */
package app.report

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PageSizeDropdown private constructor(
    private val kind: Int,
    private val selectedPageSize: MutableIntState,
    private val expandedState: MutableState<Boolean>,
    private val pageSizeState: MutableIntState
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects kind 1, the field and menu; argument order is selected size, expanded flag, page
     * size.
     */
    constructor(selectedPageSize: MutableIntState, expandedState: MutableState<Boolean>, pageSizeState: MutableIntState) :
        this(1, selectedPageSize, expandedState, pageSizeState)

    /**
     * Selects kind 0, the item list; here page size comes before the expanded flag.
     */
    constructor(selectedPageSize: MutableIntState, pageSizeState: MutableIntState, expandedState: MutableState<Boolean>) :
        this(0, selectedPageSize, expandedState, pageSizeState)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as ColumnScope
            val composer: Composer = p2 as Composer
            val flags = (p3 as Number).toInt()
            if ((flags and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The options are fixed at 10, 20 and 50, and each item's click callback is cached
                // and keyed on its own value.
                for (item in listOf(10, 20, 50)) {
                    val text = rememberComposableLambda(1285347726, true, PageSizeOptionText(item, 0), composer)
                    composer.startReplaceableGroup(1219045388)
                    // Choosing 20 sets both selectedPageSize and pageSizeState to 20 and sets
                    // expandedState to false, so one click both applies the size and closes the
                    // menu.
                    val onClick = composer.cache(composer.changed(item)) {
                        {
                            selectedPageSize.intValue = item
                            pageSizeState.intValue = item
                            expandedState.value = false
                        }
                    }
                    composer.endReplaceableGroup()
                    DropdownMenuItem(
                        text = text,
                        onClick = onClick,
                        composer = composer,
                        changed = 6
                    )
                }
            }
            Unit
        }
        else -> {
            val box: ExposedDropdownMenuBoxScope = p1 as ExposedDropdownMenuBoxScope
            val composer: Composer = p2 as Composer
            val flags = (p3 as Number).toInt()
            // If the low flag bits carry nothing about the box scope, its change is checked here,
            // with the 8 bit choosing changedInstance over changed, and the result is merged in as
            // 4 or 2; otherwise the caller's flags are used as given.
            val changedFlags = if ((flags and 6) == 0) {
                val boxChanged = if ((flags and 8) == 0) composer.changed(box) else composer.changedInstance(box)
                flags or (if (boxChanged) 4 else 2)
            } else {
                flags
            }
            if ((changedFlags and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The field shows the current size as a decimal string; for example, 50 is shown
                // as "50".
                val text = selectedPageSize.intValue.toString()
                // menuAnchor marks this field as the element the exposed menu attaches to and
                // opens from.
                val fieldModifier = with(box) { Modifier.menuAnchor() }.fillMaxWidth()
                val shape = RoundedCornerShape(10.dp)
                composer.startReplaceableGroup(1230374514)
                // The field is read-only, so edits are ignored
                val onValueChange = composer.cache(false) { { _: String -> } }
                composer.endReplaceableGroup()
                OutlinedTextField(
                    value = text,
                    onValueChange = onValueChange,
                    modifier = fieldModifier,
                    readOnly = true,
                    trailingIcon = rememberComposableLambda(-1706631139, true, ExpandIcon(expandedState, 5), composer),
                    singleLine = true,
                    shape = shape,
                    composer = composer,
                    changed = 805330992,
                    changed1 = 12582912,
                    changed2 = 0,
                    default = 6159848
                )
                // Reading expandedState here means a change to it recomposes this body and opens
                // or closes the menu.
                val expanded = expandedState.value
                composer.startReplaceableGroup(1230388228)
                val dismiss = composer.cache(false) { { expandedState.value = false } }
                composer.endReplaceableGroup()
                // The menu content is a fresh kind 0 instance built through the second constructor
                // with the same three states, so item clicks update the very states this field
                // reads.
                box.ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = dismiss,
                    content = rememberComposableLambda(
                        1395314550,
                        true,
                        PageSizeDropdown(selectedPageSize, pageSizeState, expandedState),
                        composer
                    ),
                    composer = composer,
                    changed = 48,
                    changed1 = 6 or ((changedFlags shl 3) and 0x70)
                )
            }
            Unit
        }
    }
}
