/*
 * Stores two arguments and a flag word. When invoked with a composer, it forwards them to one of
 * seven composables chosen by k: a section card, an expiry table, a product tile, a barcode scan
 * section, a barcode scanner view, theme details or a common content screen. The second invoke
 * argument is ignored. Each branch passes the stored flags, with the lowest bit set and run
 * through ComposeUpdater.updateChangedFlags, as the change flags.
 */
package app.report;

import app.cache.query.ProductEntity;
import app.dashboard.CheckoutScreens;
import app.dashboard.ComposeForms;
import styles.DetailsStyles;
import app.lambdas.ContentSlot;
import app.runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import api.dto.ThemeDto;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards a composable call with stored arguments, selected by {@code k}.
 */
public final class DelegatingContent implements Function2 {
    /**
     * Selects the target in invoke: values 0 to 5 pick the named cases, and any other value,
     * including a negative one, falls through to the common content screen.
     */
    public final int k;
    /**
     * first and second are cast in invoke to the types the chosen branch expects, so they must be
     * built to match k. A mismatch throws ClassCastException when the lambda runs, not when it is
     * constructed.
     */
    public final Object first;
    public final Object second;
    public final int flags;

    public DelegatingContent(int flags, int k, Object first, Object second) {
        this.k = k;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.k) {
            case 0:
                int changed = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ComposeForms.SectionCard((String) this.first, (ContentSlot) this.second,
                        (Composer) p1, changed);
                return Unit.INSTANCE;
            
            case 1:
                int changed2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                InventoryReportKt.renderExpiryTable((List) this.first, (List) this.second,
                        (Composer) p1, changed2);
                return Unit.INSTANCE;
            
            case 2:
                int changed3 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                CheckoutScreens.ProductTile((ProductEntity) this.first, (Function0) this.second,
                        (Composer) p1, changed3);
                return Unit.INSTANCE;
            
            case 3:
                int changed4 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                CheckoutScreens.ScanBarcodeSection((Function1) this.first,
                        (Function0) this.second, (Composer) p1, changed4);
                return Unit.INSTANCE;
            
            case 4:
                int changed5 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                // This target takes the flags first and the stored arguments in reverse order: the
                // Modifier from second comes before the callback from first.
                CheckoutScreens.BarcodeScannerView(changed5,
                        (Modifier) this.second, (Function1) this.first, (Composer) p1);
                return Unit.INSTANCE;
            
            case 5:
                int changed6 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                DetailsStyles.showThemeDetails((ThemeDto) this.first,
                        (ContentSlot) this.second,
                        (Composer) p1, changed6);
                return Unit.INSTANCE;
            
            default:
                int changed7 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                app.ui.common.CommonScreens.Content((Modifier) this.first,
                        (ContentSlot) this.second,
                        (Composer) p1, changed7);
                return Unit.INSTANCE;
        }
    }
}
