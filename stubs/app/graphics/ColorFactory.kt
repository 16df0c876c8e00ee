// Stand-in for Compose ui's ColorKt/RectangleShapeKt: fromLong(argb) packed, rectangleShape.
package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

object ColorFactory {
    @JvmField val rectangleShape = RectangleShape
    @JvmStatic fun fromLong(argb: Long) = Color(argb).value.toLong()
}
