/*
 * Implements a single-argument function whose result is chosen by an integer kind: building API
 * paths from ids, reading names from records, reformatting and quoting strings, or casting the
 * argument and returning a fixed value.
 */
package app.sync

import app.cache.query.CustomerEntity
import app.cache.query.FinanceRecordEntity
import app.dashboard.ComposeForms
import app.state.ActionKind
import java.util.Locale
import androidx.compose.ui.layout.LayoutCoordinates
import coil.compose.AsyncImagePainter
import com.patrykandpatrick.vico.core.common.data.ExtraStore

/** Several small single-argument lambdas, selected by [kind]. */
class MultiFunction(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Appends the id to a relative path, e.g. 42 gives "api/v1/expenses/42/delete".
        0 -> "api/v1/expenses/" + (arg as Long) + "/delete"
        1 -> "api/v1/suppliers/" + (arg as Long) + "/delete"
        2 -> "api/v1/purchases/" + (arg as Long)
        3 -> { arg as ExtraStore; H4.f_2(8.0f) }
        4 -> { val value = arg as ActionKind; value.name }
        5 -> (arg as String).replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        // These branches only check the argument type by casting and return Unit.
        6 -> { arg as String; Unit }
        // Lowercases with a fixed locale before capitalizing, e.g. "CASH" gives "Cash"; kind 5
        // only capitalizes the first character and leaves the rest unchanged.
        7 -> (arg as String).lowercase(Locale.US).replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.US) else char.toString()
        }
        8 -> ComposeForms.firstValue(ComposeForms.recordJson(arg as FinanceRecordEntity), "name", "supplier_name", "reference", "transfer_number")
        9 -> ComposeForms.firstValue(ComposeForms.recordJson(arg as FinanceRecordEntity), "name")
        10 -> (arg as CustomerEntity).serverId
        11 -> { arg as String; Unit }
        12 -> { arg as String; Unit }
        // Wraps the text in double quotes and doubles any inner quotes, e.g. a"b gives "a""b".
        13 -> "\"" + (arg as String).replace("\"", "\"\"") + "\""
        14 -> { arg as String; Unit }
        15 -> { arg as String; Unit }
        16 -> { arg as String; Unit }
        17 -> { arg as String; Unit }
        18 -> { arg as String; Unit }
        19 -> { arg as Int; Unit }
        20 -> { arg as String; Unit }
        21 -> { arg as String; Unit }
        22 -> arg as Int
        23 -> { arg as String; Unit }
        24 -> { arg as Int; 0 }
        25 -> { arg as ExtraStore; 1 }
        26 -> { arg as ExtraStore; 0 }
        27 -> { arg as LayoutCoordinates?; Unit }
        28 -> arg as AsyncImagePainter.State?
        else -> { arg as Any; e.c_2.K.invoke() }
    }
}
