// Stand-in for material3's Typography under a readable name, with its title, body and caption styles.
package app.material

typealias TextColors = androidx.compose.material3.Typography

val TextColors.title get() = titleLarge
val TextColors.body get() = bodyMedium
val TextColors.caption get() = bodySmall
