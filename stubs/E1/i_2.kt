// Stands for androidx.concurrent's CallbackToFutureAdapter.Completer under its minified name: b = set, c = setException.
package E1

import androidx.concurrent.futures.CallbackToFutureAdapter

typealias i_2 = CallbackToFutureAdapter.Completer<Any?>

fun i_2.b(value: Any?) = set(value)
fun i_2.c(error: Throwable) = setException(error)
