/*
 * Draws one of six composable bodies from a single `RequestDetailsContent` value: `invoke`
 * branches on `kind` and casts the shared `data` and `extra` fields to whatever that branch needs.
 * Kind 0 shows computed text, kind 1 a scrollable table, kind 2 a request summary via
 * `renderBodyContent`, kind 3 an icon above a label, kind 4 a navigation-tab icon, and any other
 * kind wraps content in the app theme. The pairing of `kind` with value types is unchecked, so a
 * caller that passes mismatched types gets a `ClassCastException` when the body is drawn.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.dashboard.LabeledValueRow
import app.dashboard.TableCell
import app.dashboard.TableHeaderCell
import app.dashboard.displayDateField
import app.dashboard.displayStringValue
import app.dashboard.joinNonBlankWords
import app.dashboard.statusColor
import app.navigation.NavigationTab
import app.theme.AppShapes
import app.theme.AppTypography
import java.util.Locale
import org.json.JSONObject

@Composable
private fun RequestDetailsContent.renderBodyContent() {
    // Used for kind 2, where `data` must be the status string and `extra` the request
    // `JSONObject`; the status both sets the displayed text and picks its colour.
    val status = data as String
    val request = extra as JSONObject
    LabeledValueRow(
        label = "Status",
        value = joinNonBlankWords(status),
        valueColor = statusColor(status)
    )
    LabeledValueRow("Created", displayDateField(request, "created_at"))
    // A blank requester reads as "System", while the other blank names fall back to "-".
    LabeledValueRow("Requested By", displayStringValue(request, "requested_by_name").ifBlank { "System" })
    LabeledValueRow("Approved By", displayStringValue(request, "approved_by_name").ifBlank { "-" })
    LabeledValueRow("Received By", displayStringValue(request, "received_by_name").ifBlank { "-" })
    Text(
        displayStringValue(request, "notes").ifBlank { "No notes provided." },
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

// Holds the captured values of several composable bodies; [kind] selects which one is drawn.
class RequestDetailsContent(
    val data: Any?,
    val kind: Int,
    val extra: Any?
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // For kind 0, `data` is a function applied to `extra`, and a blank or
                // whitespace-only result is replaced by "-".
                val text = (data as (Any?) -> CharSequence).invoke(extra)
                Text((if (!text.isBlank()) text else "-") as String)
            }
            1 -> {
                // For kind 1, `data` holds the row values and `extra` the header list, which also
                // sets the column count.
                val rows = data as ArrayList<List<String>>
                if (rows.isEmpty()) {
                    Text(
                        "No data available in table",
                        modifier = Modifier.padding(12.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                } else {
                    // Every cell is 140 wide, so the row scrolls sideways. For example, five
                    // headers make the table 700 dp wide.
                    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                        Column {
                            Row(
                                modifier = Modifier.background(
                                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.65f),
                                    RectangleShape
                                )
                            ) {
                                val headers = extra as List<String>
                                for (header in headers) {
                                    // The headers use the same 140 width as the body cells so that
                                    // the columns line up.
                                    TableHeaderCell(header, 140)
                                }
                            }
                            for (row in rows) {
                                Row {
                                    // One cell per header; missing values are shown empty.
                                    for (index in (extra as List<String>).indices) {
                                        // Values beyond the header count are not drawn. For
                                        // example, with three headers, a four-value row shows only
                                        // its first three values.
                                        TableCell(row.getOrNull(index) ?: "", 140)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> renderBodyContent()
            3 -> {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // For kind 3, `data` is the icon and `extra` the label. `Locale.ROOT` keeps
                    // the uppercasing the same whatever the device locale is.
                    Icon(data as ImageVector, contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        (extra as String).uppercase(Locale.ROOT),
                        fontWeight = s1.k_2.O,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            4 -> {
                // The icon depends on the tab's declaration position, not its name, so reordering
                // `NavigationTab` entries changes which icon each tab shows.
                val icon = when ((data as NavigationTab).ordinal) {
                    0 -> Icons.Outlined.Home
                    1 -> G3.w3_2.a()
                    2 -> G3.k3_2.a()
                    3 -> G3.y3.a()
                    4 -> Icons.Outlined.MoreHoriz
                    else -> throw NoWhenBranchMatchedException()
                }
                // The `extra` string becomes the accessibility description for the tab icon.
                Icon(icon, contentDescription = extra as String, modifier = Modifier.size(24.dp))
            }
            else -> {
                // Any kind other than 0 to 4 lands here: `data` supplies the colour scheme, and
                // `extra` is the content drawn inside the theme.
                MaterialTheme(
                    colorScheme = data as ColorScheme,
                    shapes = AppShapes,
                    typography = AppTypography,
                    content = extra as @Composable () -> Unit
                )
            }
        }
    }
}
