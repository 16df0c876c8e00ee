// Stand-in for Compose foundation's RowScope under a readable name.
package app.layout

typealias ArrangementSpacing = androidx.compose.foundation.layout.RowScope
