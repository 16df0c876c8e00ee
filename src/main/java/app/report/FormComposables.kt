/*
 * Supplies three kinds of composable content through one Function3 object, chosen by variant: the
 * field and item menu of an exposed dropdown, a category sheet, and a contact form with a save
 * button. Each branch casts the three invocation arguments to a scope, a Composer and an Int of
 * change flags. It then reads the five untyped fields with the casts that branch expects, so what
 * a field holds depends on variant. Callbacks that close only over a state are created through the
 * composer.L/composer.f0 pair. Nested content is handed to further lambda classes wrapped by
 * B0.k_2.b.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.common.ValueChangeLambda
import app.dashboard.FormSection
import app.cache.query.ProductCategoryEntity
import app.dashboard.TextFieldHelper
import t0.*
import q0.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
class FormComposables : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke: 0 is the dropdown, 1 the category sheet, and any other value
     * the contact form.
     */
    val variant: Int
    /**
     * subject, state and second to fifth are cast differently per branch. For variant 0 they hold
     * the text, the expanded flag, the placeholder, the options and two selection callbacks. For 1
     * they hold a nullable ProductCategoryEntity, the visibility state, a four-argument save
     * callback and three states. Otherwise they hold a five-argument save callback and the name,
     * phone, email, multiline and fifth states.
     */
    val subject: Any?
    val state: MutableState<Any?>
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        subject: Any?,
        state: MutableState<Any?>,
        second: Any?,
        third: MutableState<Any?>,
        fourth: MutableState<Any?>,
        fifth: MutableState<Any?>,
        variant: Int
    ) {
        this.variant = variant
        this.subject = subject
        this.state = state
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Builds the dropdown form as variant 0 and maps its arguments out of order: the placeholder
     * goes to second, the expanded state to state, the options to third, and the two callbacks to
     * fourth and fifth, which is where the variant 0 branch reads them.
     */
    constructor(
        text: String,
        placeholder: String,
        expanded: MutableState<Any?>,
        options: List<*>,
        onSelect: Function1<Any?, Any?>,
        onOtherSelect: Function1<Any?, Any?>
    ) {
        variant = 0
        subject = text
        second = placeholder
        state = expanded
        third = options
        fourth = onSelect
        fifth = onOtherSelect
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            // content of the exposed dropdown menu box
            0 -> {
                val scope = p1 as ExposedDropdownMenuBoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When changed has neither bit of 6 set, dirty gets 4 or 2 from a composer check
                // on scope: composer.g when bit 8 is clear, otherwise composer.i. For example,
                // changed 0 with g returning true gives dirty 4, and with false gives 2. In every
                // other case changed is used unchanged.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (if ((changed and 8) == 0) composer.g(scope) else composer.i(scope)) 4 else 2)
                } else {
                    changed
                }
                // composer.Q() runs in place of the content only when dirty masked with 0x13
                // equals 18 and composer.C() is true; dirty 2 or 4 never matches that mask, so the
                // content below runs.
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.Q()
                } else {
                    var text = subject as String
                    // A blank text such as "" or "   " shows the placeholder from second instead.
                    if (text.isBlank()) {
                        text = second as String
                    }
                    val shape = h0.e_2.a(14)
                    val modifier = androidx.compose.foundation.layout.c_2.d(scope.b(), 1.0f)
                    // The value change callback is created only when the value read from
                    // composer.L() is the same object as t0.l_2.a, and is then handed to
                    // composer.f0; any other value read there is used as it is.
                    composer.V(-2062941043)
                    var onValueChange = composer.L()
                    val empty = t0.l_2.a
                    if (onValueChange === empty) {
                        onValueChange = ValueChangeLambda(12)
                        composer.f0(onValueChange)
                    }
                    composer.q(false)
                    val expandedState = state
                    q0.L1.a(
                        text, onValueChange as Function1<Any?, Any?>, modifier, false, true, null, null, null, null,
                        B0.k_2.b(214767588, DropdownIconLambda(expandedState, 3), composer),
                        null, null, null, false, null, null, null, false, 0, 0, null, shape, null, composer, 805330992,
                        0, 0, 6290920
                    )
                    // expanded is read after the text field call and goes to scope.a with a
                    // dismiss callback built over the same expandedState that the trailing icon
                    // lambda receives.
                    val expanded = expandedState.value as Boolean
                    composer.V(-2062931361)
                    var onDismiss = composer.L()
                    if (onDismiss === empty) {
                        onDismiss = StateToggleLambda(expandedState, 24)
                        composer.f0(onDismiss)
                    }
                    composer.q(false)
                    val options = third as List<*>
                    val onSelect = fourth as Function1<Any?, Any?>
                    val onOtherSelect = fifth as Function1<Any?, Any?>
                    // The last argument merges dirty into the flags: dirty 4 gives 6 or (32 and
                    // 0x70) = 38, and dirty 2 gives 6 or 16 = 22.
                    scope.a(
                        expanded, onDismiss as Function0<Any?>, null, null, false, null, 0L, 0.0f, 0.0f, null,
                        B0.k_2.b(-423803011, DropdownItemsLambda(options, onSelect, onOtherSelect, expandedState, 2), composer),
                        composer, 48, 6 or ((dirty shl 3) and 0x70)
                    )
                }
                return Unit
            }
            // content of the category bottom sheet
            1 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // As in the dropdown branch, composer.Q() replaces the content only when changed
                // masked with 0x11 equals 16 and composer.C() holds.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // A null subject gives the title "Add Category", and any entity gives "Edit
                    // Category".
                    val title = if ((subject as ProductCategoryEntity?) == null) "Add Category" else "Edit Category"
                    val visibleState = state
                    val visible = visibleState.value as Boolean
                    composer.V(1599779556)
                    var onDismiss = composer.L()
                    if (onDismiss === t0.l_2.a) {
                        // The dismiss callback closes over the same MutableState that supplies
                        // visible, and sheetState below is again that state, so the sheet and its
                        // content both receive one state.
                        onDismiss = FieldSetterLambda(visibleState, 18)
                        composer.f0(onDismiss)
                    }
                    composer.q(false)
                    val fifthState = fifth as MutableState<Any?>
                    val sheetState = state
                    val onSave = second as Function4<Any?, Any?, Any?, Any?, Any?>
                    val thirdState = third as MutableState<Any?>
                    val fourthState = fourth as MutableState<Any?>
                    FormSection.formSheet(
                        title, visible, onDismiss as Function1<Any?, Any?>,
                        B0.k_2.b(581265166, CategorySheetContent(onSave, thirdState, fourthState, fifthState, sheetState), composer),
                        composer, 3456
                    )
                }
                return Unit
            }
            // name, phone and email form shown in a sheet
            else -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // Each of the four text fields reads its value from one MutableState and gets
                    // a FieldSetterLambda over that same state, created only while the composer
                    // slot still holds t0.l_2.a.
                    val nameState = state
                    val name = nameState.value as String
                    composer.V(2092189884)
                    var onNameChange = composer.L()
                    val empty = t0.l_2.a
                    if (onNameChange === empty) {
                        onNameChange = FieldSetterLambda(nameState, 23)
                        composer.f0(onNameChange)
                    }
                    composer.q(false)
                    val modifierCompanion = F0.n_2.J
                    TextFieldHelper.formTextField(
                        name, onNameChange as Function1<Any?, Any?>, "Name *",
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), false, composer, 3504, 16
                    )
                    // The phone and email fields sit in a layout built from a spacing of 10 and a
                    // full-width modifier. Its measure policy, local map, key hash and
                    // materialized modifier are set through t0.d_2.R before the two fields, and
                    // composer.q(true) follows them.
                    val spacing = a0.m_2.g(10)
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val measurePolicy = a0.T_2.a(spacing, F0.b_2.S, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = F0.a_2.d(rowModifier, composer)
                    val factory = e1.i_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    t0.d_2.R(e1.i_2.e, measurePolicy, composer)
                    t0.d_2.R(e1.i_2.d, localMap, composer)
                    val setKeyHash = e1.i_2.f
                    // The key hash is written only when composer.O is true or the value read from
                    // composer.L() differs from keyHash.
                    if (composer.O || composer.L() != keyHash) {
                        A.f_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    t0.d_2.R(e1.i_2.c, materialized, composer)
                    val rowScope = a0.V_2.a
                    val phoneState = second as MutableState<Any?>
                    val phone = phoneState.value as String
                    composer.V(567317660)
                    var onPhoneChange = composer.L()
                    if (onPhoneChange === empty) {
                        onPhoneChange = FieldSetterLambda(phoneState, 24)
                        composer.f0(onPhoneChange)
                    }
                    composer.q(false)
                    TextFieldHelper.formTextField(
                        phone, onPhoneChange as Function1<Any?, Any?>, "Phone",
                        a0.V_2.a(rowScope, modifierCompanion), false, composer, 432, 16
                    )
                    val emailState = third as MutableState<Any?>
                    val email = emailState.value as String
                    composer.V(567320348)
                    var onEmailChange = composer.L()
                    if (onEmailChange === empty) {
                        onEmailChange = FieldSetterLambda(emailState, 25)
                        composer.f0(onEmailChange)
                    }
                    composer.q(false)
                    TextFieldHelper.formTextField(
                        email, onEmailChange as Function1<Any?, Any?>, "Email",
                        a0.V_2.a(rowScope, modifierCompanion), false, composer, 432, 16
                    )
                    composer.q(true)
                    val multilineState = fourth as MutableState<Any?>
                    val multilineText = multilineState.value as String
                    val multilineModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val shape = h0.e_2.a(14)
                    composer.V(2092202751)
                    var onMultilineChange = composer.L()
                    if (onMultilineChange === empty) {
                        onMultilineChange = FieldSetterLambda(multilineState, 26)
                        composer.f0(onMultilineChange)
                    }
                    composer.q(false)
                    q0.L1.a(
                        multilineText, onMultilineChange as Function1<Any?, Any?>, multilineModifier, false, false, null,
                        FormSingletons.multilineLabel, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 2, null, shape, null, composer, 1573296, 805306368, 0, 5767096
                    )
                    // canSave is false when the current name is blank, such as "" or "   ", and
                    // true for any name with a visible character; phone, email and the other
                    // fields do not affect it.
                    val canSave = !(nameState.value as String).isBlank()
                    composer.V(2092208703)
                    val onSaveChanged = composer.g(subject as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)
                    var onSaveClick = composer.L()
                    // Unlike the setter callbacks, the save lambda is also rebuilt when composer.g
                    // returns true for the save function in subject, so it captures that function
                    // together with all five states.
                    if (onSaveChanged || onSaveClick === empty) {
                        val savePhoneState = second as MutableState<Any?>
                        val saveEmailState = third as MutableState<Any?>
                        val onSave = subject as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                        val saveNameState = state
                        val saveMultilineState = fourth as MutableState<Any?>
                        val saveFifthState = fifth as MutableState<Any?>
                        onSaveClick = SaveActionLambda(
                            onSave, saveNameState, savePhoneState, saveEmailState, saveMultilineState, saveFifthState, 4
                        )
                        composer.f0(onSaveClick)
                    }
                    composer.q(false)
                    FormSection.saveButton(canSave, onSaveClick as Function0<Any?>, composer, 0)
                }
                return Unit
            }
        }
    }
}
