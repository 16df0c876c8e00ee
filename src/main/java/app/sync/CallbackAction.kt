/*
 * Implements one single-argument callback whose behavior is picked by an integer kind, casting the
 * two captured values and the argument to the types that branch expects. Branches cover building a
 * JSON status field, resolving a server id by local key, resetting Compose states, forwarding the
 * first scanned barcode once, filling a lazy grid and recomputing chart ranges from a model. Every
 * branch except the last returns Unit.
 */
package app.sync

import app.cache.query.FinanceRecordEntity
import app.cache.query.ProductEntity
import app.report.PairingItemListContent
import app.report.setIntState
import app.state.DashboardViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import r4.a
import r4.A
import u5.e
import t0.*
import c0.*
import G4.*
import E4.*
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.common.Barcode
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.MutableCartesianChartRanges
import kotlinx.coroutines.sync.Mutex

/** Several small callbacks over two captured values, selected by [kind]. */
class CallbackAction(
    private val target: Any?,
    private val kind: Int,
    private val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Builds a kind-0 callback with the action word as target and the record as the fallback
     * status source.
     */
    constructor(action: String, syncRepository: SyncRepository, record: FinanceRecordEntity) : this(action, 0, record)

    /**
     * Any kind outside 0 to 8 runs the chart-range branch; an argument of the wrong type fails at
     * that branch's cast.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val builder = arg as JsonObjectBuilder
            // Known actions map to their past tense, e.g. "cancel" gives "cancelled"; any other
            // action keeps the record's current server status.
            builder.put(key = "status", value = when (target as String) {
                "approve" -> "approved"
                "dispatch" -> "dispatched"
                "receive" -> "received"
                "cancel" -> "cancelled"
                else -> (extra as FinanceRecordEntity).serverJsonObject().firstString("status")
            })
            Unit
        }
        1 -> {
            val localKey = arg as String
            // Falls back to 0 when no record has this local key or the matching record's server id
            // is null.
            val serverId = (extra as List<FinanceRecordEntity>).firstOrNull { it.localKey == localKey }?.serverId ?: 0L
            (target as (Long) -> Unit)(serverId)
            Unit
        }
        2 -> {
            (target as MutableIntState).e(arg as Int)
            setIntState(extra as MutableIntState, 0)
            Unit
        }
        3 -> {
            val value = (arg as List<Barcode>).firstOrNull()?.a?.A()
            // The flag flips from false to true only once, so the callback fires for the first
            // non-blank barcode and later scans are ignored until the flag is reset; blank or
            // missing results leave the flag untouched.
            if (!value.isNullOrBlank() && (target as AtomicBoolean).compareAndSet(false, true)) {
                (extra as (String) -> Unit)(value)
            }
            Unit
        }
        4 -> {
            // Adds one grid item per entry of the captured list.
            val scope = arg as LazyGridScope
            val items = target as ArrayList<ProductEntity>
            val size = items.size
            val contentType = D1.g_2(items, 2)
            val content = PairingItemListContent(items, extra as DashboardViewModel)
            val itemContent = B0.f_2(699646206, content, true)
            val interval = c0.e_2(c0.f_2.L, contentType, itemContent)
            scope.b.b(size, interval)
            Unit
        }
        5 -> {
            val value = arg as String
            (target as DashboardViewModel).addProductByQuery(value)
            (extra as MutableState<Any?>).value = false
            Unit
        }
        6 -> {
            (target as MutableState<Any?>).value = arg as ProductEntity
            (extra as MutableState<Any?>).value = null
            Unit
        }
        7 -> {
            (target as n5.c_2).L.removeCallbacks(extra as Runnable)
            Unit
        }
        8 -> {
            (target as Mutex).e((extra as u5.b_2).K)
            Unit
        }
        else -> {
            val model = arg as CartesianChartModel?
            val ranges = target as MutableCartesianChartRanges
            // Ranges are cleared to defaults before measuring so values from the previous model do
            // not carry over.
            ranges.a = null
            ranges.b = null
            ranges.c = LinkedHashMap()
            ranges.d = 1.0
            val value = if (model != null) {
                val layer = (extra as J4.i_2).a as CartesianChart
                ranges.d = (layer.d.invoke(model) as Number).toDouble()
                val measure = layer.o
                // The ranges are attached to the measure before the layer call that receives it.
                measure.J = ranges
                layer.c(model, measure)
                G4.K_2(ranges)
            } else {
                G4.n_2.a
            }
            value
        }
    }
}
