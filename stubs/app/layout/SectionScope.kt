// Stand-in for Compose foundation's ColumnScope under a readable name.
package app.layout

typealias SectionScope = androidx.compose.foundation.layout.ColumnScope
