/*
 * Turns a UiState into LazyColumn content, or into an amount update on a DashboardViewModel,
 * depending on mode. Mode 0 and modes 2 and above take a LazyListScope and register items. Mode 0
 * adds one item per statement entry. The other list modes add a header item followed by one
 * section for the selected module. Mode 1 takes the typed text and stores it as the amount for the
 * selected type.
 */
package app.report

import app.state.DashboardViewModel
import app.state.UiState
import b0.*
import androidx.core.os.OperationCanceledException

/** Fills a LazyColumn from the UI state (modes 0 and 2+) or stores a typed amount (mode 1). */
class ListBuilderLambda(
    val state: UiState,
    val viewModel: DashboardViewModel,
    val mode: Int
) : Function1<Any?, Any?> {
    /**
     * This constructor is for the amount-entry case: it takes the view model first and always sets
     * mode to 1.
     */
    constructor(viewModel: DashboardViewModel, state: UiState) : this(state, viewModel, 1)

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val entries = state.statementEntries
                val size = entries.size
                // The item count, the content-type lambda and the item-content lambda are all
                // built over the same entries list, so each index refers to the same statement
                // entry in all three.
                val contentType = ListContentTypeLambda(0, entries)
                val itemContent = ListItemContentLambda(entries, state, viewModel, 0)
                val itemLambda = B0.f_2(-632812321, itemContent, true)
                val interval = b0.f_2(null, contentType, itemLambda)
                scope.a.b(size, interval)
            }
            1 -> {
                val text = p1 as String
                val type = state.selectedType
                val parsed = j5.q_2.d(text)
                // If the parse returns null, the update still happens and stores 0.0 for the
                // selected type.
                val amount = parsed ?: 0.0
                viewModel.setAmountForType(type, amount)
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // The header item is always added before the module section.
                val header = StateContentLambda(state, 12)
                b0.i_2.d(scope, B0.f_2(1156456698, header, true))
                // One section per business module
                when (state.selectedModule.ordinal) {
                    // Ordinals 0 to 7 map to ModuleSectionLambda modes 17 to 24, and ordinals 8 to
                    // 15 map to modes 9 to 16, so ordinal 8 gives mode 9. Any other ordinal throws
                    // OperationCanceledException.
                    0 -> b0.i_2.d(scope, B0.f_2(-1546977790, ModuleSectionLambda(state, viewModel, 17), true))
                    1 -> b0.i_2.d(scope, B0.f_2(-74605063, ModuleSectionLambda(state, viewModel, 18), true))
                    2 -> b0.i_2.d(scope, B0.f_2(2117908730, ModuleSectionLambda(state, viewModel, 19), true))
                    3 -> b0.i_2.d(scope, B0.f_2(15455227, ModuleSectionLambda(state, viewModel, 20), true))
                    4 -> b0.i_2.d(scope, B0.f_2(-2086998276, ModuleSectionLambda(state, viewModel, 21), true))
                    5 -> b0.i_2.d(scope, B0.f_2(105515517, ModuleSectionLambda(state, viewModel, 22), true))
                    6 -> b0.i_2.d(scope, B0.f_2(-1996937986, ModuleSectionLambda(state, viewModel, 23), true))
                    7 -> b0.i_2.d(scope, B0.f_2(195575807, ModuleSectionLambda(state, viewModel, 24), true))
                    8 -> b0.i_2.d(scope, B0.f_2(-1906877696, ModuleSectionLambda(state, viewModel, 9), true))
                    9 -> b0.i_2.d(scope, B0.f_2(285636097, ModuleSectionLambda(state, viewModel, 10), true))
                    10 -> b0.i_2.d(scope, B0.f_2(-1996184711, ModuleSectionLambda(state, viewModel, 11), true))
                    11 -> b0.i_2.d(scope, B0.f_2(196329082, ModuleSectionLambda(state, viewModel, 12), true))
                    12 -> b0.i_2.d(scope, B0.f_2(-1906124421, ModuleSectionLambda(state, viewModel, 13), true))
                    13 -> b0.i_2.d(scope, B0.f_2(286389372, ModuleSectionLambda(state, viewModel, 14), true))
                    14 -> b0.i_2.d(scope, B0.f_2(-1816064131, ModuleSectionLambda(state, viewModel, 15), true))
                    15 -> b0.i_2.d(scope, B0.f_2(376449662, ModuleSectionLambda(state, viewModel, 16), true))
                    else -> throw OperationCanceledException()
                }
            }
        }
        return O4.F_2.a
    }
}
