// Stand-in for Compose foundation's ColumnKt: column = columnMeasurePolicy.
package app.layout

object ColumnPolicies {
    @JvmField val column = a0.u_2::a
}
