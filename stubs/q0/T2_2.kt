// Stand-in for material3's Typography under its minified name; the minified fields follow declaration order.
package q0

import androidx.compose.material3.Typography

typealias T2_2 = Typography

val T2_2.c get() = displaySmall
val T2_2.e get() = headlineMedium
val T2_2.g get() = titleLarge
val T2_2.h get() = titleMedium
val T2_2.k get() = bodyMedium
val T2_2.l get() = bodySmall
val T2_2.m get() = labelLarge
val T2_2.n get() = labelMedium
val T2_2.o get() = labelSmall
