// Stand-in for Compose foundation's PaddingValues under a readable name.
package layouts

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues
