// Stand-in for Compose foundation's ColumnKt: columnMeasurePolicy.
package layouts

object Columns {
    @JvmField val columnMeasurePolicy = a0.u_2::a
}
