/*
 * Zero-argument callback bound to one DashboardViewModel. invoke runs the view-model action chosen
 * by $r8$classId and returns Unit.INSTANCE. Those actions start syncs in four modes, switch
 * sections, set the language or a payment label, toggle syncing and loading flags, clear messages,
 * or launch a sale or hold job with a status text. One branch replaces the whole uiState value
 * through a compare-and-set loop instead of calling a setter.
 */
package app.report;

import kotlin.jvm.functions.Function0;
import app.state.CompleteSaleJob;
import app.state.DashboardViewModel;
import app.state.HoldTransactionJob;
import app.state.Section;
import app.state.UiState;
import app.sync.SyncMode;
import core.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import palette.ColorPalette;

public final class ViewNavigationAction implements Function0 {
    public final int $r8$classId;
    public final DashboardViewModel viewModel;

    public ViewNavigationAction(DashboardViewModel dashboardViewModel, int i) {
        this.$r8$classId = i;
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Object invoke() {
        // Shared by the SyncMode.Both cases: 0, 4, 7 and 14.
        SyncMode syncMode = SyncMode.Both;
        DashboardViewModel dashboardViewModel = this.viewModel;
        // Sync map: Upload for 5 and 15, Download for 6, 9 and 16, Repair for 8 and 17. Sections:
        // Reports for 1, Pos for 2, Products for 3.
        switch (this.$r8$classId) {
            case 0:
                dashboardViewModel.startSync(syncMode);
                return Unit.INSTANCE;
            case 1:
                dashboardViewModel.setModule(Section.Reports);
                return Unit.INSTANCE;
            case 2:
                dashboardViewModel.setModule(Section.Pos);
                return Unit.INSTANCE;
            case 3:
                dashboardViewModel.setModule(Section.Products);
                return Unit.INSTANCE;
            case 4:
                dashboardViewModel.startSync(syncMode);
                return Unit.INSTANCE;
            case 5:
                dashboardViewModel.startSync(SyncMode.Upload);
                return Unit.INSTANCE;
            case 6:
                dashboardViewModel.startSync(SyncMode.Download);
                return Unit.INSTANCE;
            case 7:
                dashboardViewModel.startSync(syncMode);
                return Unit.INSTANCE;
            case 8:
                dashboardViewModel.startSync(SyncMode.Repair);
                return Unit.INSTANCE;
            case 9:
                dashboardViewModel.startSync(SyncMode.Download);
                return Unit.INSTANCE;
            case 10:
                // Cases 10 and 11 both choose "en", and cases 12 and 13 both choose "ha".
                dashboardViewModel.setLanguage("en");
                return Unit.INSTANCE;
            case 11:
                dashboardViewModel.setLanguage("en");
                return Unit.INSTANCE;
            case 12:
                dashboardViewModel.setLanguage("ha");
                return Unit.INSTANCE;
            case 13:
                dashboardViewModel.setLanguage("ha");
                return Unit.INSTANCE;
            case 14:
                dashboardViewModel.startSync(syncMode);
                return Unit.INSTANCE;
            case 15:
                dashboardViewModel.startSync(SyncMode.Upload);
                return Unit.INSTANCE;
            case 16:
                dashboardViewModel.startSync(SyncMode.Download);
                return Unit.INSTANCE;
            case 17:
                dashboardViewModel.startSync(SyncMode.Repair);
                return Unit.INSTANCE;
            case 18:
                // Case 18 turns syncing off, the reverse of the default branch.
                dashboardViewModel.setSyncing(false);
                return Unit.INSTANCE;
            case 19:
                // Cases 19 and 25 both call clearMessages.
                dashboardViewModel.clearMessages();
                return Unit.INSTANCE;
            case 20: {
                // Retry until the updated state is published atomically
                MutableStateFlow mutableStateFlow;
                Object value;
                // Each pass rereads the flow and its current value and builds a copy that passes
                // ColorPalette.DEFAULT among its explicit arguments. compareAndSet stores the copy
                // only if the flow still holds the value that was read. If another writer changed
                // it in between, the loop repeats from the fresh value, so that writer's change is
                // not overwritten.
                do {
                    mutableStateFlow = dashboardViewModel.uiState;
                } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                        UiState.copy$default((UiState) value, null, null, null, null, null, null, false, null, null, null, null,
                        null, null, null, null, false, 0, false, 0, 0, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, false, null, false, false, null, null,
                        ColorPalette.DEFAULT, null, 0.0, false, null, 0.0, null, false, false, null, false, null, false, null,
                        null, -1, 33537535)));
                return Unit.INSTANCE;
            }
            case 21:
                // Cases 21 to 24 set the label to "cash", "card", "transfer" and "credit"
                // respectively.
                dashboardViewModel.setLabel("cash");
                return Unit.INSTANCE;
            case 22:
                dashboardViewModel.setLabel("card");
                return Unit.INSTANCE;
            case 23:
                dashboardViewModel.setLabel("transfer");
                return Unit.INSTANCE;
            case 24:
                dashboardViewModel.setLabel("credit");
                return Unit.INSTANCE;
            case 25:
                dashboardViewModel.clearMessages();
                return Unit.INSTANCE;
            case 26:
                // Case 26 turns loading off.
                dashboardViewModel.setLoading(false);
                return Unit.INSTANCE;
            case 27:
                dashboardViewModel.getClass();
                // The job is built with this view model and a null second argument and handed to
                // runWithStatus along with the status text. Case 28 follows the same pattern with
                // HoldTransactionJob.
                dashboardViewModel.runWithStatus("Completing sale...", new CompleteSaleJob(dashboardViewModel, null));
                return Unit.INSTANCE;
            case 28:
                dashboardViewModel.getClass();
                dashboardViewModel.runWithStatus("Holding transaction...", new HoldTransactionJob(dashboardViewModel, null));
                return Unit.INSTANCE;
            // Reached for 29 and above or for any negative value, turning syncing on.
            default:
                dashboardViewModel.setSyncing(true);
                return Unit.INSTANCE;
        }
    }
}
