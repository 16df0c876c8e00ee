// androidx.concurrent's CallbackToFutureAdapter.Completer under its minified member names: b = set, c = setException.
package E1

import androidx.concurrent.futures.CallbackToFutureAdapter

fun CallbackToFutureAdapter.Completer<Any?>.b(value: Any?) = set(value)
fun CallbackToFutureAdapter.Completer<Any?>.c(error: Throwable) = setException(error)
