// Stand-in for material3's Typography under a readable name, with its title, body and caption styles.
package material

typealias Typography = androidx.compose.material3.Typography

val Typography.titleStyle get() = titleLarge
val Typography.bodyStyle get() = bodyMedium
val Typography.captionStyle get() = bodySmall
