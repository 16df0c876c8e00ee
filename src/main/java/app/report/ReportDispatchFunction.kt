/*
 * A single callback class whose integer kind picks among unrelated bodies: building a chart
 * series, setting image semantics, flagging journal errors, rendering collections and maps as
 * strings without recursing into themselves, and forwarding to serialization and density helpers.
 * Both the argument and the captured value are cast separately for each kind, so a mismatched pair
 * throws ClassCastException. Kinds 0, 1, 2 and 10 return Unit, and the rest return a string or
 * whatever the forwarded call returns.
 */
package app.report

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import app.cache.JournalDiskCache
import app.chart.ChartTransaction
import app.chart.LinePartial
import app.series.SeriesBuilder
import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import app.chart.*

// One-argument callback; kind selects which body runs against the captured value.
class ReportDispatchFunction(val kind: Int, val captured: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 builds series from the captured list and appends them to the transaction
                // as one line partial.
                val transaction = value as ChartTransaction
                val items = captured as ArrayList<*>
                val builder = SeriesBuilder()
                builder.series(items)
                transaction.partials.add(LinePartial(builder.seriesList))
                Unit
            }
            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Kind 1 marks the node as an image described by the captured string.
                receiver.contentDescription = captured as String
                receiver.role = Role.Image
                Unit
            }
            2 -> {
                // Kind 2 only checks that the argument is an IOException and then sets the cache's
                // journal error flag, whatever the exception says.
                value as IOException
                (captured as JournalDiskCache).hasJournalErrors = true
                Unit
            }
            // Kind 3 prints one collection element, and prints a placeholder when the element is
            // the collection itself, so toString cannot recurse forever.
            3 -> if (value === (captured as AbstractCollection<*>)) "(this Collection)" else value.toString()
            4 -> {
                val entry = value as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Kind 4 does the same for both halves of a map entry, so an entry whose key is k
                // and whose value is the map itself gives "k=(this Map)".
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val entryValue = entry.value
                keyPart.append(if (entryValue !== map) entryValue.toString() else "(this Map)").toString()
            }
            5 -> {
                // Kinds 5 through 9 only cast the argument and the captured value and forward
                // them, returning the helper's result unchanged.
                val index = value as Int
                SerialDescriptorImpl.b(captured as SerialDescriptorImpl, index)
            }
            6 -> ObjectSerializer.a(captured as ObjectSerializer<*>, value as ClassSerialDescriptorBuilder)
            7 -> {
                val index = value as Int
                PluginGeneratedSerialDescriptor.a(captured as PluginGeneratedSerialDescriptor, index)
            }
            8 -> TripleSerializer.a(captured as TripleSerializer<*, *, *>, value as ClassSerialDescriptorBuilder)
            9 -> SerializersModuleCollector.DefaultImpls.a(captured as KSerializer<*>, value as List<*>)
            10 -> {
                // Kind 10 ignores which Throwable arrived and just runs the captured zero-argument
                // action.
                value as Throwable
                (captured as () -> Any?).invoke()
                Unit
            }
            else -> {
                // Any other kind converts the Float to sp units and passes it to the captured
                // Density, returning that call's result.
                val size = (value as Float).sp
                (captured as Density).b0(size)
            }
        }
    }
}
