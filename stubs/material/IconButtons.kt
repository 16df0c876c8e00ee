// Stand-in for material3's IconButtonKt: IconButton in compiled form.
package material

object IconButtons {
    @JvmField val IconButton = q0.P0_2::k
}
