/*
 * Deletes a catalog unit by id, then marks success in the shared UI state and clears error; if the
 * deletion throws, the state stays unchanged.
 */
package app.state

/** Deletes a catalog unit and reports the result in the UI state. */
class DeleteUnitLambda(
    private val viewModel: AppViewModel,
    private val unitId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.deleteCatalogUnit(unitId)
        val state = viewModel.uiState
        // A failed compareAndSet rebuilds the copy from the newer state.
        while (true) {
            val value = state.value
            if (state.compareAndSet(
                    value,
                    value.copy(
                        info = "Unit deleted.",
                        error = "",
                    ),
                )
            ) {
                break
            }
        }
    }
}
