/*
 * Shows a checkout bar with the formatted grand total in one column and a checkout button beside
 * it. Its values come from a view model, a precomputed total and a UiState snapshot supplied at
 * construction. Nothing is summed or recomputed here, so the total and the busy label change only
 * when an instance built with fresh values is composed.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dashboard.CheckoutScreens
import app.state.DashboardViewModel
import app.state.UiState

class GrandTotalSection(
    val callbacks: DashboardViewModel,
    val total: Double,
    val summary: UiState,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = "Grand Total",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.sp,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    text = CheckoutScreens.formatCurrency(total),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
            }

            Button(
                onClick = { callbacks.checkout() },
                shape = RoundedCornerShape(16.dp),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
                contentPadding = PaddingValues(24.dp, 14.dp, 24.dp, 14.dp),
            ) {
                Text(text = if (summary.isBusy) "Processing" else "Checkout")
            }
        }
    }
}
