// Stand-in for Compose ui's LayoutCoordinates under its minified name.
package c1

typealias O_2 = androidx.compose.ui.layout.LayoutCoordinates
