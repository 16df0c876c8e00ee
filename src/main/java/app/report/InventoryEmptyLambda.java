/*
 * Restart lambda that re-invokes one of two report composables with captured arguments. Variant 0
 * calls renderExpiryReport and any other value calls renderMovementReport. Each gets uiState,
 * titleRes, the given Composer, and changedFlags with its low bit set.
 */
package app.report;

import app.state.UiState;
import core.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class InventoryEmptyLambda implements Function2 {
    public final int changedFlags;
    public final int titleRes;
    public final UiState uiState;
    public final int variant;

    /**
     * Argument order differs from field order: the third int is changedFlags and the last one
     * selects the variant.
     */
    public InventoryEmptyLambda(UiState uiState, int i, int i2, int i3) {
        this.variant = i3;
        this.uiState = uiState;
        this.titleRes = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: changedFlags 6 is passed as 6 | 1 = 7 to updateChangedFlags.
                InventoryReportKt.renderExpiryReport(uiState, titleRes, composer, ComposeUpdater.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                InventoryReportKt.renderMovementReport(uiState, titleRes, composer2, ComposeUpdater.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
