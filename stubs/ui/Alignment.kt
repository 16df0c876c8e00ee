// Stand-in for Compose ui's Alignment under a readable name.
package ui

typealias Alignment = androidx.compose.ui.Alignment
