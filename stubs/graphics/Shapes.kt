// Stand-in for Compose ui's RectangleShapeKt: RectangleShape.
package graphics

object Shapes {
    @JvmField val RectangleShape = androidx.compose.ui.graphics.RectangleShape
}
