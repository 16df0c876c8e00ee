package app.ui

import androidx.compose.runtime.Composer
import app.dashboard.ComposeForms

/** A bottom sheet's heading (title, subtitle, close) over its content. */
object BottomSheetLayout {
    @JvmStatic fun Content(title: String, subtitle: String?, onDismiss: Function0<*>, content: Any, composer: Composer, changed: Int, default: Int) =
        ComposeForms.FormSheet(title, subtitle, onDismiss, content, composer, changed, default)
}
