/*
 * Lays out a searchable, paged list of receipt entries. The top bar holds a page-size picker, a
 * search field and a mode icon; the rows come next, then a footer with the visible range and
 * previous/next controls. Its own remembered state is only the dropdown's open flag and the
 * table's scroll position. Page index, page size, query and isLoaded all come from the caller,
 * which must feed new values back through the callbacks. isLoaded chooses between a horizontally
 * scrolling table built from showFilterBar and showReceiptDetails, and a padded list built from
 * showSalesReport. Both layouts get the same selection state and row callbacks.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.state.UiState
import app.cache.query.ReceiptEntity

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.PaginatedEntryList(
    isLoaded: Boolean,
    totalCount: Int,
    pageIndex: Int,
    pageSize: Int,
    entries: List<ReceiptEntity>,
    query: String,
    onQueryChange: (String) -> Unit,
    onShowClick: () -> Unit,
    onPageChange: (Int) -> Unit,
    searchHint: String,
    searchEnabled: Boolean,
    onSearchChange: (String) -> Unit,
    selectionState: UiState,
    onRowClick: (ReceiptEntity) -> Unit,
    onRowDelete: (ReceiptEntity) -> Unit,
    onRowEdit: (ReceiptEntity) -> Unit,
    onPreviousPage: () -> Unit,
    onNextPage: () -> Unit,
    pageCount: Int
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Show", fontWeight = FontWeight.Medium)
            // Remembered across recompositions but local to this composable, so the menu starts
            // closed again if the bar leaves composition.
            var expanded by remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it },
                modifier = Modifier.width(92.dp)
            ) {
                // Read-only with a no-op onValueChange, so the field only displays pageSize;
                // menuAnchor ties it to the dropdown for positioning and tap-to-expand.
                OutlinedTextField(
                    value = pageSize.toString(),
                    onValueChange = {},
                    readOnly = true,
                    singleLine = true,
                    modifier = Modifier.menuAnchor()
                )
                // The menu lists the page sizes; the one picked is reported through onPageChange.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // The field shows pageSize as given, so a size outside 10, 20 and 50 still
                    // displays even though it cannot be picked here.
                    listOf(10, 20, 50).forEach { count ->
                        DropdownMenuItem(
                            text = { Text(count.toString()) },
                            onClick = {
                                onPageChange(count)
                                expanded = false
                            }
                        )
                    }
                }
            }
            Text("entries", fontWeight = FontWeight.Medium)
            // The search field is fully controlled: it shows query and reports each edit to
            // onQueryChange, so typed text appears only once the caller updates query.
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text("Search") },
                singleLine = true,
                shape = RoundedCornerShape(10.dp)
            )
            IconButton(
                onClick = onShowClick,
                modifier = Modifier.size(42.dp)
            ) {
                // The icon only reflects the mode, List while isLoaded and Menu otherwise; the tap
                // just calls onShowClick, and switching isLoaded is up to the caller.
                Icon(
                    imageVector = if (isLoaded) Icons.Default.List else Icons.Default.Menu,
                    contentDescription = null
                )
            }
        }
        HorizontalDivider()
        
        if (isLoaded) {
            // Table layout scrolls horizontally under its header row.
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                Column {
                    showFilterBar(searchHint, searchEnabled, onSearchChange)
                    
                    // The filter bar and the rows share one column inside the scrolled row, so
                    // they move sideways together and stay aligned.
                    entries.forEach { entity -> 
                        showReceiptDetails(entity, selectionState, onRowClick, onRowDelete, onRowEdit)
                    }
                }
            }
        } else {
            
            // With isLoaded false the entries are stacked vertically with 10dp gaps and no
            // horizontal scrolling.
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                entries.forEach { entry -> 
                    showSalesReport(entry, selectionState, onRowClick, onRowDelete, onRowEdit)
                }
            }
        }
        HorizontalDivider()
        
        // The range is 1-based. Example: pageIndex 2, pageSize 10, 5 entries on the page and
        // totalCount 25 gives "Showing 21 to 25 of 25 entries". With totalCount 0 and no entries
        // it reads "Showing 0 to 0 of 0".
        val startIndex = if (totalCount == 0) 0 else pageIndex * pageSize + 1
        // minOf keeps the end from passing totalCount if the page holds more rows than the count
        // allows.
        val endIndex = minOf(pageIndex * pageSize + entries.size, totalCount)
        Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Showing $startIndex to $endIndex of $totalCount entries",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Disabled on the first page; the box below shows the 1-based page number, pageIndex +
            // 1.
            TextButton(
                onClick = onPreviousPage,
                enabled = pageIndex > 0
            ) {
                Text("Previous")
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Text((pageIndex + 1).toString(), fontWeight = FontWeight.SemiBold)
            }
            // Enabled only when pageIndex < pageCount - 1, so with pageCount 0 or 1 it stays
            // disabled. pageCount comes from the caller and is not derived here from totalCount
            // and pageSize.
            TextButton(
                onClick = onNextPage,
                enabled = pageIndex < pageCount - 1
            ) {
                Text("Next")
            }
        }
    }
}
