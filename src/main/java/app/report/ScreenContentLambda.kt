/*
 * Holds four composable content blocks chosen by _arity and kept as shared instances in the
 * companion. Mode 0 draws the report title string through q0.M2_2.b, and modes 1 to 3 pass
 * placeholder strings for the profit chart, top products and unpaid credit to ReportContent. The
 * companion field names do not match what each instance draws; itemContent, for example, renders
 * the profit chart placeholder, so go by the _arity value.
 */
package app.report

import app.R
import app.components.ReportContent
import t0.*
import androidx.compose.runtime.Composer

class ScreenContentLambda(val _arity: Int) : (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (_arity) {
            0 -> {
                // With changed 16, 16 and 17 equals 16; if composer.C() is also true, Q is called
                // and nothing is emitted. Every branch repeats this check.
                if (changed and 17 == 16 && composer.C()) {
                    composer.Q()
                    return
                }
                q0.M2_2.b(
                    G3.o_2.a(R.string.report, composer),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            }

            1 -> {
                if (changed and 17 == 16 && composer.C()) {
                    composer.Q()
                    return
                }
                ReportContent(
                    G3.o_2.a(
                        R.string.placeholder_profit_chart,
                        composer,
                    ),
                    composer,
                    0,
                )
            }

            2 -> {
                if (changed and 17 == 16 && composer.C()) {
                    composer.Q()
                    return
                }
                ReportContent(
                    G3.o_2.a(
                        R.string.placeholder_top_products,
                        composer,
                    ),
                    composer,
                    0,
                )
            }

            else -> {
                // Any _arity above 2 renders the unpaid-credit placeholder.
                if (changed and 17 == 16 && composer.C()) {
                    composer.Q()
                    return
                }
                ReportContent(
                    G3.o_2.a(
                        R.string.placeholder_unpaid_credit,
                        composer,
                    ),
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * One instance per mode, so callers reuse these objects rather than building a new lambda each
     * time.
     */
    companion object {
        @JvmField
        val textButtonContent =
            ScreenContentLambda(0)
        @JvmField
        val itemContent =
            ScreenContentLambda(1)
        @JvmField
        val itemIconContent =
            ScreenContentLambda(2)
        @JvmField
        val itemImageContent =
            ScreenContentLambda(3)
    }
}
