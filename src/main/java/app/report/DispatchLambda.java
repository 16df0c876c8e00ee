/*
 * Lets one class stand in for many composable calls that each take three arguments plus a composer
 * and flags. The three untyped slots `$subject`, `$receipt` and `$handler` are cast to whatever
 * the selected call needs. `invoke` switches on `variant`: cases 0 through 12 name their targets
 * in `ComposeForms`, `InventoryReportKt`, `ManagementScreensKt` and `CheckoutScreens`. Every other
 * value, including the 13 set by the product constructor, falls to
 * `ProductScreens.ProductBottomSheet`. The object a caller puts in each slot must match the cast
 * for its variant, or `invoke` throws `ClassCastException`.
 */
package app.report;

import app.cache.query.CustomerEntity;
import app.cache.query.FinanceRecordEntity;
import app.cache.query.ProductEntity;
import app.cache.query.ProductUnitEntity;
import app.cache.query.ReceiptEntity;
import app.dashboard.CheckoutScreens;
import app.dashboard.ComposeForms;
import app.dashboard.ManagementScreensKt;
import app.receipt.ActionArgument;
import app.state.DashboardViewModel;
import app.state.UiState;
import app.sync.PurchaseDraftLine;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int variant;
    /**
     * The slot names do not describe their contents: each case reinterprets them, e.g. `$subject`
     * is a `UiState` in case 0, a `String` in case 1 and a `CustomerEntity` in case 9.
     */
    public final Object $receipt;
    public final Object $subject;
    public final Object $handler;
    /**
     * Holds the caller's flags. Every case ORs in bit 1 before passing the value through
     * `t0.d_2.V`, so 6 becomes 7.
     */
    public final int $changed;

    /**
     * Fixes `variant` at 13, which no explicit case matches, so `invoke` always takes the default
     * branch. The `Function0` goes into `$handler` and the `Function1` into `$receipt`, matching
     * the order the default branch reads them.
     */
    public DispatchLambda(ProductEntity productEntity, Function0 action, Function1 valueAction, int i) {
        this.variant = 13;
        this.$subject = productEntity;
        this.$handler = action;
        this.$receipt = valueAction;
        this.$changed = i;
    }

    /**
     * General form: `first` goes to `$subject`, `second` to `$receipt`, `third` to `$handler`, `i`
     * is the flag value and `i2` the variant. For example, `(title, subtitle, onClick, 0, 8)`
     * draws `ManagementScreensKt.SectionHeader`.
     */
    public DispatchLambda(Object first, Object second, Object third, int i, int i2) {
        this.variant = i2;
        this.$subject = first;
        this.$receipt = second;
        this.$handler = third;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the variant picks the target; the incoming changed value is unboxed as an Integer
        // and otherwise ignored in every case.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags = t0.d_2.V(this.$changed | 1);
                ComposeForms.supplierLedger((UiState) this.$subject, (FinanceRecordEntity) this.$receipt, (Function0) this.$handler, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags2 = t0.d_2.V(this.$changed | 1);
                // Here the third slot is a `Modifier` rather than a callback, so callers choosing
                // variant 1 must put the modifier in `$handler`.
                ComposeForms.AttachmentView((String) this.$subject, (ActionArgument) this.$receipt, (androidx.compose.ui.Modifier) this.$handler, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags3 = t0.d_2.V(this.$changed | 1);
                // Both list slots are used: `$receipt` is cast to `List` but `$handler` must be an
                // actual `ArrayList`.
                ComposeForms.OptionGroup((String) this.$subject, (List) this.$receipt, (ArrayList) this.$handler, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags4 = t0.d_2.V(this.$changed | 1);
                ComposeForms.ReceiptFooter((PurchaseDraftLine) this.$subject, (Function1) this.$receipt, (Function0) this.$handler, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags5 = t0.d_2.V(this.$changed | 1);
                // Case 4 expects ImageVector in $receipt and B0.f_2 in $handler.
                InventoryReportKt.SettingsCard((String) this.$subject, (androidx.compose.ui.graphics.vector.ImageVector) this.$receipt, (B0.f_2) this.$handler, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags6 = t0.d_2.V(this.$changed | 1);
                // In this case `$handler` carries a `String` and `$receipt` an `ArrayList`, so the
                // slot types are reversed compared with case 2.
                InventoryReportKt.ProductSummary((UiState) this.$subject, (ArrayList) this.$receipt, (String) this.$handler, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags7 = t0.d_2.V(this.$changed | 1);
                InventoryReportKt.ReceiptScreen((UiState) this.$subject, (ReceiptEntity) this.$receipt, (Function0) this.$handler, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags8 = t0.d_2.V(this.$changed | 1);
                InventoryReportKt.showFilterChip((String) this.$subject, (Function1) this.$receipt, (androidx.compose.ui.Modifier) this.$handler, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags9 = t0.d_2.V(this.$changed | 1);
                ManagementScreensKt.SectionHeader((String) this.$subject, (String) this.$receipt, (Function0) this.$handler, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags10 = t0.d_2.V(this.$changed | 1);
                ManagementScreensKt.CustomerOrdersSheet((CustomerEntity) this.$subject, (ArrayList) this.$receipt, (Function0) this.$handler, composer10, iUpdateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags11 = t0.d_2.V(this.$changed | 1);
                ManagementScreensKt.ProductSalesSheet((ProductEntity) this.$subject, (ArrayList) this.$receipt, (Function0) this.$handler, composer11, iUpdateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags12 = t0.d_2.V(this.$changed | 1);
                ManagementScreensKt.UnitConversionRow((ProductUnitEntity) this.$subject, (Function1) this.$receipt, (Function1) this.$handler, composer12, iUpdateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags13 = t0.d_2.V(this.$changed | 1);
                // The third slot holds the `DashboardViewModel` itself rather than a callback.
                CheckoutScreens.SaleCompleteScreen((UiState) this.$subject, (ReceiptEntity) this.$receipt, (DashboardViewModel) this.$handler, composer13, iUpdateChangedFlags13);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags15 = t0.d_2.V(this.$changed | 1);
                // Arguments are passed in the order `$subject`, `$handler`, `$receipt`, unlike the
                // other cases, which matches how the first constructor fills the slots.
                ProductScreens.ProductBottomSheet((ProductEntity) this.$subject, (Function0) this.$handler, (Function1) this.$receipt, composer15, iUpdateChangedFlags15);
                return Unit.INSTANCE;
        }
    }
}
