// Stand-in for Compose foundation's RowKt: rowMeasurePolicy.
package layouts

object Rows {
    @JvmField val rowMeasurePolicy = a0.T_2::a
}
