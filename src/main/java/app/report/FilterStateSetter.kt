/*
 * Writes a callback value into a shared MutableState. The field code chosen at construction
 * decides which cast or mapping runs, so one instance serves one filter. Most codes cast to
 * String, Boolean, ProductUnitEntity, ProductCategoryEntity or CustomerEntity and store the value
 * unchanged. Code 12 maps a stock label to a short key, and code 21 lower-cases text. Any code
 * above 28 falls to the CustomerEntity cast.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.cache.query.CustomerEntity
import app.cache.query.ProductCategoryEntity
import app.cache.query.ProductUnitEntity
import java.util.Locale

/**
 * field must agree with the type the caller passes: a String sent to a Boolean code throws
 * ClassCastException.
 */
class FilterStateSetter(
    val store: MutableState<Any?>,
    val field: Int
) : (Any?) -> Unit {
    /**
     * Every cast is to a non-nullable type, so a null t throws in each branch instead of clearing
     * the state.
     */
    override fun invoke(t: Any?) {
        when (field) {
            0 -> {
                val value = t as String
                val options = ReportFilterDefaults.options
                store.value = value
            }

            1 -> {
                val value = t as String
                val options = ReportFilterDefaults.options
                store.value = value
            }

            2 -> {
                val value = t as String
                val options = ReportFilterDefaults.options
                store.value = value
            }

            3 -> {
                val value = t as String
                val options = ReportFilterDefaults.options
                store.value = value
            }

            4 -> store.value = t as Boolean

            5 -> {
                val value = t as String
                val options = ReportFilterDefaults.options
                store.value = value
            }

            6 -> store.value = t as Boolean

            7 -> {
                val value = t as String
                val options = ReportFilterDefaults.options
                store.value = value
            }

            8 -> store.value = t as String

            9 -> store.value = t as ProductUnitEntity

            10 -> store.value = t as ProductUnitEntity

            11 -> store.value = t as ProductCategoryEntity

            // Matching is exact and case-sensitive: "Low Stock" stores "low", while "low stock",
            // "All" or any other label stores "all".
            12 -> {
                // Stock filter label to its query key
                val raw = t as String
                store.value = when (raw) {
                    "In Stock" -> "in"
                    "Low Stock" -> "low"
                    "Out of Stock" -> "out"
                    else -> "all"
                }
            }

            13 -> store.value = t as ProductCategoryEntity

            14 -> store.value = t as String

            15 -> store.value = t as String

            16 -> store.value = t as String

            17 -> store.value = t as Boolean

            18 -> store.value = t as Boolean

            19 -> store.value = t as String

            20 -> store.value = t as String

            // Locale.ROOT keeps the result the same on every device: "Pending" stores "pending".
            21 -> {
                val value = t as String
                store.value = value.lowercase(Locale.ROOT)
            }

            22 -> store.value = t as Boolean

            23 -> store.value = t as String

            24 -> store.value = t as String

            25 -> store.value = t as String

            26 -> store.value = t as String

            27 -> store.value = t as CustomerEntity

            28 -> store.value = t as CustomerEntity

            else -> store.value = t as CustomerEntity
        }
    }
}
