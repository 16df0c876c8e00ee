// Stand-in for Compose ui's ColorKt: fromLong(argb) packed.
package app.graphics

import androidx.compose.ui.graphics.Color

object ColorFactory {
    @JvmStatic fun fromLong(argb: Long) = Color(argb).value.toLong()
}
