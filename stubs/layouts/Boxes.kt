// Stand-in for Compose foundation's BoxKt: boxMeasurePolicy(alignment, propagateMinConstraints).
package layouts

object Boxes {
    @JvmField val boxMeasurePolicy = a0.q_2::e
}
