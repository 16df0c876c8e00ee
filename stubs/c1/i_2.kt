// Stand-in for Compose ui's ContentScale.Companion: a = Crop.
package c1

object i_2 {
    @JvmField val a = androidx.compose.ui.layout.ContentScale.Crop
}
