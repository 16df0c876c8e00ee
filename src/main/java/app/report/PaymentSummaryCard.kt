/*
 * Composable content for a payment summary column with these rows in order: header, subtotal,
 * amount entry, optional discount, VAT with a checkbox, and total. The money figures arrive
 * precomputed in the constructor and are only formatted here through
 * CheckoutScreens.formatCurrency. Input goes back through three handlers built from viewModel and
 * state: SummaryButtonClick, AmountInputChange and ViewModelToggle(viewModel, 2). Each handler is
 * stored with composer.f0 and read back through composer.L(). Every composer.Z() sequence is
 * paired with a later composer.q(true), so a row must be added or removed as a whole sequence.
 */
package app.report

import app.dashboard.CheckoutScreens
import app.state.DashboardViewModel
import app.state.UiState
import t0.*
import q0.*
import M0.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * discount, subtotal, vatAmount and total are display values; nothing in this class recomputes
 * them or checks them against each other.
 */
class PaymentSummaryCard(
    val discount: Double,
    val subtotal: Double,
    val viewModel: DashboardViewModel,
    val state: UiState,
    val vatAmount: Double,
    val total: Double,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val cardScope = scope as ColumnScope
        val composer = composerArg as Composer
        val dirty = (changedArg as Number).toInt()
        // Skips the whole card only when bit 0 of dirty is clear, bit 4 is set and composer.C()
        // returns true. For example, dirty 16 can skip, but 17 never does.
        if (dirty and 0x11 == 16 && composer.C()) {
            composer.Q()
            return Unit
        }
        // Every row modifier below starts from emptyModifier rather than from modifier, so the
        // column's 20f setting is applied only once.
        val emptyModifier = F0.n_2.J
        val modifier = androidx.compose.foundation.layout.a_2.f(emptyModifier, 20f)
        val columnMeasurePolicy = a0.u_2.a(a0.m_2.g(16f), F0.b_2.V, composer, 6)
        val keyHash = composer.P
        val localMap = composer.n()
        val materializedModifier = F0.a_2.d(modifier, composer)
        // factory and setKeyHash are read once and reused by all six nested blocks, which repeat
        // the column's order of steps. That order is composer.P, composer.n(), the modifier,
        // composer.Z(), the composer.O branch, then the t0.d_2.R calls.
        val factory = e1.i_2.b
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, columnMeasurePolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap, composer)
        val setKeyHash = e1.i_2.f
        if (composer.O || composer.L() != keyHash) {
            A.f_2.y(keyHash, composer, keyHash, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier, composer)
        // The header and the "TOTAL AMOUNT" label use separate Color.b(0.7f, ...) calls, so
        // changing one colour leaves the other as it is.
        val headerStyle = q0.P0_2.w(composer).o
        q0.M2_2.b(
            "PAYMENT SUMMARY",
            null,
            Color.b(0.7f, q0.P0_2.t(composer).i),
            0L,
            null,
            s1.k_2.P,
            null,
            F3.k0_2.b(1),
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            headerStyle,
            composer,
            12779526,
            0,
            65370
        )

        // Subtotal row
        val rowModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val rowMeasurePolicy = a0.T_2.a(a0.m_2.f, F0.b_2.S, composer, 6)
        val keyHash2 = composer.P
        val localMap2 = composer.n()
        val materializedModifier2 = F0.a_2.d(rowModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, rowMeasurePolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap2, composer)
        if (composer.O || composer.L() != keyHash2) {
            A.f_2.y(keyHash2, composer, keyHash2, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier2, composer)
        q0.M2_2.b(
            "Subtotal",
            null,
            0L,
            0L,
            null,
            s1.k_2.M,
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
            196614,
            0,
            131038
        )
        q0.M2_2.b(
            CheckoutScreens.formatCurrency(subtotal),
            null,
            0L,
            0L,
            null,
            s1.k_2.O,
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
            196608,
            0,
            131038
        )
        // Pairs with the composer.Z() at 334, ending the subtotal row before the amount entry row
        // begins.
        composer.q(true)

        // Amount entry row: button next to a text field
        val inputRowModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val inputRowPolicy = a0.T_2.a(a0.m_2.g(8f), F0.b_2.S, composer, 6)
        val keyHash3 = composer.P
        val localMap3 = composer.n()
        val materializedModifier3 = F0.a_2.d(inputRowModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, inputRowPolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap3, composer)
        if (composer.O || composer.L() != keyHash3) {
            A.f_2.y(keyHash3, composer, keyHash3, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier3, composer)
        val rowScope = a0.V_2.a
        val buttonShape = h0.e_2.a(10f)
        val buttonPadding = a0.O_2(0f, 0f, 0f, 0f)
        val buttonModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.p(emptyModifier, 96f), 56f)
        // This composer.V key and the composer.q(false) at 425 bracket the cached click handler.
        // The same bracket shape, with other keys, appears at 433 and 554.
        composer.V(2024550802)
        // Uses or rather than ||, so both composer.i calls run on every pass whatever the first
        // one returns.
        val changed = composer.i(viewModel) or composer.i(state)
        var cachedLambda = composer.L()
        val empty = t0.l_2.a
        // A new SummaryButtonClick is built only if a composer.i call returned true or
        // composer.L() gave the t0.l_2.a marker. Otherwise the cached object is reused unchanged.
        if (changed || cachedLambda === empty) {
            cachedLambda = SummaryButtonClick(viewModel, state)
            composer.f0(cachedLambda)
        }
        val onClick = cachedLambda as Function0<Any?>
        composer.q(false)
        q0.P0_2.m(onClick, buttonModifier, false, buttonShape, null, null, null, buttonPadding, null, B0.k_2.b(-1875454774, StateBoundContent(state, 8), composer), composer, 817889328, 372)
        // Non-zero amounts go through Double.toString, so 2500.0 shows as "2500.0" and 12.5 as
        // "12.5".
        val inputAmount = state.inputAmount
        // A zero amount shows an empty field
        val amountText = if (inputAmount == 0.0) "" else inputAmount.toString()
        val fieldModifier = a0.V_2.a(rowScope, emptyModifier)
        val keyboardOptions = i0.P_2(3, 123)
        val fieldShape = h0.e_2.a(10f)
        composer.V(2024572300)
        val fieldChanged = composer.i(viewModel) or composer.i(state)
        var cachedChange = composer.L()
        // Uses the same guard as the click handler: AmountInputChange is rebuilt when viewModel or
        // state is flagged or the t0.l_2.a marker comes back, then it is stored with composer.f0.
        if (fieldChanged || cachedChange === empty) {
            cachedChange = AmountInputChange(viewModel, state)
            composer.f0(cachedChange)
        }
        val onValueChange = cachedChange as Function1<Any?, Any?>
        composer.q(false)
        q0.L1.a(
            amountText, onValueChange, fieldModifier, false, false, null, null, ReportComposableSingletons.amountPlaceholder,
            null, null, null, null, null, false, null, keyboardOptions, null, false, 0, 0, null, fieldShape, null,
            composer, 12582912, 196608, 0, 6258552
        )
        // Pairs with the composer.Z() at 400, closing the amount entry row.
        composer.q(true)

        // Discount row is only shown when a discount applies
        composer.V(913864744)
        val discountAmount = discount
        // Only a strictly positive discount gets a row; 0.0 or a negative value skips it. The
        // surrounding composer.V and composer.q(false) calls run either way.
        if (discountAmount > 0.0) {
            val discountRowModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
            val discountRowPolicy = a0.T_2.a(a0.m_2.f, F0.b_2.S, composer, 6)
            val keyHash4 = composer.P
            val localMap4 = composer.n()
            val materializedModifier4 = F0.a_2.d(discountRowModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            t0.d_2.R(e1.i_2.e, discountRowPolicy, composer)
            t0.d_2.R(e1.i_2.d, localMap4, composer)
            if (composer.O || composer.L() != keyHash4) {
                A.f_2.y(keyHash4, composer, keyHash4, setKeyHash)
            }
            t0.d_2.R(e1.i_2.c, materializedModifier4, composer)
            q0.M2_2.b(
                "Discount",
                null,
                q0.P0_2.t(composer).w,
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
                6,
                0,
                131066
            )
            // Uses the same scheme colour w as the "Discount" label. The text comes from q.t_2.c
            // given "-" and the formatted amount, for example "-" with formatCurrency(500.0).
            q0.M2_2.b(
                q.t_2.c("-", CheckoutScreens.formatCurrency(discountAmount)),
                null,
                q0.P0_2.t(composer).w,
                0L,
                null,
                s1.k_2.O,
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
                196608,
                0,
                131034
            )
            // Pairs with the composer.Z() at 458, so it must stay inside the if.
            composer.q(true)
        }
        // Closes the composer.V bracket opened before the discount check, whether or not the row
        // was drawn.
        composer.q(false)

        // VAT row
        val vatRowModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        // The VAT row nests a second row, set up from 538, that holds the checkbox and its label.
        // The VAT amount follows as the outer row's last child.
        val vatRowPolicy = a0.T_2.a(a0.m_2.f, F0.b_2.T, composer, 54)
        val keyHash5 = composer.P
        val localMap5 = composer.n()
        val materializedModifier5 = F0.a_2.d(vatRowModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, vatRowPolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap5, composer)
        if (composer.O || composer.L() != keyHash5) {
            A.f_2.y(keyHash5, composer, keyHash5, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier5, composer)
        val checkboxRowPolicy = a0.T_2.a(a0.m_2.a, F0.b_2.T, composer, 48)
        val keyHash6 = composer.P
        val localMap6 = composer.n()
        val materializedModifier6 = F0.a_2.d(emptyModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, checkboxRowPolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap6, composer)
        if (composer.O || composer.L() != keyHash6) {
            A.f_2.y(keyHash6, composer, keyHash6, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier6, composer)
        composer.V(1864293114)
        // Only viewModel guards this handler, matching what ViewModelToggle captures: viewModel
        // and the fixed 2, not state.
        val toggleChanged = composer.i(viewModel)
        var cachedToggle = composer.L()
        if (toggleChanged || cachedToggle === empty) {
            cachedToggle = ViewModelToggle(viewModel, 2)
            composer.f0(cachedToggle)
        }
        val onCheckedChange = cachedToggle as Function1<Any?, Any?>
        composer.q(false)
        val checkboxModifier = androidx.compose.foundation.layout.c_2.l(
            androidx.compose.foundation.layout.a_2.j(emptyModifier, 0.0f, 0.0f, 8f, 0.0f, 11), 20f
        )
        // The checked value is read straight from state.vatEnabled on each pass.
        q0.U_2.a(state.vatEnabled, onCheckedChange, checkboxModifier, false, null, null, composer, 384, 56)
        // The rate in this label is fixed text; vatAmount is not derived from it anywhere in this
        // class.
        q0.M2_2.b(
            "Apply VAT (7.5%)",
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
            131070
        )
        // Pairs with the composer.Z() at 542, closing the inner checkbox row before the amount
        // joins the outer VAT row.
        composer.q(true)
        q0.M2_2.b(
            CheckoutScreens.formatCurrency(vatAmount),
            null,
            0L,
            0L,
            null,
            s1.k_2.O,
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
            196608,
            0,
            131038
        )
        // Pairs with the composer.Z() at 526, closing the outer VAT row.
        composer.q(true)
        q0.P0_2.j(null, 0.0f, Color.b(0.1f, q0.P0_2.t(composer).i), composer, 0, 3)

        // Total row
        val totalRowModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val totalRowPolicy = a0.T_2.a(a0.m_2.f, F0.b_2.U, composer, 54)
        val keyHash7 = composer.P
        val localMap7 = composer.n()
        val materializedModifier7 = F0.a_2.d(totalRowModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, totalRowPolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap7, composer)
        if (composer.O || composer.L() != keyHash7) {
            A.f_2.y(keyHash7, composer, keyHash7, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier7, composer)
        val totalLabelStyle = q0.P0_2.w(composer).n
        q0.M2_2.b(
            "TOTAL AMOUNT",
            null,
            Color.b(0.7f, q0.P0_2.t(composer).i),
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
            totalLabelStyle,
            composer,
            6,
            0,
            65530
        )
        // The total is shown in scheme colour a with typography style e, which sets it apart from
        // the other amounts, which keep default colour and style.
        val totalText = CheckoutScreens.formatCurrency(total)
        val totalStyle = q0.P0_2.w(composer).e
        q0.M2_2.b(
            totalText,
            null,
            q0.P0_2.t(composer).a,
            0L,
            null,
            s1.k_2.P,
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
            totalStyle,
            composer,
            196608,
            0,
            65498
        )
        // Closes the total row from 623.
        composer.q(true)
        // Closes the outer column from 290, the last of the seven composer.Z() pairings.
        composer.q(true)
        return Unit
    }
}
