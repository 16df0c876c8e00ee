// material3's ExposedDropdownMenuBoxScope under its minified member names: b() = menuAnchor, a(…) = ExposedDropdownMenu.
package q0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import t0.show
import t0.slot1

@Suppress("DEPRECATION")
fun ExposedDropdownMenuBoxScope.b() = Modifier.menuAnchor()

/**
 * Ignores scroll state, width matching, shape, colour, elevations and border; material3's defaults
 * apply instead.
 */
fun ExposedDropdownMenuBoxScope.a(
    expanded: Boolean, onDismissRequest: () -> Any?, modifier: Modifier?, scrollState: ScrollState?, matchTextFieldWidth: Boolean,
    shape: Shape?, containerColor: Long, tonalElevation: Float, shadowElevation: Float, border: BorderStroke?, content: Any,
    composer: Composer, changed: Int, changed1: Int
) = composer.show { ExposedDropdownMenu(expanded, { onDismissRequest() }, modifier ?: Modifier, content = slot1<ColumnScope>(content)!!) }
