// material3's Typography with its title, body and caption styles under readable names.
package material

import androidx.compose.material3.Typography

val Typography.titleStyle get() = titleLarge
val Typography.bodyStyle get() = bodyMedium
val Typography.captionStyle get() = bodySmall
