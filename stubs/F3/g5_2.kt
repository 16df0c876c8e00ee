// Stand-in for Compose ui's ClipKt: a(modifier, shape) = clip.
package F3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object g5_2 {
    @JvmStatic fun a(modifier: Modifier, shape: Shape) = modifier.clip(shape)
}
