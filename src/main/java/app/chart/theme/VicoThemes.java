package app.chart.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import t0.M0_2;
import t0.o_2;

public abstract class VicoThemes {
    public static final M0_2 LocalVicoTheme = new M0_2(new ThemeSupplier(0));

    /**
     * Returns the provided theme, or else one of the two built-in themes.
     */
    public static final VicoTheme currentVicoTheme(o_2 composer) {
        composer.V(862564104);
        VicoTheme vicoTheme = (VicoTheme) composer.l(LocalVicoTheme);
        if (vicoTheme == null) {
            // no theme provided: follow the system night mode
            if ((((Configuration) composer.l(AndroidCompositionLocals_androidKt.a)).uiMode & 48) == 32) {
                // uiMode & 48 keeps the night bits. Only 32 (night yes) picks dark, so an
                // undefined night mode gets light.
                vicoTheme = VicoTheme.darkTheme;
            } else {
                vicoTheme = VicoTheme.lightTheme;
            }
        }
        composer.q(false);
        return vicoTheme;
    }
}
