// Stand-in for material3's ProgressIndicatorKt: CircularProgressIndicator in compiled form.
package material

object ProgressIndicators {
    @JvmField val CircularProgressIndicator = q0.U1_2::a
}
