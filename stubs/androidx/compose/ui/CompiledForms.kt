// Stand-in for Compose ui's materializeModifier (hidden in 1.7), called as materializeModifier(composer, m) and composer.materializeModifier(m).
package androidx.compose.ui

import androidx.compose.runtime.Composer

@JvmName("materializeOf")
fun materializeModifier(composer: Composer, modifier: Modifier) = composer.materialize(modifier)

fun Composer.materializeModifier(modifier: Modifier) = materialize(modifier)
