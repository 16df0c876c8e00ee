/*
 * Supplies the content of a sync panel in three variants chosen by variant. Variant 0 builds a top
 * bar whose title comes from SyncScreenContent and whose actions come from ListHeaderContent, with
 * colors merged from the scheme and cached defaults; variant 1 renders DashboardScreens.Container;
 * any other variant renders a close button that is disabled while any sync step is running. Every
 * variant skips its work when the change mask's low two bits equal 2 and the composer allows
 * skipping.
 */
package app.report;

import app.compose.ComposableLambdaFactory;
import app.compose.ContentSlot;
import app.core.Unit;
import app.dashboard.DashboardScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.graphics.ColorPalette;
import app.material.ButtonKit;
import androidx.compose.material3.ColorScheme;
import app.material.MaterialColors;
import app.material.TopBarColors;
import app.material.TopBarDefaults;
import app.material.TopBarKt;
import kotlin.reflect.KCallable;
import app.runtime.ComposeSlots;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.state.DashboardViewModel;
import app.state.SyncProgressStep;
import app.state.SyncStatus;
import app.state.UiState;
import app.tokens.TopBarTokens;
import java.util.Iterator;
import java.util.List;

public final class SyncPanelContent implements Function2 {
    public final int variant;
    public final UiState uiState;
    public final DashboardViewModel viewModel;

    public SyncPanelContent(UiState uiState, DashboardViewModel dashboardViewModel, int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The title and action slots wrap SyncScreenContent and ListHeaderContent built
                // from the same UiState and view model.
                ContentSlot title = ComposableLambdaFactory.rememberComposableLambda(-955695463, new SyncScreenContent(this.uiState, 1), composer);
                ContentSlot actions = ComposableLambdaFactory.rememberComposableLambda(-1565807868, new ListHeaderContent(this.viewModel, 3), composer);
                float barHeight = TopBarDefaults.barHeight;
                ProvidableCompositionLocal localScheme = MaterialColors.localColorScheme;
                long primary = androidx.compose.material3.ColorSchemeKt.fromToken((ColorScheme) composer.consume(localScheme), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary);
                long contentColor = ColorPalette.contentColor;
                ColorScheme scheme = (ColorScheme) composer.consume(localScheme);
                // Default top bar colors are computed once per scheme: when the cache has none,
                // five colors are derived from the scheme and stored with cacheColors for later
                // calls.
                TopBarColors defaults = TopBarDefaults.cachedColors(scheme);
                if (defaults == null) {
                    float containerElevation = TopBarTokens.containerElevation;
                    long container = MaterialColors.colorFor(scheme, 35);
                    long scrolledContainer = MaterialColors.colorFor(scheme, TopBarTokens.scrolledContainerColor);
                    long navigationIcon = MaterialColors.colorFor(scheme, TopBarTokens.navigationIconColor);
                    long titleContent = MaterialColors.colorFor(scheme, TopBarTokens.titleColor);
                    long actionIcon = MaterialColors.colorFor(scheme, TopBarTokens.actionIconColor);
                    defaults = new TopBarColors(container, scrolledContainer, navigationIcon, titleContent, actionIcon);
                    TopBarDefaults.cacheColors(scheme, defaults);
                }
                // 16L marks an unspecified color, which falls back to the scheme default
                long containerColor = primary == 16L ? defaults.containerColor : primary;
                // The container follows primary, while the other four colors all follow
                // ColorPalette.contentColor; for example, if contentColor is the unspecified
                // marker, all four come from the defaults while the container can still be
                // primary.
                long scrolledContainerColor = contentColor != 16L ? contentColor : defaults.scrolledContainerColor;
                long navigationIconColor = contentColor != 16L ? contentColor : defaults.navigationIconContentColor;
                long titleColor = contentColor != 16L ? contentColor : defaults.titleContentColor;
                long actionIconColor = contentColor == 16L ? defaults.actionIconContentColor : contentColor;
                // Only the title and action slots and the merged colors are supplied; the
                // remaining arguments are null or 0.0F.
                TopBarKt.TopBar(title, null, null, actions, 0.0F, null, new TopBarColors(containerColor, scrolledContainerColor, navigationIconColor, titleColor, actionIconColor), composer, 3078);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Variant 1 just delegates to the dashboard container with the same UiState
                    // and view model.
                    DashboardScreens.Container(this.uiState, this.viewModel, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((3 & ((Number) changedArg).intValue()) != 2 || !composer.getSkipping()) {
                    List list = this.uiState.syncSteps;
                    // An empty or all-finished step list leaves syncing false; the scan stops at
                    // the first step whose status is Running.
                    boolean syncing = false;
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            if (((SyncProgressStep) it.next()).status == SyncStatus.Running) {
                                syncing = true;
                                break;
                            }
                        }
                    }
                    composer.startReplaceGroup(-1684290684);
                    DashboardViewModel viewModel = this.viewModel;
                    // The close callback is rebuilt when the view model changes or the slot is
                    // empty, so it always targets the current view model.
                    boolean changed = composer.changed(viewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposeSlots.EMPTY) {
                        // A callable reference to the view model's closeSyncPanel, built from its
                        // name and signature and used both as KCallable and as Function0.
                        rememberedValue = new CreateTransferContinuation(0, viewModel, DashboardViewModel.class, "closeSyncPanel", "closeSyncPanel()V", 0, 20);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    KCallable closeAction = (KCallable) rememberedValue;
                    composer.endReplaceGroup();
                    // The button is enabled only when syncing is false, and its content lambda
                    // also receives syncing.
                    ButtonKit.Button((Function0) closeAction, null, !syncing, null, null, null, null, null, null, ComposableLambdaFactory.rememberComposableLambda(1182991012, new ButtonContent2(2, syncing), composer), composer, 805306368, 506);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        // In variant 1 and the default variant, both the skip and render paths break to this
        // return.
        return Unit.INSTANCE;
    }
}
