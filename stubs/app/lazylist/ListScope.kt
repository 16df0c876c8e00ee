// Stand-in for Compose foundation's LazyListScope under a readable name.
package app.lazylist

typealias ListScope = androidx.compose.foundation.lazy.LazyListScope
