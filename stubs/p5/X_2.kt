// Stand-in for kotlinx.coroutines' MutableStateFlow under its minified name: k = compareAndSet.
package p5

import kotlinx.coroutines.flow.MutableStateFlow

typealias X_2<T> = MutableStateFlow<T>

fun <T> MutableStateFlow<T>.k(expect: T, update: T) = compareAndSet(expect, update)
