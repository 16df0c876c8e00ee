// Stand-in for Coil's SingletonAsyncImageKt: b(model, description, modifier, contentScale, …) = AsyncImage.
package M2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import t0.show

object w_2 {
    @JvmStatic fun b(model: Any?, description: String?, modifier: Modifier?, contentScale: ContentScale, composer: Composer, changed: Int, mask: Int) =
        composer.show { AsyncImage(model = model, contentDescription = description, modifier = modifier ?: Modifier, contentScale = contentScale) }
}
