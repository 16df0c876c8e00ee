/*
 * Renders one of three Compose form bodies, picked by the mode that each public constructor fixes.
 * Mode 0 is a supplier, date, reference and status form. Mode 1 is an amount, method and date form
 * with a submit button. Mode 2 is a padded column holding a row of three buttons above a search
 * field. The three MutableState fields carry the edited values, and extra holds the one argument
 * that differs per constructor: the status state, the submit callback or the view model. Each
 * change handler is stored through the composer and reused on later passes, so edits write into
 * the same state that the next pass reads.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.dashboard.ComposeForms
import app.state.DashboardViewModel
import app.state.UiState
import t0.*
import q0.*
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

/**
 * The primary constructor is private, so mode and extra always pair as the public constructors set
 * them: mode 0 with a MutableState, mode 1 with a Function4 and mode 2 with a DashboardViewModel.
 * invoke casts extra on that basis.
 */
class FormContentLambda private constructor(
    private val mode: Int,
    private val state: UiState,
    private val extra: Any?,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
) : (Any?, Any?) -> Any {

    constructor(
        state: UiState,
        viewModel: DashboardViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(2, state, viewModel, firstState, secondState, thirdState)

    /**
     * The fifth state argument is stored as extra, not as a state field, and is read back as the
     * status value.
     */
    constructor(
        state: UiState,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        statusState: MutableState<*>,
    ) : this(0, state, statusState, firstState, secondState, thirdState)

    /**
     * invoke never calls onSubmit itself; it is handed to the SubmitClickAction built for the
     * button.
     */
    constructor(
        onSubmit: Function4<*, *, *, *, *>,
        state: UiState,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(1, state, onSubmit, firstState, secondState, thirdState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val modifierCompanion = F0.n_2.J
        val rowScope = a0.V_2.a
        // empty is the sentinel that each cached-handler check compares against with ===. A stored
        // handler is replaced only when that exact object comes back, or when a change check also
        // reports true.
        val empty = t0.l_2.a
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // The body is skipped when the low two bits of p2 equal 2 and composer.C() is
                // true. With p2 = 6, 6 and 3 gives 2, so only composer.Q() can run; with p2 = 7
                // the result is 3 and the whole form is emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // firstState must hold a String; any other type fails this cast on every pass
                    // that is not skipped.
                    val currentType = firstState.value as String
                    val suppliers = state.suppliers
                    // This V call and the q(false) after the if bracket the cached handler, a
                    // pattern repeated for every handler below. StateSetterLambda2 mode 21 takes
                    // its String branch, so the handler writes the String it is called with into
                    // firstState.
                    composer.V(-161860285)
                    var onTypeChange = composer.L()
                    if (onTypeChange === empty) {
                        onTypeChange = StateSetterLambda2(firstState, 21)
                        composer.f0(onTypeChange)
                    }
                    composer.q(false)
                    ComposeForms.lookupField(
                        3456,
                        onTypeChange as (String) -> Unit,
                        currentType,
                        "Supplier *",
                        suppliers,
                        composer,
                    )
                    // Row node holding the date and reference fields.
                    val rowSpacing = a0.m_2.g(10f)
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val rowPolicy = a0.T_2.a(rowSpacing, F0.b_2.S, composer, 6)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = F0.a_2.d(rowModifier, composer)
                    val nodeFactory = e1.i_2.b
                    // Opening the row node: composer.m gets the node factory only when composer.O
                    // is true, otherwise composer.i0() runs. The measure policy, locals and
                    // materialized modifier are then set through t0.d_2.R in that order, and
                    // A.f_2.y sets the key hash only when composer.O is true or the stored value
                    // differs from rowKeyHash.
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    t0.d_2.R(e1.i_2.e, rowPolicy, composer)
                    t0.d_2.R(e1.i_2.d, rowLocals, composer)
                    val setKeyHash = e1.i_2.f
                    if (composer.O || composer.L() != rowKeyHash) {
                        A.f_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    t0.d_2.R(e1.i_2.c, rowMaterialized, composer)
                    val date = secondState.value as String
                    // Date and reference use modes 22 and 23, also String setters. Like the type
                    // handler, they are built only in the empty case, so they stay bound to the
                    // states of the instance that first stored them.
                    composer.V(293769339)
                    var onDateChange = composer.L()
                    if (onDateChange === empty) {
                        onDateChange = StateSetterLambda2(secondState, 22)
                        composer.f0(onDateChange)
                    }
                    composer.q(false)
                    ComposeForms.dateField(
                        date,
                        onDateChange as (String) -> Unit,
                        "Date *",
                        a0.V_2.a(rowScope, modifierCompanion),
                        composer,
                        0x01b0,
                        0,
                    )
                    val reference = thirdState.value as String
                    composer.V(293772352)
                    var onReferenceChange = composer.L()
                    if (onReferenceChange === empty) {
                        onReferenceChange = StateSetterLambda2(thirdState, 23)
                        composer.f0(onReferenceChange)
                    }
                    composer.q(false)
                    ComposeForms.textField(
                        reference,
                        onReferenceChange as (String) -> Unit,
                        "Reference",
                        a0.V_2.a(rowScope, modifierCompanion),
                        false,
                        composer,
                        0x01b0,
                        16,
                    )
                    // This q(true) is the counterpart of the Z() call that opened the row, so the
                    // status field that follows is emitted after the row rather than inside it.
                    composer.q(true)
                    // Mode 0's extra is the statusState passed as the fifth constructor argument;
                    // it too must hold a String.
                    val statusState = extra as MutableState<*>
                    val currentStatus = statusState.value as String
                    // Only two statuses are offered. A stored status outside this list is still
                    // passed through as the current value.
                    val statuses = listOf("pending", "received")
                    composer.V(-161846626)
                    var onStatusChange = composer.L()
                    if (onStatusChange === empty) {
                        onStatusChange = StateSetterLambda2(statusState, 24)
                        composer.f0(onStatusChange)
                    }
                    composer.q(false)
                    ComposeForms.optionField(
                        currentStatus,
                        statuses,
                        onStatusChange as (String) -> Unit,
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        composer,
                        0x0db0,
                    )
                }
            }
            1 -> {
                val composer = p1 as Composer
                // Same skip test as mode 0.
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val amount = firstState.value as String
                    // The amount handler is StateSetterLambda2 mode 29, a String setter; the
                    // method and date handlers come from ItemActionFactory with modes 0 and 1.
                    composer.V(147231031)
                    var onAmountChange = composer.L()
                    if (onAmountChange === empty) {
                        onAmountChange = StateSetterLambda2(firstState, 29)
                        composer.f0(onAmountChange)
                    }
                    composer.q(false)
                    ComposeForms.textField(
                        amount,
                        onAmountChange as (String) -> Unit,
                        "Amount",
                        null,
                        true,
                        composer,
                        0x61b0,
                        8,
                    )
                    val method = secondState.value as String
                    val methods = listOf("cash", "card", "transfer")
                    composer.V(147234711)
                    var onMethodChange = composer.L()
                    if (onMethodChange === empty) {
                        onMethodChange = ItemActionFactory(secondState, 0)
                        composer.f0(onMethodChange)
                    }
                    composer.q(false)
                    ComposeForms.optionField(
                        method,
                        methods,
                        onMethodChange as (String) -> Unit,
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        composer,
                        0x0db0,
                    )
                    val paidAtValue = thirdState.value as String
                    composer.V(147237173)
                    var onPaidAtChange = composer.L()
                    if (onPaidAtChange === empty) {
                        onPaidAtChange = ItemActionFactory(thirdState, 1)
                        composer.f0(onPaidAtChange)
                    }
                    composer.q(false)
                    ComposeForms.dateField(
                        paidAtValue,
                        onPaidAtChange as (String) -> Unit,
                        "Date",
                        null,
                        composer,
                        0x01b0,
                        8,
                    )
                    val parsedAmount = (firstState.value as String).toDoubleOrNull()
                    val isEnabled = parsedAmount != null && parsedAmount > 0.0
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val shape = h0.e_2.a(14f)
                    composer.V(147238906)
                    val onSubmit = extra as Function4<*, *, *, *, *>
                    // Unlike the field handlers, the click handler is also rebuilt when
                    // composer.g(onSubmit) or composer.i(state) returns true, not just in the
                    // empty case. Kotlin's or does not short-circuit, so both calls are made on
                    // every pass.
                    val changed = composer.g(onSubmit) or composer.i(state)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = SubmitClickAction(onSubmit, state, firstState, secondState, thirdState, 0)
                        composer.f0(onClick)
                    }
                    composer.q(false)
                    q0.P0_2.b(
                        onClick as () -> Unit,
                        buttonModifier,
                        isEnabled,
                        shape,
                        null,
                        null,
                        null,
                        null,
                        null,
                        FormSingletons.buttonContent,
                        composer,
                        805306416,
                        0x01f0,
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                // Same skip test as mode 0.
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // paddedModifier uses 16f. The same 12f spacing is reused for the column and
                    // row policies, the first button's shape and its four content-padding values,
                    // and both icon buttons' shapes.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.f(modifierCompanion, 16f)
                    val spacing = 12f
                    // Outer column node.
                    val columnPolicy = a0.u_2.a(a0.m_2.g(spacing), F0.b_2.V, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = F0.a_2.d(paddedModifier, composer)
                    val nodeFactory = e1.i_2.b
                    // The column and the row opened below follow the same sequence and share
                    // nodeFactory and the setter values captured here. Each Z() has a later
                    // q(true), and the row's comes first, so the search field is emitted after the
                    // row but before the column's final q(true).
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = e1.i_2.e
                    t0.d_2.R(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = e1.i_2.d
                    t0.d_2.R(setLocals, columnLocals, composer)
                    val setKeyHash = e1.i_2.f
                    if (composer.O || composer.L() != columnKeyHash) {
                        A.f_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = e1.i_2.c
                    t0.d_2.R(setModifier, columnModifier, composer)
                    // Inner row node with the action buttons.
                    val rowPolicy = a0.T_2.a(a0.m_2.g(spacing), F0.b_2.T, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = F0.a_2.d(modifierCompanion, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    t0.d_2.R(setMeasurePolicy, rowPolicy, composer)
                    t0.d_2.R(setLocals, rowLocals, composer)
                    if (composer.O || composer.L() != rowKeyHash) {
                        A.f_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    t0.d_2.R(setModifier, rowModifier, composer)
                    val shape = h0.e_2.a(spacing)
                    val buttonModifier = a0.V_2.a(rowScope, modifierCompanion)
                    val contentPadding = a0.O_2(spacing, spacing, spacing, spacing)
                    // The first button's handler uses only firstState and is built once, in the
                    // empty case. Its content is built from state through ComposeLambda4.
                    composer.V(440947943)
                    var onButtonClick = composer.L()
                    if (onButtonClick === empty) {
                        onButtonClick = StateClickAction(firstState, 23)
                        composer.f0(onButtonClick)
                    }
                    composer.q(false)
                    q0.P0_2.m(
                        onButtonClick as () -> Unit,
                        buttonModifier,
                        false,
                        shape,
                        null,
                        null,
                        null,
                        contentPadding,
                        null,
                        B0.k_2.b(-925640980, ComposeLambda4(state, 10), composer),
                        composer,
                        817889286,
                        372,
                    )
                    composer.V(440975390)
                    var onFirstIconClick = composer.L()
                    if (onFirstIconClick === empty) {
                        onFirstIconClick = PurchaseCreateContinuation(firstState, secondState, 4)
                        composer.f0(onFirstIconClick)
                    }
                    composer.q(false)
                    // Both icon buttons build their modifier from field h of the current
                    // ColorScheme and the same h0.e_2.a(spacing) call that gives the first
                    // button's shape.
                    val colorScheme = q0.X_2.a
                    q0.P0_2.k(
                        onFirstIconClick as () -> Unit,
                        androidx.compose.foundation.a_2.b(
                            modifierCompanion,
                            (composer.l(colorScheme) as ColorScheme).h,
                            h0.e_2.a(spacing),
                        ),
                        false,
                        null,
                        null,
                        SearchBarSingletons.iconButtonContent,
                        composer,
                        196_614,
                        28,
                    )
                    composer.V(440992529)
                    // Mode 2's extra is the DashboardViewModel. This handler and the search
                    // handler are rebuilt whenever composer.i(viewModel) returns true, as well as
                    // in the empty case.
                    val viewModel = extra as DashboardViewModel
                    val viewModelChanged = composer.i(viewModel)
                    var onSecondIconClick = composer.L()
                    if (viewModelChanged || onSecondIconClick === empty) {
                        onSecondIconClick = ViewModelAction(viewModel, 29)
                        composer.f0(onSecondIconClick)
                    }
                    composer.q(false)
                    q0.P0_2.k(
                        onSecondIconClick as () -> Unit,
                        androidx.compose.foundation.a_2.b(
                            modifierCompanion,
                            (composer.l(colorScheme) as ColorScheme).h,
                            h0.e_2.a(spacing),
                        ),
                        false,
                        null,
                        null,
                        B0.k_2.b(415557838, SectionCardLambda(state, 0), composer),
                        composer,
                        196_608,
                        28,
                    )
                    composer.q(true)
                    // Unlike the other fields, the shown text is read from state rather than from
                    // a MutableState. Edits go to viewModel.posUpdateSearchQuery instead of being
                    // written into any state held here.
                    val query = state.posSearchQuery
                    composer.V(2_121_683_787)
                    // queryChanged is computed from viewModel, not from query, so the bound
                    // reference is rebuilt for a different view model rather than for new text.
                    val queryChanged = composer.i(viewModel)
                    var onQueryChange = composer.L()
                    if (queryChanged || onQueryChange === empty) {
                        onQueryChange = viewModel::posUpdateSearchQuery
                        composer.f0(onQueryChange)
                    }
                    composer.q(false)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val fieldShape = h0.e_2.a(14f)
                    // Every colour argument is 0L except one, taken from the B field of the
                    // current ColorScheme.
                    val fieldColors = q0.E1_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, 0L, (composer.l(colorScheme) as ColorScheme).B,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, composer, 3072, 2147479551, 4095)
                    // The placeholder and leading icon come from SearchBarSingletons, and a
                    // further content slot is built from thirdState through StateContentLambda.
                    q0.L1.a(
                        query,
                        onQueryChange as (String) -> Unit,
                        fieldModifier,
                        false,
                        false,
                        null,
                        null,
                        SearchBarSingletons.placeholder,
                        SearchBarSingletons.leadingIcon,
                        B0.k_2.b(614394381, StateContentLambda(thirdState, 12), composer),
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        fieldShape,
                        fieldColors,
                        composer,
                        918552960,
                        12582912,
                        0,
                        1965176,
                    )
                    composer.q(true)
                }
            }
        }
        return Unit
    }
}
