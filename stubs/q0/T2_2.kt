// material3's Typography under its minified field names; they follow declaration order.
package q0

import androidx.compose.material3.Typography

val Typography.c get() = displaySmall
val Typography.e get() = headlineMedium
val Typography.g get() = titleLarge
val Typography.h get() = titleMedium
val Typography.k get() = bodyMedium
val Typography.l get() = bodySmall
val Typography.m get() = labelLarge
val Typography.n get() = labelMedium
val Typography.o get() = labelSmall
