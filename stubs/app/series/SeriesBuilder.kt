// Stand-in for Vico's LineCartesianLayerModel.BuilderScope: series(y values) adds a line series with x = 0, 1, 2 ….
package app.series

import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel

class SeriesBuilder {
    val seriesList = mutableListOf<List<LineCartesianLayerModel.Entry>>()
    fun series(y: Collection<*>) {
        seriesList += y.mapIndexed { x, v -> LineCartesianLayerModel.Entry(x, v as Number) }
    }
}
