// Stand-in for Compose runtime's DisposableEffectScope under its minified name.
package t0

typealias E_2 = androidx.compose.runtime.DisposableEffectScope
