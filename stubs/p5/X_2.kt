// Stand-in for kotlinx.coroutines' MutableStateFlow.compareAndSet under its minified name k.
package p5

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.k(expect: T, update: T) = compareAndSet(expect, update)
