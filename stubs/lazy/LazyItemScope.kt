// Stand-in for Compose foundation's LazyItemScope under a readable name.
package lazy

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
