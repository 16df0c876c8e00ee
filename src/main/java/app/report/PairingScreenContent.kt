/*
 * Draws one of five pieces of screen UI from three untyped captured values, with variant choosing
 * both the layout and how first, second and third are cast. Variants 0, 1 and 3 are single
 * buttons, variant 2 is a held-sale row ending in a button, and any other value is a lazy column
 * filled by ScreenListContent. Each click action or list content is remembered, keyed on some of
 * the values it captures. A caller that passes values of the wrong type for its variant gets a
 * ClassCastException during composition.
 */
package app.report

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cache.query.HeldSaleEntity
import app.cache.query.ProductEntity
import app.cache.query.ReceiptEntity
import app.dashboard.formatAmount
import app.icons.AppIcons
import app.state.DashboardViewModel
import app.state.UiState

/**
 * Shared holder for several screen contents; [variant] selects which one is shown
 * and how the captured values are to be read.
 */
internal class PairingScreenContent(
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val variant: Int
) {
	@Composable
	operator fun invoke() {
		// Each branch expects a fixed order of types, for example variant 2 expects (UiState,
		// DashboardViewModel, HeldSaleEntity); any number other than 0 to 3 goes to the list
		// branch.
		when (variant) {
			0 -> {
				val text = first as String
				val context = second as Context
				// The cast only checks that third is a one-argument function, because parameter
				// types are erased, so a function expecting another type fails only when the
				// action calls it.
				@Suppress("UNCHECKED_CAST")
				val onResult = third as (String) -> Unit
				val onClick = remember(text, context, onResult) { ContextTextAction(text, context, onResult, 1) }
				IconButton(onClick = onClick, content = ScreenComposableSingletons.iconButtonContent)
			}
			1 -> {
				val viewModel = first as DashboardViewModel
				val receipt = second as ReceiptEntity
				val onClick = remember(viewModel, receipt) {
					// third is cast inside the block and is not a key, so a different MutableState
					// passed later is ignored until viewModel or receipt changes.
					ViewModelItemStateAction(viewModel, receipt, third as MutableState<*>)
				}
				Button(
					onClick = onClick,
					colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
					content = ReportComposableSingletons.receiptButtonContent
				)
			}
			2 -> {
				val state = first as UiState
				val viewModel = second as DashboardViewModel
				val sale = third as HeldSaleEntity
				Row(
					modifier = Modifier.padding(14.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					Icon(AppIcons.heldSaleIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
					Spacer(Modifier.width(12.dp))
					Column(Modifier.weight(1f)) {
						Text(
							sale.title,
							fontWeight = FontWeight.SemiBold,
							overflow = TextOverflow.Ellipsis,
							maxLines = 1
						)
						val amount = formatAmount(sale.total)
						// With 3 items and a queued sale the second line reads "3 item(s) •
						// <formatted total> • queued", and without the queued flag the last part
						// is dropped.
						val queued = if (sale.isQueued) " \u2022 queued" else ""
						Text(
							"${sale.itemCount} item(s) \u2022 $amount$queued",
							color = MaterialTheme.colorScheme.onSurfaceVariant,
							style = MaterialTheme.typography.bodySmall
						)
					}
					val shape = RoundedCornerShape(12.dp)
					// The button is disabled while the UI state reports busy, and this value is
					// read fresh on every composition.
					val enabled = !state.isBusy
					// Keyed on viewModel and sale but not on state, so a new UiState only changes
					// enabled and keeps the action.
					val onClick = remember(viewModel, sale) { ViewModelItemAction(viewModel, sale, 0) }
					Button(
						onClick = onClick,
						enabled = enabled,
						shape = shape,
						content = HeldSaleComposableSingletons.heldSaleButtonContent
					)
				}
			}
			3 -> {
				val viewModel = first as DashboardViewModel
				val product = second as ProductEntity
				val onClick = remember(viewModel, product) {
					// As with variant 1, the MutableState is captured only when the block first
					// runs for this viewModel and product.
					ViewModelItemStateAction(viewModel, product, third as MutableState<*>, 7)
				}
				Button(
					onClick = onClick,
					colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
					content = ProductComposableSingletons.productButtonContent
				)
			}
			else -> {
				val viewModel = first as DashboardViewModel
				val state = second as UiState
				// state is a key here, so every new UiState object rebuilds the list content,
				// while third is captured only at that rebuild.
				val content = remember(viewModel, state) {
					ScreenListContent(state, viewModel, third as MutableState<*>)
				}
				LazyColumn(contentPadding = PaddingValues(0.dp), content = content)
			}
		}
	}
}
