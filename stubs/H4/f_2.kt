// Stand-in for Vico's CartesianLayerPadding built from one scalable start/end padding in dp.
package H4

import com.patrykandpatrick.vico.core.cartesian.layer.CartesianLayerPadding

fun f_2(dp: Float) = CartesianLayerPadding(dp, dp, 0f, 0f)
