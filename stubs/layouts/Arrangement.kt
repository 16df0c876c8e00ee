// Stand-in for Compose foundation's Arrangement under a readable name.
package layouts

typealias Arrangement = androidx.compose.foundation.layout.Arrangement
