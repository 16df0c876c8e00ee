// Stand-in for material3's ColorScheme under its minified name; the minified fields (constructor order) give packed colours.
package q0

import androidx.compose.material3.ColorScheme
import t0.packed

typealias V_2 = ColorScheme

val V_2.a get() = primary.packed()
val V_2.c get() = primaryContainer.packed()
val V_2.f get() = secondary.packed()
val V_2.h get() = secondaryContainer.packed()
val V_2.i get() = onSecondaryContainer.packed()
val V_2.n get() = background.packed()
val V_2.q get() = onSurface.packed()
val V_2.r get() = surfaceVariant.packed()
val V_2.s get() = onSurfaceVariant.packed()
val V_2.w get() = error.packed()
val V_2.B get() = outlineVariant.packed()
