/*
 * Hosts four kinds of content in one class: kind 0 a purchase details sheet, kind 1 a stock
 * transfer request sheet, kind 2 an add or edit unit form, and any other kind a chart box with
 * fallback content. All eight values sit in untyped shared slots that each branch casts back to
 * the types it needs, so a slot filled for one kind throws ClassCastException if read under
 * another. The two secondary constructors fill the slots in the exact order their kind's branch
 * reads them back; kind 0 and the chart box must use the primary constructor directly.
 */
package app.report

import app.cache.query.FinanceRecordEntity as StoreSettings
import app.cache.query.ProductUnitEntity as UnitEntity
import app.dashboard.BottomSheetLayout
import app.dashboard.FormSheet
import app.dashboard.firstNonBlankString
import app.dashboard.stringValue
import app.state.UiState as DashboardScreenState
import app.state.DashboardViewModel
import org.json.JSONObject
import t0.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.patrykandpatrick.vico.compose.cartesian.VicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.VicoZoomState
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges
import com.patrykandpatrick.vico.core.common.data.ExtraStore

/**
 * Shared content for several sheets and for the chart host box, chosen by [kind]:
 * 0 purchase details, 1 stock transfer request, 2 add/edit unit, anything else the chart box.
 * The captured values are stored in shared slots whose meaning depends on [kind].
 */
class SheetContent(
    val subject: Any?,
    val callback: Any?,
    val screenState: Any?,
    val products: Any?,
    val locations: Any?,
    val viewModel: Any?,
    val extra: Any?,
    val sheetState: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Slot mapping for kind 1: subject holds secondState, products thirdState, locations
     * fourthState, extra fifthState and sheetState firstState; the kind 1 branch reads them back
     * in the same positions.
     */
    constructor(
        screenState: DashboardScreenState,
        viewModel: DashboardViewModel,
        onDismiss: () -> Unit,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
    ) : this(secondState, onDismiss, screenState, thirdState, fourthState, viewModel, fifthState, firstState, 1)

    /**
     * Slot mapping for kind 2: subject holds the unit, callback onSave, screenState through
     * viewModel hold firstState through fourthState, extra fifthState and sheetState visibleState.
     */
    constructor(
        unit: UnitEntity?,
        visibleState: MutableState<Any?>,
        onSave: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
    ) : this(unit, onSave, firstState, secondState, thirdState, fourthState, fifthState, visibleState, 2)

    /**
     * Every branch returns Unit, and the first three start with the same skip test on p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skipped only when bit 4 is set and bit 0 is clear in changed and composer.C()
                // returns true; for example 16 can skip, while 17 always draws.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val purchase = subject as JSONObject
                    val reference = firstNonBlankString(purchase, "reference")
                    // A blank reference, such as "" or " ", falls back to "Purchase Details";
                    // otherwise the reference itself is the sheet title.
                    val title = if (reference.isBlank()) "Purchase Details" else reference
                    val supplierName = stringValue(purchase, "supplier_name")
                    val dashboardViewModel = viewModel as DashboardViewModel
                    // The star-projected casts check only that the slots are ArrayLists; element
                    // types are not checked here.
                    val purchaseLines = products as ArrayList<*>
                    val otherLines = locations as ArrayList<*>
                    val settings = extra as StoreSettings
                    val state = sheetState as MutableState<Any?>
                    val dashboardState = screenState as DashboardScreenState
                    val onDismiss = callback as () -> Unit
                    BottomSheetLayout(
                        title,
                        supplierName,
                        onDismiss,
                        B0.k_2.b(
                            630633627,
                            SheetBody(dashboardState, purchase, purchaseLines, otherLines, onDismiss, dashboardViewModel, settings, state),
                            composer,
                        ),
                        composer,
                        3072,
                        0,
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val dashboardViewModel = viewModel as DashboardViewModel
                    val fourthState = locations as MutableState<Any?>
                    val fifthState = extra as MutableState<Any?>
                    val dashboardState = screenState as DashboardScreenState
                    val onDismiss = callback as () -> Unit
                    val firstState = sheetState as MutableState<Any?>
                    val secondState = subject as MutableState<Any?>
                    val thirdState = products as MutableState<Any?>
                    BottomSheetLayout(
                        "Request Stock Transfer",
                        null,
                        onDismiss,
                        B0.k_2.b(
                            -1876636316,
                            SheetBody(dashboardState, dashboardViewModel, onDismiss, firstState, secondState, thirdState, fourthState, fifthState),
                            composer,
                        ),
                        composer,
                        3078,
                        2,
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // A null unit in subject yields "Add Unit" and any unit yields "Edit Unit".
                    val title = if ((subject as UnitEntity?) == null) "Add Unit" else "Edit Unit"
                    val visibleState = sheetState as MutableState<Any?>
                    // A null or non-Boolean value in the visibility state throws here.
                    val isVisible = visibleState.value as Boolean
                    composer.V(-184469378)
                    var visibilityHandler = composer.L()
                    // The setter is created only when the cached slot is identical to t0.l_2.a,
                    // not when visibleState changes, so it keeps the state object from the first
                    // pass.
                    if (visibilityHandler === t0.l_2.a) {
                        visibilityHandler = StateSetter(visibleState, 11)
                        composer.f0(visibilityHandler)
                    }
                    val onVisibleChange = visibilityHandler as (Boolean) -> Unit
                    composer.q(false)
                    val fifthState = extra as MutableState<Any?>
                    // This is the same sheetState slot as visibleState; the form body receives the
                    // same state object that drives visibility.
                    val formVisibleState = sheetState as MutableState<Any?>
                    val onSave = callback as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                    val firstState = screenState as MutableState<Any?>
                    val secondState = products as MutableState<Any?>
                    val thirdState = locations as MutableState<Any?>
                    val fourthState = viewModel as MutableState<Any?>
                    FormSheet(
                        title,
                        isVisible,
                        onVisibleChange,
                        B0.k_2.b(
                            -1167362932,
                            UnitFormBody(onSave, firstState, secondState, thirdState, fourthState, fifthState, formVisibleState),
                            composer,
                        ),
                        composer,
                        3456,
                    )
                }
                return Unit
            }
            else -> {
                val boxScope = p1 as androidx.compose.foundation.layout.BoxScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are both clear, 4 or 2 is added from
                // composer.g(boxScope); starting from 16 this gives 20 or 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(boxScope)) 4 else 2
                }
                // 0x13 is 19 and keeps bits 0, 1 and 4; continuing the example, 18 matches and may
                // skip, while 20 masks to 16 and always draws.
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.Q()
                } else if ((subject as CartesianChartModel?) != null) {
                    composer.V(-547944005)
                    val markerStyle = locations as CartesianChartRanges
                    y4.i_2.c(
                        callback as CartesianChart,
                        subject as CartesianChartModel,
                        screenState as VicoScrollState,
                        products as VicoZoomState,
                        markerStyle,
                        viewModel as CartesianChartModel,
                        extra as ExtraStore,
                        composer,
                        0,
                    )
                    composer.q(false)
                } else {
                    // No chart model yet: show the fallback content instead
                    composer.V(-547770002)
                    // 0xe is 14 and keeps bits 1 to 3, so the boxScope bits added above pass
                    // through: 20 gives 4 and 18 gives 2.
                    val fallbackChanged = changed and 0xe
                    (sheetState as (Any?, Any?, Any?) -> Any?).invoke(boxScope, composer, fallbackChanged)
                    composer.q(false)
                }
                return Unit
            }
        }
    }
}
