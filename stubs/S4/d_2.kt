// Stands for kotlin.coroutines.Continuation.
package S4

typealias d_2 = kotlin.coroutines.Continuation<Any?>
