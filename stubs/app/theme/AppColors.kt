// Reader for a boxed Compose Color read from a composition local: color(color) = the packed colour.
package app.theme

import t0.color
import t0.packed

object AppColors {
    @JvmStatic fun color(color: Any) = color.color().packed()
}
