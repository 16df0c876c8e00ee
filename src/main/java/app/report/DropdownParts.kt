package app.report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import t0.show

// The menus' and the report card's small parts (DropdownMenuContent, DropdownMenuItems,
// FilterDropdownContent, ElevatedSectionCard).

/** A menu item's text: the option as given. */
class OptionLabel(private val text: String, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.show { Text(text) }
}

/** Picks [count] into [selection], then closes the menu. */
class CountSelectAction(private val count: Int, private val kind: Int, private val selection: MutableIntState, private val expanded: MutableState<*>) :
    () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        selection.intValue = count
        (expanded as MutableState<Any?>).value = false
    }
}

/** Hands the picked page size to [onSelect], then closes the menu. */
class PageSizeSelectAction(private val size: Int, private val onSelect: Function1<*, *>, private val expanded: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as (Any?) -> Any?)(size)
        (expanded as MutableState<Any?>).value = false
    }
}

/** The page-size menu's pick ("10", "20", "50") handed on as its number. */
class SelectionForwarder(private val kind: Int, private val onSelect: (Int) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) = onSelect(value.toInt())
}

/** The layout toggle's icon, as in PaginatedEntryList: a list while the table shows, else a menu. */
class ToggleIconContent(private val kind: Int, private val isTable: Boolean) : (Composer, Int) -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke(composer: Composer, changed: Int) = composer.show {
        Icon(if (isTable) Icons.Default.List else Icons.Default.Menu, contentDescription = null)
    }
}

object ReportSingletons {
    val searchPlaceholder: @Composable () -> Unit = { Text("Search") }
}
