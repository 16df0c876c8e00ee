// Stand-in for material3's TypographyKt: LocalTypography.
package material

object Typographies {
    @JvmField val LocalTypography = q0.U2_2.a
}
