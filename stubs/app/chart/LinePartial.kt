// Stand-in for Vico's LineCartesianLayerModel.Partial under a readable name.
package app.chart

typealias LinePartial = com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel.Partial
