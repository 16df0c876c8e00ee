// Stand-in for material3's TypographyKt: a = LocalTypography.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package q0

object U2_2 {
    @JvmField val a = androidx.compose.material3.LocalTypography
}
