// Stands for kotlinx.coroutines.CoroutineScope.
package m5

typealias w_2 = kotlinx.coroutines.CoroutineScope
