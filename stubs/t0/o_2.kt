// Compose runtime's Composer under its minified member names, as extensions.
package t0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal

fun Composer.C() = skipping
fun Composer.Q() = skipToGroupEnd()
fun Composer.V(key: Int) = startReplaceGroup(key)
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.end(isNode: Boolean) = q(isNode)
fun Composer.L(): Any? = rememberedValue()
fun Composer.f0(value: Any?) = updateRememberedValue(value)
fun <T> Composer.l(key: CompositionLocal<T>): T = consume(key)
val Composer.O get() = inserting
val Composer.P get() = compoundKeyHash
fun Composer.n() = currentCompositionLocalMap
fun Composer.currentCompositionLocalMap() = currentCompositionLocalMap
fun Composer.Z() = startReusableNode()
fun <T> Composer.m(factory: () -> T) = createNode(factory)
fun Composer.i0() = useNode()
fun Composer.g(value: Any?) = changed(value)
fun Composer.i(value: Any?) = changedInstance(value)
fun Composer.e(value: Int) = changed(value)
fun Composer.isSkipping() = skipping
