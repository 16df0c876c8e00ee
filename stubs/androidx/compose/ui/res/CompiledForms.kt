// Stand-in overload for Compose ui's stringResource called in compiled form (id, composer).
package androidx.compose.ui.res

import androidx.compose.runtime.Composer

fun stringResource(id: Int, composer: Composer) = G3.o_2.a(id, composer)
