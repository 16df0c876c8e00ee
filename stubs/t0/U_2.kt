// Stand-in for Compose runtime's MutableState under its minified name.
package t0

typealias U_2<T> = androidx.compose.runtime.MutableState<T>
