/*
 * Deletes a product by id and, once the repository call returns, sets a success message and clears
 * any earlier error so the two never show together.
 */
package app.state

/** Deletes a product and reports the result in the UI state. */
class DeleteProductLambda(
    private val viewModel: AppViewModel,
    private val productId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.deleteProduct(productId)
        val state = viewModel.uiState
        // Retries until compareAndSet applies the copy to a state that has not changed.
        while (true) {
            val value = state.value
            if (state.compareAndSet(
                    value,
                    value.copy(
                        info = "Product deleted.",
                        error = "",
                    ),
                )
            ) {
                break
            }
        }
    }
}
