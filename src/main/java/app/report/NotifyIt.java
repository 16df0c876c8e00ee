/*
 * Chooses between two actions using a captured flag. When isDemo is true, it asks the view model
 * to run a WelcomeLambda under the status text shown. Otherwise it launches a ScrollToIndexSuspend
 * coroutine in the captured scope with the pager state and flags.
 */
package app.report;

import app.state.DashboardViewModel;
import app.state.WelcomeLambda;
import app.coroutines.CoroutineBuilders;
import core.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.pager.PagerState;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyIt implements Function0 {
    public final DashboardViewModel uiState;
    public final CoroutineScope scope;
    public final PagerState deviceRepo;
    /**
     * Passed unchanged to ScrollToIndexSuspend. This class gives it no other use.
     */
    public final int flags;
    public final boolean isDemo;

    public NotifyIt(boolean z, DashboardViewModel dashboardViewModel, CoroutineScope salesData, PagerState pagerPosition, int i) {
        this.isDemo = z;
        this.uiState = dashboardViewModel;
        this.scope = salesData;
        this.deviceRepo = pagerPosition;
        this.flags = i;
    }

    @Override
    public final Object invoke() {
        if (this.isDemo) {
            DashboardViewModel dashboardViewModel = this.uiState;
            // The same view model is both the receiver and the WelcomeLambda argument, so the
            // lambda works against this instance.
            dashboardViewModel.runWithStatus("Preparing Brightstall...", new WelcomeLambda(dashboardViewModel, null));
        } else {
            CoroutineBuilders.launch(this.scope, null, null, new ScrollToIndexSuspend(this.deviceRepo, this.flags, null), 3);
        }
        return Unit.INSTANCE;
    }
}
