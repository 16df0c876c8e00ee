// Stand-in for Compose foundation's RowKt: rowPolicy = rowMeasurePolicy.
package app.layout

object BoxMeasurer {
    @JvmField val rowPolicy = a0.T_2::a
}
