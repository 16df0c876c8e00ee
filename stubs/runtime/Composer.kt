// Stand-in for Compose runtime's Composer under a readable name.
package runtime

typealias Composer = androidx.compose.runtime.Composer
