package app.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Shared button labels of the report package's forms. */
object ReportComposableSingletons {
    // The pairing card
    val openConfigButtonContent: @Composable RowScope.() -> Unit = { Text("Server settings") }
    val pairingButtonContent: @Composable RowScope.() -> Unit = { Text("Pair App") }

    // The discount field's placeholder in PaymentSummaryCard
    @JvmField val amountPlaceholder: @Composable () -> Unit = { Text("0.00") }
}
