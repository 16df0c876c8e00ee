package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import t0.show
import t0.slot

/** Shared screen pieces in the compiled form their Java callers use. */
object CommonScreens {
    /** [content] laid out in a box with [modifier]. */
    @JvmStatic fun Content(modifier: Modifier, content: Any, composer: Composer, changed: Int) =
        composer.show { Box(modifier) { slot(content)!!() } }
}
