/*
 * Builds the app's Material 3 light colour scheme from a workspace ThemeDto and wraps content in
 * it. The static entry points take a Composer and an untyped content slot for callers that pass
 * those, and both end in the composable CustomSheet. Each colour falls back to the default
 * ThemeDto's value when the workspace's string cannot be parsed.
 */
package styles

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import api.dto.ThemeDto
import t0.show
import t0.slot

/** The app's theme: Material 3 coloured from the workspace's ThemeDto. */
object DetailsStyles {
    @JvmStatic fun CustomSheet(theme: ThemeDto, content: Any, composer: Composer, changed: Int) = composer.show { CustomSheet(theme, slot(content)!!) }

    /**
     * Same arguments and result as the static CustomSheet above.
     */
    @JvmStatic fun showThemeDetails(theme: ThemeDto, content: Any, composer: Composer, changed: Int) = CustomSheet(theme, content, composer, changed)

    @Composable
    fun CustomSheet(theme: ThemeDto, content: @Composable () -> Unit) {
        // A ThemeDto built with no arguments supplies the fallbacks; its values must parse,
        // because parseColor in the getOrElse branch is not guarded.
        val defaults = ThemeDto()
        // A colour the workspace sends in a form Android cannot read keeps the default one.
        fun color(hex: String, default: String) = Color(runCatching { android.graphics.Color.parseColor(hex) }.getOrElse { android.graphics.Color.parseColor(default) })
        // Parsed once and used for both background and surface.
        val surface = color(theme.surfaceColor, defaults.surfaceColor)
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = color(theme.primaryColor, defaults.primaryColor),
                secondary = color(theme.secondaryColor, defaults.secondaryColor),
                tertiary = color(theme.accentColor, defaults.accentColor),
                background = surface,
                surface = surface,
            ),
            content = content,
        )
    }
}
