/*
 * Re-calls one of two dashboard screens with a captured UiState, view model, finance record and
 * no-argument action when invoked with a Composer: variant 0 shows
 * ComposeForms.ShowTransferDetail, any other value ComposeForms.ReceiptScreen. Both receive the
 * same four values in the same order.
 */
package app.report;

import app.cache.query.FinanceRecordEntity;
import app.core.Unit;
import app.dashboard.ComposeForms;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import app.state.DashboardViewModel;
import app.state.UiState;

public final class ScreenDelegate implements Function2 {
    public final int variant;
    public final UiState uiState;
    public final DashboardViewModel viewModel;
    public final FinanceRecordEntity record;
    public final Function0 action;
    public final int changedFlags;

    public ScreenDelegate(UiState uiState, DashboardViewModel dashboardViewModel, FinanceRecordEntity financeRecordEntity, Function0 action, int changedFlags, int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.viewModel = dashboardViewModel;
        this.record = financeRecordEntity;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming mask is only unboxed and must be a non-null Integer; the flags
                // passed on are the stored ones with bit 0 set, run through updateChangedFlags.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposeForms.ShowTransferDetail(this.uiState, this.viewModel, this.record, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Only the target differs from variant 0; record and action are forwarded
                // unchanged.
                ComposeForms.ReceiptScreen(this.uiState, this.viewModel, this.record, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
