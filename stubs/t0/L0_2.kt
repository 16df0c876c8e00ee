// Stand-in for Compose runtime's State under its minified name.
package t0

typealias L0_2<T> = androidx.compose.runtime.State<T>
