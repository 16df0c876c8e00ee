// Stand-in for material3's TextKt: Text in compiled form.
package app.material

object TextDefaults {
    @JvmField val Text = q0.M2_2::b
}
