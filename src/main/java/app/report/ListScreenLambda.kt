/*
 * Builds list screen callbacks behind one Function1 object whose variant picks the behaviour: a
 * sort column toggle, the items of two lazy lists, and a camera cleanup result. The untyped fields
 * target, source and extra are cast differently in each branch. The three-argument constructor
 * always sets variant 3, which falls into the else branch and lays out a fixed sequence of
 * sections, breaks and items for a UiState and a DashboardViewModel. The four-argument constructor
 * accepts any variant.
 */
package app.report

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.camera.CameraDisposeResult
import app.state.DashboardViewModel
import app.state.UiState
import java.util.concurrent.ExecutorService
import b0.*

@Suppress("UNCHECKED_CAST")
class ListScreenLambda : Function1<Any?, Any?> {
    val variant: Int
    val source: Any?
    val extra: Any?
    val target: Any?

    constructor(uiState: UiState, vm: DashboardViewModel, officesState: MutableState<Any?>) {
        variant = 3
        source = uiState
        extra = vm
        target = officesState
    }

    constructor(target: Any?, source: Any?, extra: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.source = source
        this.extra = extra
    }

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            // same column flips the direction, a new column sorts ascending except for "date"
            0 -> {
                val col = p1 as String
                val currentSort = target as MutableState<Any?>
                // For example, with sort "name" ascending, a second tap on "name" makes it
                // descending. A tap on "amount" sets ascending, and a tap on "date" sets
                // descending. A null current sort never equals col, so it takes the new-column
                // path.
                val sameColumn = (currentSort.value as String?) == col
                val currentAsc = source as MutableState<Any?>
                if (sameColumn) {
                    currentAsc.value = !(currentAsc.value as Boolean)
                } else {
                    currentSort.value = col
                    currentAsc.value = col != "date"
                }
                // After either change, the int state in extra is set to 0 through SelectionReset.
                SelectionReset.setIntState(extra as MutableIntState, 0)
                Unit
            }
            1 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val vm = extra as DashboardViewModel
                val currentUiState = source as UiState
                // One header item built from SectionItemLambda variant 4 is passed before the
                // rows.
                val header = SectionItemLambda(currentUiState, vm, 4)
                b0.i_2.d(scope, B0.f_2(-526749182, header, true))
                val list = target as List<*>
                val size = list.size
                val indexItem = ListIndexItem(1, list)
                val row = ListItemRow(list, currentUiState, vm, 1)
                val content = B0.f_2(-632812321, row, true)
                // The rows go in as one interval of list.size entries, with ListIndexItem for each
                // index and ListItemRow as content; an empty list passes size 0.
                val interval = b0.f_2(null, indexItem, content)
                scope.a.b(size, interval)
                Unit
            }
            // result returned to the DisposableEffect
            2 -> {
                // The provider, executor and context are passed to CameraDisposeResult together
                // with the scope, and that object becomes the value of invoke.
                val scope = p1 as t0.E_2
                val provider = target as p4.a_2
                val service = source as ExecutorService
                val context = extra as Context
                CameraDisposeResult(scope, provider, service, context)
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val vmModel = extra as DashboardViewModel
                val uiState = source as UiState

                // The order of these calls fixes the order of items: section 0, a break, sections
                // 1 to 4, a break, sections 5 to 8 and item 25, a break, items 26 to 28, a header,
                // item 29, and finally the item over officesState.
                b0.i_2.d(scope, B0.f_2(-809919632, ListSection(uiState, vmModel, 0), true))
                b0.i_2.d(scope, ListSingletons.firstSectionBreak)
                b0.i_2.d(scope, B0.f_2(-172156248, ListSection(uiState, vmModel, 1), true))
                b0.i_2.d(scope, B0.f_2(1050446377, ListSection(uiState, vmModel, 2), true))
                b0.i_2.d(scope, B0.f_2(-2021918294, ListSection(uiState, vmModel, 3), true))
                b0.i_2.d(scope, B0.f_2(-799315669, ListSection(uiState, vmModel, 4), true))
                b0.i_2.d(scope, ListSingletons.secondSectionBreak)
                b0.i_2.d(scope, B0.f_2(1645889581, ListSection(uiState, vmModel, 5), true))
                b0.i_2.d(scope, B0.f_2(-1426475090, ListSection(uiState, vmModel, 6), true))
                b0.i_2.d(scope, B0.f_2(-203872465, ListSection(uiState, vmModel, 7), true))
                b0.i_2.d(scope, B0.f_2(-1178263703, ListSection(uiState, vmModel, 8), true))
                b0.i_2.d(scope, B0.f_2(44338922, SectionItemLambda(uiState, vmModel, 25), true))
                b0.i_2.d(scope, ListSingletons.thirdSectionBreak)
                b0.i_2.d(scope, B0.f_2(-1805423124, SectionItemLambda(uiState, vmModel, 26), true))
                b0.i_2.d(scope, B0.f_2(-582820499, SectionItemLambda(uiState, vmModel, 27), true))
                b0.i_2.d(scope, B0.f_2(639782126, SectionItemLambda(uiState, vmModel, 28), true))
                b0.i_2.d(scope, B0.f_2(1862384751, ListHeaderContent(vmModel, 2), true))
                b0.i_2.d(scope, B0.f_2(-1209979920, SectionItemLambda(uiState, vmModel, 29), true))
                val officesState = target as MutableState<Any?>
                b0.i_2.d(scope, B0.f_2(12622705, StateItemLambda(officesState, 7), true))
                Unit
            }
        }
    }
}
