/*
 * Provides the body of a sheet column for four forms, chosen by kind: a "Record Payment" card, a
 * transfer card, a customer add or edit section, and a unit form. Each public constructor sets
 * kind and packs its arguments into the seven generic fields in its own order, and invoke casts
 * them back by position, so a field's name does not say what it holds in a given kind. invoke
 * reads the ColumnScope, Composer and change flags, may return early, and then emits the chosen
 * form. The change handlers are stored through the composer and reused, and the unit form's save
 * handler collects every field state for the save action.
 */
package app.report

import app.cache.query.CustomerEntity
import app.cache.query.FinanceRecordEntity
import app.dashboard.ComposeForms.OptionDropdown as DropdownSelector
import app.dashboard.FormSection
import app.dashboard.ComposeForms.FormTextField
import app.dashboard.SaveButton
import app.dashboard.ComposeForms.TitledCard
import app.dashboard.firstNonBlankString
import app.state.DashboardViewModel
import app.state.UiState
import org.json.JSONObject
import t0.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Kinds 0, 1 and 2 select the first three branches of invoke, and any other kind, such as the 3
 * passed by the unit-form constructor, takes the else branch. Because this constructor is private,
 * the four constructors below are the only way to pair a kind with a field layout.
 */
class SheetContent2 private constructor(
    val kind: Int,
    val payload: Any?,
    val callback: Any?,
    val activeState: Any?,
    val visibleState: MutableState<Any?>,
    val nameState: Any?,
    val symbolState: Any?,
    val unitState: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 1 layout: payload is the transfer JSON, callback is onDismiss, activeState is the note,
     * visibleState is the sheet state, nameState is the view model, symbolState is the record and
     * unitState is the UiState.
     */
    constructor(
        uiState: UiState,
        viewModel: DashboardViewModel,
        onDismiss: Function0<Any?>,
        note: String,
        transfer: JSONObject,
        sheetState: MutableState<Any?>,
        record: FinanceRecordEntity
    ) : this(1, transfer, onDismiss, note, sheetState, viewModel, record, uiState)

    /**
     * Kind 3 layout: payload is the save action, callback is the description, activeState is the
     * active flag, visibleState is the unit name, nameState is the symbol and symbolState is the
     * type. unitState holds extraState, which the else branch only passes on to the save handler.
     */
    constructor(
        saveAction: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        unitNameState: MutableState<Any?>,
        symbolFieldState: MutableState<Any?>,
        typeFieldState: MutableState<Any?>,
        descriptionFieldState: MutableState<Any?>,
        activeFieldState: MutableState<Any?>,
        extraState: MutableState<Any?>
    ) : this(
        3,
        saveAction,
        descriptionFieldState,
        activeFieldState,
        unitNameState,
        symbolFieldState,
        typeFieldState,
        extraState
    )

    /**
     * Kind 0 layout: payload is the reference JSON, callback is onDismiss, activeState is the
     * four-argument onRecord, visibleState is the sheet state, nameState and symbolState are the
     * two field states, and unitState is the UiState.
     */
    constructor(
        reference: JSONObject,
        onDismiss: Function0<Any?>,
        onRecord: Function4<Any?, Any?, Any?, Any?, Any?>,
        uiState: UiState,
        sheetState: MutableState<Any?>,
        fieldState: MutableState<Any?>,
        otherFieldState: MutableState<Any?>
    ) : this(0, reference, onDismiss, onRecord, sheetState, fieldState, otherFieldState, uiState)

    /**
     * Kind 2 layout: payload is the customer or null, callback is onSave, and visibleState is the
     * sheet-visible flag. nameState, symbolState, activeState and unitState hold the first,
     * second, third and fourth field states.
     */
    constructor(
        customer: CustomerEntity?,
        sheetVisibleState: MutableState<Any?>,
        onSave: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
        firstFieldState: MutableState<Any?>,
        secondFieldState: MutableState<Any?>,
        thirdFieldState: MutableState<Any?>,
        fourthFieldState: MutableState<Any?>
    ) : this(
        2,
        customer,
        onSave,
        thirdFieldState,
        sheetVisibleState,
        firstFieldState,
        secondFieldState,
        fourthFieldState
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Unit {
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Only bits 0x01 and 0x10 of the flags are tested. For example, 16 masks to 16, so
        // composer.C() decides whether composer.Q() runs and nothing is emitted, while 17 masks to
        // 17 and always goes on to build the form.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
            return
        }
        when (kind) {
            0 -> {
                // The fixed "Record Payment" title gets the reference string as its subtitle, and
                // the inner form receives onRecord, the UiState, the sheet state and both field
                // states.
                val title = firstNonBlankString(payload as JSONObject, "reference")
                val content = B0.k_2.b(
                    -2135175723,
                    FormContentLambda(
                        activeState as Function4<Any?, Any?, Any?, Any?, Any?>,
                        unitState as UiState,
                        visibleState,
                        nameState as MutableState<Any?>,
                        symbolState as MutableState<Any?>
                    ),
                    composer
                )
                TitledCard("Record Payment", title, callback as Function0<Any?>, content, composer, 3078, 0)
            }
            1 -> {
                val content = payload as JSONObject
                val title = firstNonBlankString(content, "transfer_number")
                // If the two branch lookups give "Main" and "North", the subtitle reads "Main ->
                // North".
                val subtitle = "${firstNonBlankString(content, "source_branch_name")} -> " +
                    firstNonBlankString(content, "destination_branch_name")
                // The same onDismiss is given to both the card and TransactionFormContent, so both
                // close paths call one callback.
                val onDismiss = callback as Function0<Any?>
                TitledCard(
                    title,
                    subtitle,
                    onDismiss,
                    B0.k_2.b(
                        653836657,
                        TransactionFormContent(
                            unitState as UiState,
                            nameState as DashboardViewModel,
                            onDismiss,
                            activeState as String,
                            content,
                            visibleState as MutableState<String>,
                            symbolState as FinanceRecordEntity
                        ),
                        composer
                    ),
                    composer,
                    3072,
                    0
                )
            }
            2 -> {
                // A null customer gives "Add Customer", and any non-null customer gives "Edit
                // Customer".
                val title = if ((payload as CustomerEntity?) == null) "Add Customer" else "Edit Customer"
                // In this kind visibleState must hold a Boolean, which becomes FormSection's
                // enabled value; any other type throws ClassCastException.
                val enabled = visibleState.value as Boolean
                // The change handler is remembered so it is created only once per slot.
                composer.V(260966308)
                var onEnabledChange = composer.L()
                if (onEnabledChange === t0.l_2.a) {
                    onEnabledChange = StateSetter(visibleState, 22)
                    composer.f0(onEnabledChange)
                }
                composer.q(false)
                // CustomerForm gets the field states in first, second, third, fourth order, and
                // the third comes from activeState.
                FormSection(
                    title,
                    enabled,
                    onEnabledChange as Function1<Any?, Any?>,
                    B0.k_2.b(
                        1689510018,
                        CustomerForm(
                            callback as Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
                            nameState as MutableState<Any?>,
                            symbolState as MutableState<Any?>,
                            activeState as MutableState<Any?>,
                            unitState as MutableState<Any?>,
                            visibleState,
                            2
                        ),
                        composer
                    ),
                    composer,
                    3456
                )
            }
            else -> {
                // The spacing of 10 and alignment F0.b_2.S go into rowPolicy. rowKeyHash,
                // rowLocals and rowMaterialized are read before composer.Z() and then applied to
                // the new node by the setters that follow.
                val spacing = a0.m_2.g(10)
                val modifier = F0.n_2.J
                val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val rowPolicy = a0.T_2.a(spacing, F0.b_2.S, composer, 6)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = F0.a_2.d(rowModifier, composer)
                // Emit the layout node that holds the name and symbol fields.
                val constructor = e1.i_2.b
                composer.Z()
                // composer.O chooses between composer.m(constructor) and composer.i0(). After
                // either one, policy, locals, key hash and modifier are applied in the same order
                // that the active row uses later.
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.i0()
                }
                val setPolicy = e1.i_2.e
                t0.d_2.R(setPolicy, rowPolicy, composer)
                val setLocals = e1.i_2.d
                t0.d_2.R(setLocals, rowLocals, composer)
                val setKeyHash = e1.i_2.f
                // A.f_2.y runs only when composer.O is true or the value read back differs from
                // rowKeyHash.
                if (composer.O || composer.L() != rowKeyHash) {
                    A.f_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = e1.i_2.c
                t0.d_2.R(setModifier, rowMaterialized, composer)
                val rowScope = a0.V_2.a

                val unitNameState = visibleState
                val unitName = unitNameState.value as String
                composer.V(2126646517)
                var onUnitNameChange = composer.L()
                // Each handler here is built only when the value read back is t0.l_2.a, and it is
                // then passed to composer.f0, so later passes reuse the stored FieldSetter. One
                // marker serves all five fields and the save handler.
                val empty = t0.l_2.a
                if (onUnitNameChange === empty) {
                    // In this kind visibleState holds the unit name, and index 12 stores the typed
                    // text unchanged.
                    onUnitNameChange = FieldSetter(unitNameState, 12)
                    composer.f0(onUnitNameChange)
                }
                composer.q(false)
                val unitNameModifier = a0.V_2.a(rowScope, modifier)
                // The two refs keep the name and symbol states so that the save check at the end
                // reads their values again instead of relying on the snapshots taken here.
                val unitNameRef: State<*> = unitNameState
                FormTextField(unitName, onUnitNameChange as Function1<Any?, Any?>, "Unit Name *", unitNameModifier, false, composer, 432, 16)

                // In this kind nameState holds the symbol, and index 13 stores the text as typed.
                val symbolFieldState = nameState as MutableState<Any?>
                val symbol = symbolFieldState.value as String
                composer.V(2126649399)
                var onSymbolChange = composer.L()
                if (onSymbolChange === empty) {
                    onSymbolChange = FieldSetter(symbolFieldState, 13)
                    composer.f0(onSymbolChange)
                }
                composer.q(false)
                val symbolModifier = a0.V_2.a(rowScope, modifier)
                val symbolRef: State<*> = symbolFieldState
                FormTextField(symbol, onSymbolChange as Function1<Any?, Any?>, "Symbol *", symbolModifier, false, composer, 432, 16)
                // This pairs with the composer.Z() before the name field and ends the node that
                // the name and symbol fields share, so the type dropdown sits outside it.
                composer.q(true)

                val typeFieldState = symbolState as MutableState<Any?>
                // A stored "volume" is shown as "Volume", and an empty string stays empty. Picks
                // go through index 14, which lowercases them again.
                val type = (typeFieldState.value as String).replaceFirstChar { it.uppercase() }
                // Only these five labels are offered, but the stored type is passed as the
                // selection whether or not it matches one of them.
                val types = listOf("Weight", "Volume", "Count", "Length", "Custom")
                composer.V(-533621818)
                var onTypeChange = composer.L()
                if (onTypeChange === empty) {
                    onTypeChange = FieldSetter(typeFieldState, 14)
                    composer.f0(onTypeChange)
                }
                composer.q(false)
                DropdownSelector(
                    type,
                    types,
                    onTypeChange as Function1<Any?, Any?>,
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    composer,
                    3504
                )

                // In this kind callback holds the description, which index 15 stores unchanged.
                // The field also gets keyboardOptions and the shape from h0.e_2.a(14).
                val descriptionFieldState = callback as MutableState<Any?>
                val description = descriptionFieldState.value as String
                val keyboardOptions = i0.P_2(9, 123)
                val descriptionModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val shape = h0.e_2.a(14)
                composer.V(-533617924)
                var onDescriptionChange = composer.L()
                if (onDescriptionChange === empty) {
                    onDescriptionChange = FieldSetter(descriptionFieldState, 15)
                    composer.f0(onDescriptionChange)
                }
                composer.q(false)
                q0.L1.a(
                    description, onDescriptionChange as Function1<Any?, Any?>, descriptionModifier, false, false, null,
                    FormLabels.textFieldLabel, null, null, null, null, null, null, false, null, keyboardOptions,
                    null, true, 0, 0, null, shape, null, composer, 1573296, 12779520, 0, 6127544
                )

                // Emit the layout node that holds the active label and switch.
                val centerAlignment = F0.b_2.T
                // The active row reuses constructor and the four setters from the first row, so
                // both nodes are built by the same steps, each with its own policy, locals and
                // modifier.
                val activeRowPolicy = a0.T_2.a(a0.m_2.a, centerAlignment, composer, 48)
                val activeKeyHash = composer.P
                val activeLocals = composer.n()
                val activeMaterialized = F0.a_2.d(modifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.i0()
                }
                t0.d_2.R(setPolicy, activeRowPolicy, composer)
                t0.d_2.R(setLocals, activeLocals, composer)
                if (composer.O || composer.L() != activeKeyHash) {
                    A.f_2.y(activeKeyHash, composer, activeKeyHash, setKeyHash)
                }
                t0.d_2.R(setModifier, activeMaterialized, composer)
                q0.M2_2.b(
                    "Active", a0.V_2.a(rowScope, modifier), 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 6, 0, 131068
                )
                // activeState holds the active flag, and index 16 casts each new value to Boolean
                // before it stores it.
                val activeFieldState = activeState as MutableState<Any?>
                val active = activeFieldState.value as Boolean
                composer.V(2126672567)
                var onActiveChange = composer.L()
                if (onActiveChange === empty) {
                    onActiveChange = FieldSetter(activeFieldState, 16)
                    composer.f0(onActiveChange)
                }
                composer.q(false)
                androidx.compose.material3.a_2.a(active, onActiveChange as Function1<Any?, Any?>, null, null, false, null, null, composer, 48)
                // This pairs with the composer.Z() opened for the active row.
                composer.q(true)

                // Saving needs only the unit name and symbol. For example, "Kilogram" with "kg"
                // enables the button, but a symbol of "  " is blank and disables it. Type,
                // description and active are not checked.
                val enabled = !(unitNameRef.value as String).isBlank() && !(symbolRef.value as String).isBlank()
                composer.V(-533601326)
                // Unlike the field handlers, which are rebuilt only on the empty marker, the save
                // handler is also rebuilt when composer.g returns true for the current save
                // action.
                val saveChanged = composer.g(payload as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>)
                var onSave = composer.L()
                if (saveChanged || onSave === empty) {
                    // The six states reach PosActionLambda in this order: unit name, symbol, type,
                    // description, active, extraState.
                    onSave = PosActionLambda(
                        payload as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
                        visibleState,
                        nameState as MutableState<Any?>,
                        symbolState as MutableState<Any?>,
                        callback as MutableState<Any?>,
                        activeState as MutableState<Any?>,
                        unitState as MutableState<Any?>
                    )
                    composer.f0(onSave)
                }
                composer.q(false)
                // The button follows the enabled check above, and a press runs the stored save
                // handler.
                composer.show { SaveButton(enabled) { (onSave as Function0<Any?>)() } }
            }
        }
    }
}
