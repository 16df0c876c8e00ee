// kotlinx.coroutines' Mutex under its minified member name (e = unlock), and a stand-in for its waiter with its lock
// owner (b_2, K = owner), private to the library.
package u5

import kotlinx.coroutines.sync.Mutex

fun Mutex.e(owner: Any?) = unlock(owner)

class b_2(@JvmField val K: Any?)
