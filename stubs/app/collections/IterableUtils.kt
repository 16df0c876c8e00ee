// Stands for kotlin.collections.CollectionsKt.throwCountOverflow: a count past Int.MAX_VALUE.
package app.collections

object IterableUtils {
    @JvmStatic fun throwCountOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")
}
