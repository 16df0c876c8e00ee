/*
 * Holds the composition local through which a chart theme can be provided, and resolves the theme
 * to draw with, falling back to the shared dark or light theme by the device's night mode when
 * none is provided.
 */
package app.chart.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;

public abstract class VicoThemes {
    public static final ProvidableCompositionLocal LocalVicoTheme = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    public static final VicoTheme currentVicoTheme(Composer composer) {
        composer.startReplaceGroup(862564104);
        VicoTheme vicoTheme = (VicoTheme) composer.consume(LocalVicoTheme);
        if (vicoTheme == null) {
            // no theme provided: follow the system night mode
            if ((((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32) {
                // 48 masks the night bits of uiMode and 32 means night is on; e.g. uiMode 33 gives
                // 32 and picks dark, while 17 gives 16 and picks light.
                vicoTheme = VicoTheme.darkTheme;
            } else {
                vicoTheme = VicoTheme.lightTheme;
            }
        }
        composer.endReplaceGroup();
        return vicoTheme;
    }
}
