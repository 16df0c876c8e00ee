// material3's ColorScheme under its minified field names (constructor order), giving packed colours.
package q0

import androidx.compose.material3.ColorScheme
import t0.packed

/**
 * Only eleven of ColorScheme's colours get getters in this stub.
 */
val ColorScheme.a get() = primary.packed()
val ColorScheme.c get() = primaryContainer.packed()
val ColorScheme.f get() = secondary.packed()
val ColorScheme.h get() = secondaryContainer.packed()
val ColorScheme.i get() = onSecondaryContainer.packed()
val ColorScheme.n get() = background.packed()
val ColorScheme.q get() = onSurface.packed()
val ColorScheme.r get() = surfaceVariant.packed()
val ColorScheme.s get() = onSurfaceVariant.packed()
val ColorScheme.w get() = error.packed()
val ColorScheme.B get() = outlineVariant.packed()
