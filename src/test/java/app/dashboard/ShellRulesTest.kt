/*
 * Runs DashboardViewModel under Robolectric with real SharedPreferences to check three shell
 * rules. A widget layout is saved only while remember-me is on, and on reading, unknown and
 * repeated names are dropped. The tour steps forward and back within bounds and closes when a
 * module is picked. The More tab opens a panel, and other tabs close it and switch module.
 */
package app.dashboard

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.report.LambdaDispatcher
import app.state.DashboardViewModel
import app.state.DashboardWidget.LOW_STOCK
import app.state.DashboardWidget.QUICK_ACTIONS
import app.state.DashboardWidget.STATS
import app.state.MainTab
import app.state.Section
import app.state.tourSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the shell rests on: the kept widget layout, the tour's steps and the tabs. */
@RunWith(RobolectricTestRunner::class)
class ShellRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The test writes to this file directly to plant a saved layout that the view model then
     * reads.
     */
    private val prefs = app.getSharedPreferences("kasua_dashboard", Context.MODE_PRIVATE)
    private val store = ViewModelStore()
    /**
     * Created through the ViewModelStore so tearDown can clear it.
     */
    private val vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[DashboardViewModel::class.java]
    private val defaults = DashboardViewModel.defaultWidgets()

    @After fun tearDown() = store.clear()

    @Test fun aLayoutIsKeptOnlyWhileKeepingIsOnAndUnknownNamesAreDropped() {
        // STATS is first, so moving it up leaves the defaults unchanged.
        vm.moveWidgetUp(STATS)
        assertEquals(defaults, vm.uiState.value.enabledWidgets)
        // This swaps STATS with QUICK_ACTIONS, but with remember-me off nothing is kept, so
        // loading still gives the defaults and false.
        vm.moveWidgetDown(STATS)
        assertEquals(Pair(defaults, false), vm.loadWidgetSelection(""))
        // Turning remember-me on keeps the current order, QUICK_ACTIONS then STATS.
        vm.setRememberMe(true)
        assertEquals(listOf(QUICK_ACTIONS, STATS), vm.loadWidgetSelection("").first.take(2))
        vm.setRememberMe(false)
        assertEquals(Pair(defaults, false), vm.loadWidgetSelection(""))
        // commit writes synchronously, so the next load sees it; GONE is no widget and the
        // repeated LOW_STOCK collapses to one.
        prefs.edit().putBoolean("permanent_shop", true).putString("widgets_shop", "GONE,LOW_STOCK,LOW_STOCK").commit()
        assertEquals(Pair(listOf(LOW_STOCK), true), vm.loadWidgetSelection("shop"))
    }

    @Test fun theTourMovesThroughItsStepsAndChoosingAModuleEndsIt() {
        vm.startTour()
        // At step 0, going back stays at 0.
        vm.previousTourStep()
        assertEquals(0, vm.uiState.value.tourStepIndex)
        // Each step selects its module, so step 1 selects tourSteps[1].module.
        vm.nextTourStep()
        assertEquals(tourSteps[1].module, vm.uiState.value.selectedModule)
        // Stepping past the last step closes the tour.
        repeat(tourSteps.size) { vm.nextTourStep() }
        assertFalse(vm.uiState.value.showTour)
        vm.startTour()
        // Picking a module while the tour is open ends it.
        vm.setModule(Section.Customers)
        assertFalse(vm.uiState.value.showTour)
    }

    @Test fun moreOpensThePanelAndAnotherTabClosesItOnItsModule() {
        vm.setModule(Section.Customers)
        // More opens the panel without changing the selected module.
        LambdaDispatcher(vm, 8, MainTab.More)()
        assertTrue(vm.uiState.value.showMorePanel)
        assertEquals(Section.Customers, vm.uiState.value.selectedModule)
        // Another tab closes the panel and selects both that tab and its section.
        LambdaDispatcher(vm, 8, MainTab.Sales)()
        assertFalse(vm.uiState.value.showMorePanel)
        assertEquals(Section.Sales, vm.uiState.value.selectedModule)
        assertEquals(MainTab.Sales, vm.uiState.value.selectedTab)
    }
}
