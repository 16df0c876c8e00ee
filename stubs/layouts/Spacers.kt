// Stand-in for Compose foundation's SpacerKt: Spacer(modifier, composer).
package layouts

object Spacers {
    @JvmField val Spacer = a0.e_2::a
}
