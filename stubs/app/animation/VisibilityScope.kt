// Stand-in for Compose animation's AnimatedVisibilityScope under a readable name.
package app.animation

typealias VisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
