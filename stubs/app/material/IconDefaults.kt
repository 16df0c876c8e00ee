// Stand-in for material3's IconKt: Icon in compiled form.
package app.material

object IconDefaults {
    @JvmField val Icon = q0.E0_2::a
}
