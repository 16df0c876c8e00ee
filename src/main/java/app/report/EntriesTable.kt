/*
 * Draws a paginated, searchable view of report rows with a page-size picker, a layout toggle, a
 * search field, a body and a footer pager. The caller passes precomputed rows for the current page
 * (pageGroups), column titles (headerRows) and the range and page figures, plus shared mutable
 * states that this code writes when the user interacts. Typing a query, re-sorting a column and
 * the page-size picker it hands pageIndex to all touch pageIndex, so the caller is expected to
 * recompute the rows from these states on recomposition. The body is either a horizontally
 * scrollable table with sortable headers or a stack of cards, both read from the same rows.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own: every value the user changes lives in the passed MutableState
 * holders, and fromIndex, toIndex and pageCount are plain values read only for the footer, so a
 * new instance must be built when they change.
 */
class EntriesTable(
    private val entries: List<WorkspaceEntryDto>,
    private val pageSizeIndex: MutableIntState,
    private val pageIndex: MutableIntState,
    private val hasEntries: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val pageGroups: List<List<String>>,
    private val headerRows: List<String>,
    private val selectedIndex: MutableIntState,
    private val sortAscending: MutableState<Boolean>,
    private val fromIndex: Int,
    private val toIndex: Int,
    private val pageCount: Int,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun ColumnScope.invoke() {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Show", fontWeight = FontWeight.Medium)
                // Open or closed state of the page-size dropdown is remembered locally, not shared
                // with the caller, so it resets if this call leaves the composition.
                val expanded = remember { mutableStateOf(false) }
                ExposedDropdownMenuBox(
                    expanded = expanded.value,
                    onExpandedChange = { expanded.value = it },
                    modifier = Modifier.width(88.dp),
                ) {
                    // pageIndex is passed in as well as pageSizeIndex, which lets the menu change
                    // the current page along with the page size.
                    PageSizeMenu(pageSizeIndex, expanded, pageIndex)
                }
                Text("entries", modifier = Modifier.weight(1f), fontWeight = FontWeight.Medium)
                // Switches between the table and the card layout
                IconButton(
                    onClick = { hasEntries.value = !hasEntries.value },
                    modifier = Modifier.size(42.dp),
                ) {
                    Icon(
                        imageVector = if (hasEntries.value) Icons.Default.Menu else Icons.Default.List,
                        contentDescription = null,
                    )
                }
            }
            // Every keystroke sends the user back to the first page, so a stale page number cannot
            // point past the end of a shorter filtered result, e.g. page 4 of a query that now
            // matches only 5 rows.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = {
                    searchQuery.value = it
                    pageIndex.intValue = 0
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp).padding(bottom = 14.dp),
                placeholder = { Text("Search") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
            )
            HorizontalDivider()
            // Emptiness is checked on the full entries list, not on pageGroups, so a non-empty
            // list whose current page has no rows still draws the header row with no data rows
            // below it.
            if (entries.isEmpty()) {
                Text(
                    "No data available",
                    modifier = Modifier.padding(18.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            } else if (hasEntries.value) {
                // The outer Row scrolls sideways so columns keep their fixed widths instead of
                // shrinking to fit the screen.
                Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                    Column {
                        Row(
                            modifier = Modifier.background(
                                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.65f),
                            ),
                        ) {
                            // Header and cell widths both come from getColumnWidth with the same
                            // header text, which keeps each header aligned over its column.
                            headerRows.forEachIndexed { index, header ->
                                renderSortableHeader(
                                    header = header,
                                    width = getColumnWidth(header),
                                    selected = selectedIndex.intValue == index,
                                    sortAscending = sortAscending.value,
                                    onClick = {
                                        if (selectedIndex.intValue == index) {
                                            // A second click on the selected column flips the
                                            // direction, e.g. selected 2 ascending becomes 2
                                            // descending.
                                            sortAscending.value = !sortAscending.value
                                        } else {
                                            // A click on another column selects it and always
                                            // restarts in ascending order; either way the page is
                                            // reset to the first one below.
                                            selectedIndex.intValue = index
                                            sortAscending.value = true
                                        }
                                        pageIndex.intValue = 0
                                    },
                                )
                            }
                        }
                        // Each inner list is one row, with its items indexed by column position to
                        // match headerRows.
                        pageGroups.forEach { groupRows ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The loop runs over headerRows, not over the row, so a short row
                                // is padded with empty cells and extra items past the last header
                                // are never drawn.
                                headerRows.indices.forEach { columnIndex ->
                                    renderTableCell(
                                        groupRows.getOrNull(columnIndex) ?: "",
                                        getColumnWidth(headerRows[columnIndex]),
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // In card mode every row becomes one card, listing each header beside its
                    // value.
                    pageGroups.forEach { row ->
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                        ) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                headerRows.forEachIndexed { index, header ->
                                    Row {
                                        Text(header, modifier = Modifier.weight(1f), fontWeight = FontWeight.Medium)
                                        // Missing values show as empty text, matching the table
                                        // cells.
                                        Text(row.getOrNull(index) ?: "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            HorizontalDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The range and total are shown exactly as passed in; entries.size counts the
                // whole entries list given to this class.
                Text(
                    "Showing $fromIndex to $toIndex of ${entries.size} entries",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The guard inside onClick repeats the enabled check, so pageIndex never goes
                // below 0 even if a click lands as the button is being disabled.
                TextButton(
                    onClick = { if (pageIndex.intValue > 0) pageIndex.intValue-- },
                    enabled = pageIndex.intValue > 0,
                ) {
                    Text("Previous")
                }
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                ) {
                    // The label is 1-based, so pageIndex 0 shows "1".
                    Text((pageIndex.intValue + 1).toString(), fontWeight = FontWeight.SemiBold)
                }
                // Next stays enabled only below the last page, e.g. with pageCount 3 it is
                // disabled at pageIndex 2, and with pageCount 0 or 1 it is never enabled.
                TextButton(
                    onClick = { if (pageIndex.intValue < pageCount - 1) pageIndex.intValue++ },
                    enabled = pageIndex.intValue < pageCount - 1,
                ) {
                    Text("Next")
                }
            }
        }
    }
}
