// Compose ui's Modifier.Node under the name the focus code uses.
package app.modifier

typealias Node = androidx.compose.ui.Modifier.Node
