/*
 * Zero-argument callback bound to one DashboardViewModel. Each invoke makes a single view-model
 * call picked by $r8$classId and returns Unit.INSTANCE. Most ids switch the shown Section through
 * setModule. The rest clear the signature, turn loading on, clear cached data and loading
 * together, or start a sync in SyncMode.Both.
 */
package app.report;

import kotlin.jvm.functions.Function0;
import app.state.DashboardViewModel;
import app.state.Section;
import app.sync.SyncMode;
import core.Unit;

public final class NavigationAction implements Function0 {
    public final int $r8$classId;
    public final DashboardViewModel viewModel;

    public NavigationAction(DashboardViewModel dashboardViewModel, int i) {
        this.$r8$classId = i;
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Object invoke() {
        DashboardViewModel dashboardViewModel = this.viewModel;
        // Cases 2 to 5 and 7 to 14 all go through setModule and differ only in the Section passed.
        // For example, 9 passes Section.Inventory and 14 passes Section.Payments.
        switch (this.$r8$classId) {
            case 0:
                dashboardViewModel.setSignature(null);
                return Unit.INSTANCE;
            case 1:
                dashboardViewModel.setLoading(true);
                return Unit.INSTANCE;
            case 2:
                dashboardViewModel.setModule(Section.Transfers);
                return Unit.INSTANCE;
            case 3:
                dashboardViewModel.setModule(Section.Reports);
                return Unit.INSTANCE;
            case 4:
                dashboardViewModel.setModule(Section.Sync);
                return Unit.INSTANCE;
            case 5:
                dashboardViewModel.setModule(Section.Settings);
                return Unit.INSTANCE;
            case 6:
                // Both calls run on the same invoke: clearCachedData first, then clearLoading.
                dashboardViewModel.clearCachedData();
                dashboardViewModel.clearLoading();
                return Unit.INSTANCE;
            case 7:
                dashboardViewModel.setModule(Section.Categories);
                return Unit.INSTANCE;
            case 8:
                dashboardViewModel.setModule(Section.Units);
                return Unit.INSTANCE;
            case 9:
                dashboardViewModel.setModule(Section.Inventory);
                return Unit.INSTANCE;
            case 10:
                dashboardViewModel.setModule(Section.Customers);
                return Unit.INSTANCE;
            case 11:
                dashboardViewModel.setModule(Section.Purchases);
                return Unit.INSTANCE;
            case 12:
                dashboardViewModel.setModule(Section.Suppliers);
                return Unit.INSTANCE;
            case 13:
                dashboardViewModel.setModule(Section.Expenses);
                return Unit.INSTANCE;
            case 14:
                dashboardViewModel.setModule(Section.Payments);
                return Unit.INSTANCE;
            // Reached for 15 and above or for any negative value, starting a sync in
            // SyncMode.Both.
            default:
                dashboardViewModel.startSync(SyncMode.Both);
                return Unit.INSTANCE;
        }
    }
}
