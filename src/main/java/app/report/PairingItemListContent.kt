/*
 * Builds each row of a lazy product list: the row at an index takes that product from items and
 * draws a ProductTile whose click action captures the view model and that product.
 */
package app.report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cache.query.ProductEntity
import app.dashboard.ProductTile
import app.state.DashboardViewModel
import java.util.ArrayList

/** Row content of a lazy list showing one product per index. */
internal class PairingItemListContent(
	val items: ArrayList<ProductEntity>,
	val viewModel: DashboardViewModel
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// Indexes directly, so index must lie within items, and an out-of-range index throws
		// IndexOutOfBoundsException.
		val product = items[index]
		// Keyed on viewModel and product, so a row keeps the same action object until either one
		// changes.
		val onClick = remember(viewModel, product) { ViewModelItemAction(viewModel, product, 2) }
		ProductTile(product, onClick)
	}
}
