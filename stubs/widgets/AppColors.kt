// Reader for a boxed Compose Color read from a composition local: value(color) = the packed colour.
package widgets

import t0.color
import t0.packed

object AppColors {
    @JvmStatic fun value(color: Any) = color.color().packed()
}
