/*
 * Renders the entry of options at index, with mode choosing how. Mode 0 shows a HeldSaleEntity's
 * toString text in a tinted surface. Any other mode shows a String as a FilterChip that calls
 * addProductByQuery with that text.
 */
package app.report

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.UiState
import app.state.DashboardViewModel
import app.cache.query.HeldSaleEntity

@Composable
internal fun SelectableOptionContent(
    mode: Int,
    options: List<Any>,
    selectedState: UiState,
    onOptionSelected: DashboardViewModel,
    index: Int
) {
    when (mode) {
        0 -> {
            // The cast throws ClassCastException if the element does not match the mode's type.
            val option = options[index] as HeldSaleEntity
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)
            ) {
                Text(option.toString())
            }
        }
        else -> {
            
            val option = options[index] as String
            // Selected only when posCustomerId parses as a Long equal to the option's hashCode; a
            // null or non-numeric id gives false.
            val isSelected = selectedState.posCustomerId?.let { it.toLongOrNull() == option.hashCode().toLong() } ?: false
            
            FilterChip(
                title = option,
                selected = isSelected,
                onSelect = { onOptionSelected.addProductByQuery(option) }
            )
        }
    }
}
