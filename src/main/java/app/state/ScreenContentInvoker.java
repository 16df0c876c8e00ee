/*
 * Composable bodies for the dashboard shell, chosen by variant: variant 2 shows a custom sheet
 * styled by the current settings with variant 1 as content, variant 1 places a background-colored
 * container with variant 0 as content, and variant 0 draws the screen for the current route. Any
 * other variant draws an icon button that runs a remembered clear-input action. State is read
 * through the held MutableState during composition, so a state change recomposes the part that
 * read it.
 */
package app.state;

import app.dashboard.AuthScreens;

import app.dashboard.MainContentKt;

import app.report.ClearInputAction;


import app.report.OnboardingContent;

import androidx.compose.foundation.layout.c_2;

import B0.k_2;

import styles.DetailsStyles;

import camera.CameraException;

import O4.F_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import q0.F2_2;

import q0.P0_2;

import androidx.compose.material3.ColorScheme;

import q0.X_2;

import androidx.compose.runtime.State;

import androidx.compose.runtime.MutableState;

import t0.l_2;

import androidx.compose.runtime.Composer;

public final class ScreenContentInvoker implements Function2 {
    /**
     * Set by the three-argument constructor; the two-argument one always sets it to 2.
     */
    public final int variant;
    public final DashboardViewModel owner;
    /**
     * Read for the current UiState in variants 0 and 2, and passed on to nested invokers and to
     * the clear action.
     */
    public final MutableState state;

    public ScreenContentInvoker(DashboardViewModel appViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.owner = appViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 onClick;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                DashboardViewModel appViewModel = this.owner;
                State state = this.state;
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping; e.g. flags 6 have low bits 2 and may skip, while 7 has low
                // bits 3 and always runs.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The route's enum position picks the screen: 0 onboarding, 1 config, 2 login,
                    // 3 workspace chooser, 4 main content. Reordering the route constants changes which
                    // screen each route shows.
                    int ordinal = ((UiState) state.getValue()).getRoute().ordinal();
                    if (ordinal == 0) {
                        // Each route has its own replace group with a distinct key, so a route
                        // change swaps the group instead of reusing the previous screen's slots.
                        composer.startReplaceGroup(148189538);
                        OnboardingContent.OnboardingScreen((UiState) state.getValue(), appViewModel, composer, 0);
                        composer.endReplaceGroup();
                    } else if (ordinal == 1) {
                        composer.startReplaceGroup(148191902);
                        AuthScreens.ConfigScreen((UiState) state.getValue(), appViewModel, composer, 0);
                        composer.endReplaceGroup();
                    } else if (ordinal == 2) {
                        composer.startReplaceGroup(148194109);
                        AuthScreens.LoginScreen((UiState) state.getValue(), appViewModel, composer, 0);
                        composer.endReplaceGroup();
                    } else if (ordinal == 3) {
                        composer.startReplaceGroup(148196648);
                        AuthScreens.WorkspaceChooserScreen((UiState) state.getValue(), appViewModel, composer, 0);
                        composer.endReplaceGroup();
                    } else if (ordinal != 4) {
                        // The group is opened and closed before the throw so starts and ends stay
                        // paired; any ordinal above 4 lands here.
                        composer.startReplaceGroup(148187868);
                        composer.endReplaceGroup();
                        throw new CameraException();
                    } else {
                        composer.startReplaceGroup(148199165);
                        MainContentKt.MainContent((UiState) state.getValue(), appViewModel, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return F_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                DashboardViewModel appViewModel2 = this.owner;
                MutableState mutableState = this.state;
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    // Variant 0 is wrapped by k_2.b under a fixed key, and the color scheme's
                    // background token color is passed as the container color.
                    F2_2.a(c_2.c, null, androidx.compose.material3.ColorSchemeKt.fromToken((ColorScheme) composer2.consume(X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Background), 0L, 0.0f, 0.0f, null, k_2.b(1157343156, new ScreenContentInvoker(appViewModel2, mutableState, 0), composer2), composer2, 12582918, 122);
                } else {
                    composer2.skipToGroupEnd();
                }
                return F_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                DashboardViewModel appViewModel3 = this.owner;
                MutableState mutableState2 = this.state;
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    // The current settings style the sheet, and its content is variant 1 built
                    // with the same owner and state, completing the 2, 1, 0 chain.
                    DetailsStyles.CustomSheet(((UiState) mutableState2.getValue()).getSettings(), k_2.b(1835149103, new ScreenContentInvoker(appViewModel3, mutableState2, 1), composer3), composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                return F_2.a;
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    composer4.startReplaceGroup(1190317255);
                    DashboardViewModel appViewModel4 = this.owner;
                    // The click action is rebuilt and stored only when the owner instance changed
                    // or the slot holds l_2.a; otherwise the stored Function0 is reused, keeping
                    // the same callback across recompositions.
                    boolean changed = composer4.changedInstance(appViewModel4);
                    Object rememberedValue = composer4.rememberedValue();
                    if (changed || rememberedValue == l_2.a) {
                        // Action variant 1 of ClearInputAction gets the same owner and state as
                        // this invoker.
                        onClick = new ClearInputAction(appViewModel4, this.state, 1);
                        composer4.updateRememberedValue(onClick);
                    } else {
                        onClick = (Function0) rememberedValue;
                    }
                    composer4.endReplaceGroup();
                    // The icon comes from ComposableSingletons.iconButtonContent; only onClick
                    // depends on the owner.
                    P0_2.o(onClick, null, false, null, null, null, null, null, null, ComposableSingletons.iconButtonContent, composer4, 805306368, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                return F_2.a;
        }
    }

    /**
     * Builds the top of the chain, so no variant is taken: it always yields the sheet variant.
     */
    public ScreenContentInvoker(MutableState mutableState, DashboardViewModel appViewModel) {
        this.variant = 2;
        this.state = mutableState;
        this.owner = appViewModel;
    }
}
