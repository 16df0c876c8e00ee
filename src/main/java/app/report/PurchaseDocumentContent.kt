/*
 * Draws one of several small composable bodies, picked by an integer, from a payload of no fixed
 * type. Each branch casts the payload to the type it needs, so callers must pair each kind with
 * the matching payload type or a ClassCastException is thrown while composing. The purchase branch
 * reads JSON fields through the dashboard helpers and puts fallbacks in place of blank values.
 * PurchaseOrderScreen uses kind 0 for its details card.
 */
package app.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cache.query.CustomerEntity
import app.cache.query.ProductEntity
import app.cache.query.ReceiptEntity
import app.dashboard.LabeledValueRow
import app.dashboard.displayDateField
import app.dashboard.firstNonBlankString
import app.dashboard.joinNonBlankWords
import app.dashboard.money
import app.dashboard.optDoubleField
import app.dashboard.statusColor
import org.json.JSONObject
import androidx.compose.material3.SnackbarHostState

/** Small composable bodies used by several screens; [kind] selects which one is drawn for [payload]. */
class PurchaseDocumentContent(
    private val kind: Int,
    private val payload: Any
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Only a JSONObject is accepted here; any other payload fails this cast.
                val purchase = payload as JSONObject
                // A single key is spread into the vararg, so this is the supplier_name value, with
                // "Supplier" shown when it is blank.
                LabeledValueRow(
                    label = "Supplier",
                    value = firstNonBlankString(purchase, *arrayOf("supplier_name")).let { compactText ->
                        if (compactText.isBlank()) "Supplier" else compactText
                    }
                )
                LabeledValueRow(
                    label = "Date",
                    value = displayDateField(purchase, *arrayOf("date", "created_at"))
                )
                // The label falls back to "pending", but the colour is computed from the raw
                // status, so a blank status gets whatever statusColor returns for a blank string.
                LabeledValueRow(
                    label = "Status",
                    value = joinNonBlankWords(firstNonBlankString(purchase, "status").let { compactText ->
                        if (compactText.isBlank()) "pending" else compactText
                    }),
                    color = statusColor(firstNonBlankString(purchase, "status"))
                )
                // The same split applies here: the text says "unpaid" when blank, while the colour
                // is computed from the raw field.
                LabeledValueRow(
                    label = "Payment",
                    value = joinNonBlankWords(firstNonBlankString(purchase, "payment_status").let { compactText ->
                        if (compactText.isBlank()) "unpaid" else compactText
                    }),
                    color = statusColor(firstNonBlankString(purchase, "payment_status"))
                )
                // Total and Paid show the raw fields with no clamping. They are the inputs to the
                // balance rule below.
                LabeledValueRow(
                    label = "Total",
                    value = money(optDoubleField(purchase, "total_amount")),
                    bold = true,
                    color = MaterialTheme.colorScheme.primary
                )
                LabeledValueRow(
                    label = "Paid",
                    value = money(optDoubleField(purchase, "paid_amount")),
                    color = Color(0xFF16A34A)
                )
                // A stored balance wins when positive; otherwise it is derived from total and paid.
                LabeledValueRow(
                    label = "Balance",
                    value = money(maxOf(
                        0.0,
                        optDoubleField(purchase, "balance_due").takeIf { value -> value > 0.0 }
                            ?: (optDoubleField(purchase, "total_amount") - optDoubleField(purchase, "paid_amount"))
                    )),
                    color = MaterialTheme.colorScheme.error
                )
            }

            1 -> {
                Text(
                    text = "This will void ${ReportSupport.describe(payload as ReceiptEntity)} and restore stock on the web workspace."
                )
            }

            2 -> {
                val customer = payload as CustomerEntity
                Row(
                    modifier = Modifier.padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        G3.u3_2.a(),
                        null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(
                            customer.name,
                            fontWeight = FontWeight.SemiBold
                        )
                        // Only null falls through the elvis chain, so an empty phone string is
                        // shown as an empty line rather than moving on to the email.
                        Text(
                            customer.phone ?: customer.email ?: "No contact",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            3 -> {
                // The icon depends only on whether the int state is positive, and the content
                // description stays "Back" in both cases.
                Icon(
                    if ((payload as IntState).intValue > 0) G3.J2_2.a() else G3.U2_2.a(),
                    "Back"
                )
            }

            4 -> {
                Text(
                    text = "\"${(payload as ProductEntity).name}\" will be removed. This cannot be undone."
                )
            }

            else -> {
                // Every kind outside 0 to 4 lands here, so payload must then be a SnackbarHostState or the
                // cast throws.
                q0.P0_2.n(payload as SnackbarHostState, null, null)
            }
        }
    }
}
