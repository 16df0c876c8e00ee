// Stand-in for Compose ui-text's FontWeight under a readable name.
package font

typealias FontWeight = androidx.compose.ui.text.font.FontWeight
