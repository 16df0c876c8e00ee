// Helpers for the stand-ins: run a real composable through a given Composer, and convert compiled-form values.
package t0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
fun Composer.show(content: @Composable () -> Unit) { (content as (Composer, Int) -> Any?)(this, 1) }

@Suppress("UNCHECKED_CAST")
fun <T> Composer.get(content: @Composable () -> T): T {
    var result: Any? = null
    show { result = content() }
    return result as T
}

fun Int.bit(i: Int) = (this shr i) and 1 != 0

fun Long.color() = Color(toULong())

fun Any.color(): Color = if (this is Color) this else (this as Long).color()

fun Color.packed() = value.toLong()

fun Number.dp() = toFloat().dp

@Suppress("UNCHECKED_CAST")
fun slot(f: Any?): (@Composable () -> Unit)? = f?.let { { (it as (Composer, Int) -> Any?)(currentComposer, 0) } }

fun <S> slot1(f: Any?): (@Composable S.() -> Unit)? = f?.let { { call(it, this, composer = currentComposer) } }

@Suppress("UNCHECKED_CAST")
fun call(f: Any, a: Any?, b: Any? = null, composer: Composer, twoArgs: Boolean = false): Any? = when {
    f is ComposableLambda -> if (twoArgs) f.invoke(a, b, composer, 0) else f.invoke(a, composer, 0)
    twoArgs -> (f as (Any?, Any?, Composer, Int) -> Any?)(a, b, composer, 0)
    else -> (f as (Any?, Composer, Int) -> Any?)(a, composer, 0)
}
