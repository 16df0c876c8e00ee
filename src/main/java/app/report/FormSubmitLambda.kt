/*
 * Handles a four-value submit along one of two paths chosen by the constructor. Mode 0 saves or
 * updates a product category; mode 1 saves a stock adjustment for the ProductEntity held in extra.
 * Each path hands a saver object to viewModel.runWithStatus with a progress message, then resets
 * the state it was given right after the request is started.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.state.DashboardViewModel
import app.state.SaveCategoryCoroutine
import app.state.StockAdjustmentSaver
import app.cache.query.ProductCategoryEntity
import app.cache.query.ProductEntity

/**
 * extra is a MutableState of Boolean in mode 0 and a ProductEntity in mode 1; the private
 * constructor keeps that pairing.
 */
class FormSubmitLambda private constructor(
    private val mode: Int,
    private val viewModel: DashboardViewModel,
    private val state: MutableState<*>,
    private val extra: Any,
) : (Any?, Any?, Any?, Any?) -> Any {

    constructor(
        viewModel: DashboardViewModel,
        selectedState: MutableState<*>,
        dialogState: MutableState<*>,
    ) : this(0, viewModel, selectedState, dialogState)

    constructor(
        viewModel: DashboardViewModel,
        product: ProductEntity,
        state: MutableState<*>,
    ) : this(1, viewModel, state, product)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (mode) {
            0 -> {
                val nameValue = p1 as String
                val descriptionValue = p2 as String
                val statusValue = p3 as String
                val syncValue = p4 as Boolean
                val nameState = state as MutableState<ProductCategoryEntity?>
                val selected = nameState.value
                // The key is read before nameState is cleared below, so the saver still receives
                // it. A null key picks the saving message and a present key the updating message.
                val selectedKey = selected?.localKey
                viewModel.runWithStatus(
                    if (selectedKey == null) "Saving category..." else "Updating category...",
                    SaveCategoryCoroutine(
                        viewModel,
                        selectedKey,
                        nameValue,
                        descriptionValue,
                        statusValue,
                        syncValue,
                        null,
                    ),
                )
                (extra as MutableState<Boolean>).value = false
                nameState.value = null
            }
            else -> {
                // p1 to p4 must be String, Double, String and Boolean. Any other type fails the
                // cast, including an Int quantity such as 5, which is not a Double.
                val typeValue = p1 as String
                val quantityValue = p2 as Double
                val reasonValue = p3 as String
                val syncValue = p4 as Boolean
                val product = extra as ProductEntity
                viewModel.runWithStatus(
                    "Saving stock adjustment...",
                    StockAdjustmentSaver(
                        quantityValue,
                        viewModel,
                        null,
                        product.localKey,
                        typeValue,
                        reasonValue,
                        syncValue,
                    ),
                )
                (state as MutableState<Any?>).value = null
            }
        }
        return Unit
    }
}
