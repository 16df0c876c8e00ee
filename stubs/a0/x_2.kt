// Stand-in for Compose foundation's ColumnScope under its minified name.
package a0

typealias x_2 = androidx.compose.foundation.layout.ColumnScope
