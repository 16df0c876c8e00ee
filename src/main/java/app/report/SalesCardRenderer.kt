/*
 * Renders one of five composable bodies, picked by an integer kind fixed at construction: a sale
 * card, a category form, a search field with a filter dropdown, a dropdown-anchored read-only
 * field, and a product card. Each public constructor packs its arguments into the five untyped
 * slots fieldA to fieldE in its own order, and invoke casts them back according to kind, so a
 * constructor's slot order and the casts in its branch must change together. The instance is
 * called as a three-argument function: invoke takes the Composer from p2 and the changed flags
 * from p3. Click and change lambdas are kept in the Composer and rebuilt only when the stored
 * value is empty or composer.g flags one of their inputs. Permissions strings decide which action
 * buttons appear.
 */
package app.report

import androidx.compose.foundation.layout.c_2
import app.auth.Permissions
import app.model.Product
import app.model.Sale
import app.ui.FormControls
import app.ui.FormFields
import app.ui.Formatters
import java.util.Locale
import t0.*
import q0.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The constructor is private, so kind only takes the values 0 to 4 set by the five secondary
 * constructors. invoke treats every kind other than 0, 1, 2 and 3 as the product card, which is
 * where kind 4 lands.
 */
class SalesCardRenderer private constructor(
        @JvmField val kind: Int,
        @JvmField val fieldA: Any?,
        @JvmField val fieldB: Any?,
        @JvmField val fieldC: Any?,
        @JvmField val fieldD: Any?,
        @JvmField val fieldE: Any?
) : Function3<Any?, Any?, Any?, Any> {

        /**
         * Category form (kind 1): fieldA is onSave and fieldB to fieldD are the name, description
         * and status states. fieldE is editingState, whose value is passed untouched as the fourth
         * argument of onSave.
         */
        constructor(
                onSave: (String, String, String, Any?) -> Unit,
                nameState: MutableState<String>,
                descriptionState: MutableState<String>,
                statusState: MutableState<String>,
                editingState: MutableState<*>
        ) : this(1, onSave, nameState, descriptionState, statusState, editingState)

        /**
         * Search bar (kind 2): the slot order differs from the parameter order. onFilterChange is
         * stored in fieldC, ahead of filter in fieldD and filters in fieldE, and branch 2 depends
         * on this order.
         */
        constructor(
                query: String,
                onQueryChange: (String) -> Unit,
                filter: String,
                filters: List<String>,
                onFilterChange: (String) -> Unit
        ) : this(2, query, onQueryChange, onFilterChange, filter, filters)

        /**
         * Dropdown field (kind 3): fieldA is the shown value, fieldB onSelect and fieldC the
         * label. fieldD is the expanded flag, which branch 3 both reads and sets to false, and
         * fieldE holds the options.
         */
        constructor(
                value: String,
                label: String,
                expandedState: MutableState<Boolean>,
                options: List<String>,
                onSelect: (String) -> Unit
        ) : this(3, value, onSelect, label, expandedState, options)

        /**
         * Product card (kind 4): fieldA is the product and fieldB to fieldD are the primary, edit
         * and delete callbacks. fieldE is the Permissions object, checked for "catalog.manage".
         */
        constructor(
                product: Product,
                onPrimaryAction: (Product) -> Unit,
                permissions: Permissions,
                onEdit: (Product) -> Unit,
                onDelete: (Product) -> Unit
        ) : this(4, product, onPrimaryAction, onEdit, onDelete, permissions)

        /**
         * Sale card (kind 0): fieldA is the sale, fieldB and fieldC the primary and secondary
         * callbacks, and fieldD onVoid. fieldE is the Permissions object, checked for
         * "sales.void".
         */
        constructor(
                sale: Sale,
                onPrimaryAction: (Sale) -> Unit,
                onSecondaryAction: (Sale) -> Unit,
                permissions: Permissions,
                onVoid: (Sale) -> Unit
        ) : this(0, sale, onPrimaryAction, onSecondaryAction, onVoid, permissions)

        /**
         * p2 must be a Composer and p3 a Number, or the casts throw. Only kind 3 reads p1. Every
         * kind returns Unit.
         */
        override fun invoke(
                p1: Any?,
                p2: Any?,
                p3: Any?,
        ): Any {
                // These three values are read on every call, for every kind. modifier is the base
                // from which each branch builds its modifiers. empty is compared by identity with
                // what composer.L() returns to decide whether a remembered lambda must be built.
                val rowScope = a0.V_2.a
                val empty = t0.l_2.a
                val modifier = F0.n_2.J
                when (kind) {
                        0 -> {
                                // Sale card content
                                val composer = p2 as Composer
                                val changed = (p3 as Number).toInt()
                                // Only bits 0x01 and 0x10 of changed are tested. With changed = 16
                                // the mask gives 16, so composer.C() is consulted, and if it
                                // returns true only composer.Q() runs and nothing else is drawn.
                                // With changed = 17 or 0 the mask gives 17 or 0, so the card is
                                // drawn without calling composer.C(). Branches 1 and 2 and the
                                // product card open with the same test.
                                if ((changed and 0x11) == 16 && composer.C()) {
                                        composer.Q()
                                } else {
                                        // Every nested node below follows this same fixed order.
                                        // First read composer.P and composer.n(), then call
                                        // composer.Z(). Next call composer.m(nodeFactory) when
                                        // composer.O is true, or composer.i0() otherwise. Finally
                                        // apply the measure policy, locals, key hash and modifier
                                        // through t0.d_2.R and A.f_2.y.
                                        val paddedModifier = androidx.compose.foundation.layout.a_2.f(modifier, 14f)
                                        val rowAlignment = F0.b_2.T
                                        val rowPolicy = a0.T_2.a(a0.m_2.a, rowAlignment, composer, 48)
                                        val rowHash = composer.P
                                        val rowLocals = composer.n()
                                        val rowModifier = F0.a_2.d(paddedModifier, composer)
                                        val nodeFactory = e1.i_2.b
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        val setMeasurePolicy = e1.i_2.e
                                        t0.d_2.R(setMeasurePolicy, rowPolicy, composer)
                                        val setLocals = e1.i_2.d
                                        t0.d_2.R(setLocals, rowLocals, composer)
                                        val setKeyHash = e1.i_2.f
                                        // The key hash is written when composer.O is true, or when
                                        // composer.L() returns something other than the hash read
                                        // before composer.Z(). An unchanged hash therefore costs
                                        // only the comparison.
                                        if (composer.O || composer.L() != rowHash) {
                                                A.f_2.y(rowHash, composer, rowHash, setKeyHash)
                                        }
                                        val setModifier = e1.i_2.c
                                        t0.d_2.R(setModifier, rowModifier, composer)

                                        // infoWeight is built from rowScope, fetched at the top of
                                        // invoke. It becomes the modifier of the node that holds
                                        // the title, the subtitle and the badge node.
                                        val infoWeight = a0.V_2.a(rowScope, modifier)
                                        val infoPolicy = a0.u_2.a(a0.m_2.g(5f), F0.b_2.V, composer, 6)
                                        val infoHash = composer.P
                                        val infoLocals = composer.n()
                                        val infoModifier = F0.a_2.d(infoWeight, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, infoPolicy, composer)
                                        t0.d_2.R(setLocals, infoLocals, composer)
                                        if (composer.O || composer.L() != infoHash) {
                                                A.f_2.y(infoHash, composer, infoHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, infoModifier, composer)
                                        // fieldA is cast to Sale once here. The same sale then
                                        // feeds every text, badge and click lambda in this branch.
                                        val sale = fieldA as Sale
                                        val title = SalesComponents.title(sale)
                                        val bold = s1.k_2.O
                                        // The title comes from SalesComponents.title(sale) with
                                        // the bold weight s1.k_2.O, which the total below reuses.
                                        q0.M2_2.b(title, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer,
                                                196608, 3120, 120798)
                                        // Example: if formatDate returns "D" and sale.reference is
                                        // "R7", the subtitle is "D | R7".
                                        val subtitle = SalesComponents.formatDate(sale.timestamp) + " | " + sale.reference
                                        // mutedColor is field s of the ColorScheme read through
                                        // composer.l(q0.X_2.a). The subtitle style is field l of
                                        // the Typography read through typographyLocal. Either cast
                                        // throws if its local holds another type.
                                        val mutedColor = (composer.l(q0.X_2.a) as ColorScheme).s
                                        val typographyLocal = q0.U2_2.a
                                        q0.M2_2.b(subtitle, null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                                (composer.l(typographyLocal) as Typography).l, composer, 0, 0, 65530)

                                        // The badge node is opened inside the info node. It gets
                                        // 8f through a0.m_2.g, the outer rowAlignment, and 54
                                        // rather than 48 as the last policy argument.
                                        val badgePolicy = a0.T_2.a(a0.m_2.g(8f), rowAlignment, composer, 54)
                                        val badgeHash = composer.P
                                        val badgeLocals = composer.n()
                                        val badgeModifier = F0.a_2.d(modifier, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, badgePolicy, composer)
                                        t0.d_2.R(setLocals, badgeLocals, composer)
                                        if (composer.O || composer.L() != badgeHash) {
                                                A.f_2.y(badgeHash, composer, badgeHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, badgeModifier, composer)
                                        // The payment badge comes first and the status badge
                                        // second. The text and look of both are decided by
                                        // SalesComponents.
                                        SalesComponents.Badge(SalesComponents.paymentBadge(sale), composer, 0)
                                        SalesComponents.Badge(SalesComponents.statusBadge(sale), composer, 0)
                                        // The badge node sits inside the info node, so these two
                                        // closes end the badge node first and then the info node.
                                        // The amount node opened next is therefore a sibling of
                                        // the info node inside the outer row.
                                        composer.q(true)
                                        composer.q(true)

                                        val endAlignment = F0.b_2.X
                                        // The amount node uses endAlignment F0.b_2.X, the same
                                        // value the product price node uses. It holds the total,
                                        // the profit and the actions node.
                                        val amountPolicy = a0.u_2.a(a0.m_2.c, endAlignment, composer, 48)
                                        val amountHash = composer.P
                                        val amountLocals = composer.n()
                                        val amountModifier = F0.a_2.d(modifier, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, amountPolicy, composer)
                                        t0.d_2.R(setLocals, amountLocals, composer)
                                        if (composer.O || composer.L() != amountHash) {
                                                A.f_2.y(amountHash, composer, amountHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, amountModifier, composer)
                                        // The total is formatted by Formatters.formatCurrency. Its
                                        // color is built by M0.K_2.d from a fixed literal rather
                                        // than read from the ColorScheme, so it does not follow
                                        // the theme locals read above.
                                        q0.M2_2.b(Formatters.formatCurrency(sale.total), null, M0.K_2.d(4293548044L), 0L, null, bold, null, 0L, null, null,
                                                0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034)
                                        // Profit comes from SalesComponents.profit(sale) and is
                                        // formatted the same way as the total. It is drawn with
                                        // another fixed literal color, the weight s1.k_2.N and the
                                        // typography field l.
                                        val profitText = Formatters.formatCurrency(SalesComponents.profit(sale))
                                        val green = M0.K_2.d(4279673674L)
                                        val labelStyle = (composer.l(typographyLocal) as Typography).l
                                        q0.M2_2.b(profitText, null, green, 0L, null, s1.k_2.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                                                composer, 196992, 0, 65498)

                                        // The actions node opens inside the amount node, so the
                                        // buttons sit below the profit text in that column. It
                                        // gets 2f through a0.m_2.g and the alignment F0.b_2.S.
                                        val actionsPolicy = a0.T_2.a(a0.m_2.g(2f), F0.b_2.S, composer, 6)
                                        val actionsHash = composer.P
                                        val actionsLocals = composer.n()
                                        val actionsModifier = F0.a_2.d(modifier, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, actionsPolicy, composer)
                                        t0.d_2.R(setLocals, actionsLocals, composer)
                                        if (composer.O || composer.L() != actionsHash) {
                                                A.f_2.y(actionsHash, composer, actionsHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, actionsModifier, composer)
                                        // Each click lambda is wrapped in a composer.V(key) /
                                        // composer.q(false) pair with its own constant key. The
                                        // lambda is taken from composer.L() and is rebuilt only
                                        // when composer.g returns true for the callback or the
                                        // sale, or when the stored value is empty. Otherwise the
                                        // same lambda object is passed to the button again.
                                        composer.V(-1091316711)
                                        val onPrimaryAction = fieldB as (Sale) -> Unit
                                        val primaryChanged = composer.g(onPrimaryAction) or composer.g(sale)
                                        var primaryClick = composer.L()
                                        if (primaryChanged || primaryClick === empty) {
                                                // The lambda captures this call's sale and callback.
                                                // The check above is what makes a new sale or
                                                // callback lead to a new lambda, so dropping either
                                                // composer.g call would leave a click acting on an
                                                // old value.
                                                primaryClick = { onPrimaryAction(sale) }
                                                composer.f0(primaryClick)
                                        }
                                        composer.q(false)
                                        // 34f is passed through c_2.l for all three sale buttons,
                                        // while the product card uses 32f.
                                        val buttonSize = 34f
                                        q0.P0_2.k(primaryClick as () -> Unit, c_2.l(modifier, buttonSize), false, null, null, SaleIcons.primaryAction, composer,
                                                196656, 28)
                                        composer.V(-1091308454)
                                        val onSecondaryAction = fieldC as (Sale) -> Unit
                                        val secondaryChanged = composer.g(onSecondaryAction) or composer.g(sale)
                                        var secondaryClick = composer.L()
                                        if (secondaryChanged || secondaryClick === empty) {
                                                secondaryClick = { onSecondaryAction(sale) }
                                                composer.f0(secondaryClick)
                                        }
                                        composer.q(false)
                                        q0.P0_2.k(secondaryClick as () -> Unit, c_2.l(modifier, buttonSize), false, null, null, SaleIcons.secondaryAction, composer,
                                                196656, 28)
                                        // The group keyed -1091300316 is opened before the if and
                                        // closed by the composer.q(false) after it. This keeps the
                                        // open and close calls paired whether or not the void
                                        // button is drawn.
                                        composer.V(-1091300316)
                                        // The void button needs all three conditions: the
                                        // "sales.void" permission, SalesComponents.canVoid(sale)
                                        // returning true, and a non-null remoteId. A sale with
                                        // remoteId == null gets only the primary and secondary
                                        // buttons, even when the other two conditions hold.
                                        if ((fieldE as Permissions).has("sales.void") && SalesComponents.canVoid(sale) && sale.remoteId != null) {
                                                composer.V(-1091296103)
                                                val onVoid = fieldD as (Sale) -> Unit
                                                val voidChanged = composer.g(onVoid) or composer.g(sale)
                                                var voidClick = composer.L()
                                                if (voidChanged || voidClick === empty) {
                                                        voidClick = { onVoid(sale) }
                                                        composer.f0(voidClick)
                                                }
                                                composer.q(false)
                                                q0.P0_2.k(voidClick as () -> Unit, c_2.l(modifier, buttonSize), false, null, null, SaleIcons.voidSale,
                                                        composer, 196656, 28)
                                        }
                                        // This closes the permission group. The three
                                        // composer.q(true) calls after it close the actions node,
                                        // the amount node and the outer row, in that order. Across
                                        // the branch, composer.Z() is called five times and
                                        // composer.q(true) five times.
                                        composer.q(false)
                                        composer.q(true)
                                        composer.q(true)
                                        composer.q(true)
                                }
                                return Unit
                        }
                        1 -> {
                                // Category form fields
                                val composer = p2 as Composer
                                val changed = (p3 as Number).toInt()
                                if ((changed and 0x11) == 16 && composer.C()) {
                                        composer.Q()
                                } else {
                                        // This branch opens no node of its own: there is no
                                        // composer.Z() and no composer.q(true). The fields and the
                                        // save button are emitted straight into whatever layout
                                        // the caller invokes it in.
                                        val nameState = fieldB as MutableState<String>
                                        val name = nameState.value
                                        // The three change lambdas are built once, when
                                        // composer.L() returns empty, and are reused afterwards.
                                        // Unlike the card click lambdas, no composer.g call keys
                                        // them, so they keep writing to the state objects captured
                                        // on their first build.
                                        composer.V(-2030984196)
                                        var nameChange = composer.L()
                                        if (nameChange === empty) {
                                                nameChange = { value: String -> nameState.value = value }
                                                composer.f0(nameChange)
                                        }
                                        composer.q(false)
                                        // The name field shows nameState.value. Each edit goes
                                        // through nameChange into nameState.value, which the
                                        // canSave check further down reads on the next call.
                                        FormFields.LabeledTextField(name, nameChange as (String) -> Unit, "Category Name *", c_2.d(modifier, 1.0f),
                                                false, composer, 3504, 16)
                                        val descriptionState = fieldC as MutableState<String>
                                        val description = descriptionState.value
                                        val fullWidth = c_2.d(modifier, 1.0f)
                                        // fieldShape is made from 14f by h0.e_2.a and is passed
                                        // only to the description field.
                                        val fieldShape = h0.e_2.a(14f)
                                        composer.V(-2030980157)
                                        var descriptionChange = composer.L()
                                        if (descriptionChange === empty) {
                                                descriptionChange = { value: String -> descriptionState.value = value }
                                                composer.f0(descriptionChange)
                                        }
                                        composer.q(false)
                                        // The description field shows descriptionState.value and
                                        // writes back through descriptionChange.
                                        // FormSlots.descriptionLabel fills its label slot.
                                        q0.L1.a(description, descriptionChange as (String) -> Unit, fullWidth, false, false, null, FormSlots.descriptionLabel, null, null, null, null, null, null, false,
                                                null, null, null, false, 0, 3, null, fieldShape, null, composer, 1573296, 805306368, 0, 5767096)
                                        val statusState = fieldD as MutableState<String>
                                        // Only the first character is uppercased, using
                                        // Locale.ROOT so the result does not depend on the device
                                        // locale. "active" becomes "Active" and matches an entry
                                        // of statusOptions, and an empty string stays empty.
                                        // statusChange stores a picked option as given, so after a
                                        // pick the state holds the capitalised form.
                                        val status = statusState.value.replaceFirstChar { it.uppercase(Locale.ROOT) }
                                        val statusOptions = listOf("Active", "Inactive")
                                        composer.V(-2030972502)
                                        var statusChange = composer.L()
                                        if (statusChange === empty) {
                                                statusChange = { value: String -> statusState.value = value }
                                                composer.f0(statusChange)
                                        }
                                        composer.q(false)
                                        FormControls.OptionDropdown(status, statusOptions, statusChange as (String) -> Unit, c_2.d(modifier, 1.0f), composer, 3504)
                                        // canSave is false for an empty or whitespace-only name:
                                        // "" and "   " disable saving, while " a " enables it.
                                        // Description and status are not checked.
                                        val canSave = !nameState.value.isBlank()
                                        composer.V(-2030969073)
                                        val onSave = fieldA as (String, String, String, Any?) -> Unit
                                        // saveClick is keyed on onSave alone. The lambda reads
                                        // every state's value when clicked, not when built, so the
                                        // saved values are the ones shown at that moment even
                                        // though edits do not rebuild the lambda.
                                        val saveChanged = composer.g(onSave)
                                        var saveClick = composer.L()
                                        if (saveChanged || saveClick === empty) {
                                                // fieldE is cast only inside the rebuild block. Its
                                                // value is read at click time and handed to onSave
                                                // unchanged.
                                                val editingState = fieldE as MutableState<*>
                                                saveClick = {
                                                        onSave(nameState.value, descriptionState.value, statusState.value, editingState.value)
                                                }
                                                composer.f0(saveClick)
                                        }
                                        composer.q(false)
                                        // canSave is recomputed on each call, so the enabled flag
                                        // passed here follows the latest name.
                                        FormControls.SaveButton(canSave, saveClick as () -> Unit, composer, 0)
                                }
                                return Unit
                        }
                        2 -> {
                                // Search field with filter dropdown
                                val composer = p2 as Composer
                                val changed = (p3 as Number).toInt()
                                if ((changed and 0x11) == 16 && composer.C()) {
                                        composer.Q()
                                } else {
                                        // Padding of 14f goes around the node. spacing (10f) is
                                        // used twice: for the column arrangement through a0.m_2.g
                                        // and for the field shape through h0.e_2.a.
                                        val paddedModifier = androidx.compose.foundation.layout.a_2.f(modifier, 14f)
                                        val spacing = 10f
                                        val columnPolicy = a0.u_2.a(a0.m_2.g(spacing), F0.b_2.V, composer, 6)
                                        val columnHash = composer.P
                                        val columnLocals = composer.n()
                                        val columnModifier = F0.a_2.d(paddedModifier, composer)
                                        val nodeFactory = e1.i_2.b
                                        // The whole branch sits in this one node, closed by the
                                        // single composer.q(true) at its end.
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(e1.i_2.e, columnPolicy, composer)
                                        t0.d_2.R(e1.i_2.d, columnLocals, composer)
                                        val setKeyHash = e1.i_2.f
                                        if (composer.O || composer.L() != columnHash) {
                                                A.f_2.y(columnHash, composer, columnHash, setKeyHash)
                                        }
                                        t0.d_2.R(e1.i_2.c, columnModifier, composer)
                                        val fieldModifier = c_2.d(modifier, 1.0f)
                                        val fieldShape = h0.e_2.a(spacing)
                                        val placeholder = FormSlots.searchPlaceholder
                                        val leadingIcon = FormSlots.searchIcon
                                        // fieldA (the query) and fieldB (onQueryChange) go
                                        // straight to the field with no remembered wrapper. Each
                                        // keystroke is handed to the caller's callback, and the
                                        // field shows whatever fieldA holds on the next call.
                                        q0.L1.a(fieldA as String, fieldB as (String) -> Unit, fieldModifier, false, false, null, null, placeholder, leadingIcon, null, null, null, null,
                                                false, null, null, null, true, 0, 0, null, fieldShape, null, composer, 113246592, 12582912, 0,
                                                6159992)
                                        val dropdownModifier = c_2.d(modifier, 1.0f)
                                        // fieldD is the selected filter, fieldE the options and
                                        // fieldC the callback, matching the slot order of the kind
                                        // 2 constructor.
                                        FormControls.OptionDropdown(fieldD as String, fieldE as List<String>, fieldC as (String) -> Unit, dropdownModifier, composer, 3072)
                                        composer.q(true)
                                }
                                return Unit
                        }
                        3 -> {
                                // Read-only field anchored to an exposed dropdown menu
                                val boxScope = p1 as ExposedDropdownMenuBoxScope
                                val composer = p2 as Composer
                                // Unlike the other branches, this one completes changed for p1.
                                // When neither bit 2 nor bit 4 is set, bit 8 chooses composer.i
                                // over composer.g, and a true result adds 4 while a false one adds
                                // 2. Example: changed = 0 with composer.g(boxScope) true gives
                                // changed = 4.
                                var changed = (p3 as Number).toInt()
                                if ((changed and 6) == 0) {
                                        changed = changed or
                                                (if (if ((changed and 8) == 0) composer.g(boxScope) else composer.i(boxScope)) 4 else 2)
                                }
                                // Mask 0x13 checks bits 1, 2 and 16. changed = 18 gives 18, so
                                // composer.C() decides whether only composer.Q() runs. changed =
                                // 20 (bit 4 from above plus 16) gives 16, so the field is drawn.
                                if ((changed and 0x13) == 18 && composer.C()) {
                                        composer.Q()
                                } else {
                                        // colors from q0.q0_2.b(composer) go only to the text
                                        // field. anchorModifier is built from boxScope.b(), which
                                        // is why this branch needs p1.
                                        val colors = q0.q0_2.b(composer)
                                        val anchorModifier = c_2.d(boxScope.b(), 1.0f)
                                        val fieldShape = h0.e_2.a(14f)
                                        composer.V(124658721)
                                        // ignoreInput discards every string, so typing cannot
                                        // change the shown text. The displayed value always comes
                                        // from fieldA.
                                        var ignoreInput = composer.L()
                                        if (ignoreInput === empty) {
                                                ignoreInput = { _: String -> }
                                                composer.f0(ignoreInput)
                                        }
                                        composer.q(false)
                                        val label = fieldC as String
                                        // LabelSlot receives the label text and DropdownIconSlot
                                        // receives expandedState. Each is wrapped by B0.k_2.b with
                                        // its own constant key and the composer.
                                        val labelContent = B0.k_2.b(1833724557, LabelSlot(label, 14), composer)
                                        val expandedState = fieldD as MutableState<Boolean>
                                        val trailingIcon = B0.k_2.b(-830388054, DropdownIconSlot(expandedState, 13), composer)
                                        q0.L1.a(fieldA as String, ignoreInput as (String) -> Unit, anchorModifier, false, true, null, labelContent, null, null, trailingIcon, null, null, null, false,
                                                null, null, null, true, 0, 0, null, fieldShape, colors, composer, 806903856, 12582912, 0, 1965480)
                                        // expanded is read once, before the menu call, and passed
                                        // as a plain Boolean. dismiss only sets expandedState to
                                        // false, and it is built once, when composer.L() returns
                                        // empty.
                                        val expanded = expandedState.value
                                        composer.V(124674163)
                                        var dismiss = composer.L()
                                        if (dismiss === empty) {
                                                dismiss = { expandedState.value = false }
                                                composer.f0(dismiss)
                                        }
                                        composer.q(false)
                                        val options = fieldE as List<String>
                                        val onSelect = fieldB as (String) -> Unit
                                        // The menu items slot receives options, onSelect and
                                        // expandedState. The last argument keeps 6 and shifts bits
                                        // 0x2 to 0x8 of changed left by three into 0x70. For
                                        // example, changed = 18 gives 6 or 16 = 22, and changed =
                                        // 20 gives 6 or 32 = 38.
                                        boxScope.a(expanded, dismiss as () -> Unit, null, null, false, null, 0L, 0f, 0f, null,
                                                B0.k_2.b(-1669006799, MenuItemsSlot(options, onSelect, expandedState, 2), composer), composer, 48,
                                                6 or ((changed shl 3) and 0x70))
                                }
                                return Unit
                        }
                        else -> {
                                // Product card content
                                val composer = p2 as Composer
                                // This branch is reached for kind 4 and any other kind not matched
                                // above. It opens with the same skip test as the sale card.
                                val changed = (p3 as Number).toInt()
                                if ((changed and 0x11) == 16 && composer.C()) {
                                        composer.Q()
                                } else {
                                        // padding (14f) is used both for the outer node and,
                                        // through h0.e_2.a, for the thumbnail shape. thumbnailSize
                                        // (60f) goes to c_2.l for the box and to c_2.f for the
                                        // image.
                                        val padding = 14f
                                        val paddedModifier = androidx.compose.foundation.layout.a_2.f(modifier, padding)
                                        val rowAlignment = F0.b_2.T
                                        val rowPolicy = a0.T_2.a(a0.m_2.a, rowAlignment, composer, 48)
                                        val rowHash = composer.P
                                        val rowLocals = composer.n()
                                        val rowModifier = F0.a_2.d(paddedModifier, composer)
                                        val nodeFactory = e1.i_2.b
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        val setMeasurePolicy = e1.i_2.e
                                        t0.d_2.R(setMeasurePolicy, rowPolicy, composer)
                                        val setLocals = e1.i_2.d
                                        t0.d_2.R(setLocals, rowLocals, composer)
                                        val setKeyHash = e1.i_2.f
                                        if (composer.O || composer.L() != rowHash) {
                                                A.f_2.y(rowHash, composer, rowHash, setKeyHash)
                                        }
                                        val setModifier = e1.i_2.c
                                        t0.d_2.R(setModifier, rowModifier, composer)

                                        val thumbnailSize = 60f
                                        val thumbnailModifier = androidx.compose.foundation.a_2.b(F3.g5_2.a(c_2.l(modifier,
                                                thumbnailSize), h0.e_2.a(padding)), q0.P0_2.t(composer).r, M0.K_2.a)
                                        // The thumbnail box holds exactly one child: the image
                                        // when a URL is present, or the fallback icon otherwise.
                                        // Its composer.q(true) follows the if/else.
                                        val boxPolicy = a0.q_2.e(F0.b_2.N, false)
                                        val boxHash = composer.P
                                        val boxLocals = composer.n()
                                        val boxModifier = F0.a_2.d(thumbnailModifier, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, boxPolicy, composer)
                                        t0.d_2.R(setLocals, boxLocals, composer)
                                        if (composer.O || composer.L() != boxHash) {
                                                A.f_2.y(boxHash, composer, boxHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, boxModifier, composer)
                                        val product = fieldA as Product
                                        val imageUrl = product.imageUrl
                                        // A null, empty or whitespace-only imageUrl takes the icon
                                        // branch, so "" and "  " show the icon. Any other text is
                                        // passed to M2.w_2.b with the product name as description
                                        // and crop from c1.i_2.a. Each branch has its own
                                        // composer.V key and its own composer.q(false).
                                        if (imageUrl != null && !imageUrl.isBlank()) {
                                                composer.V(-67466189)
                                                val imageModifier = c_2.f(c_2.d(modifier, 1.0f), thumbnailSize)
                                                val crop = c1.i_2.a
                                                val description = product.name
                                                M2.w_2.b(product.imageUrl, description, imageModifier, crop, composer, 1573248, 4024)
                                                composer.q(false)
                                        } else {
                                                composer.V(-67268874)
                                                // The fallback icon from G3.k3_2.a() uses field s of
                                                // q0.P0_2.t(composer), the same value used for the
                                                // SKU and stock texts.
                                                q0.E0_2.a(G3.k3_2.a(), null, null, q0.P0_2.t(composer).s, composer, 48, 4)
                                                composer.q(false)
                                        }
                                        composer.q(true)
                                        a0.e_2.a(c_2.p(modifier, 12f), composer)

                                        // Like the sale info node, the details node takes its
                                        // modifier from rowScope. It holds the name, the SKU line
                                        // and the stock node.
                                        val detailsWeight = a0.V_2.a(rowScope, modifier)
                                        val topArrangement = a0.m_2.c
                                        val detailsPolicy = a0.u_2.a(topArrangement, F0.b_2.V, composer, 0)
                                        val detailsHash = composer.P
                                        val detailsLocals = composer.n()
                                        val detailsModifier = F0.a_2.d(detailsWeight, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, detailsPolicy, composer)
                                        t0.d_2.R(setLocals, detailsLocals, composer)
                                        if (composer.O || composer.L() != detailsHash) {
                                                A.f_2.y(detailsHash, composer, detailsHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, detailsModifier, composer)
                                        val bold = s1.k_2.O
                                        q0.M2_2.b(product.name, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                                                composer, 196608, 3120, 120798)
                                        val sku = product.sku
                                        // Null parts are dropped before joining with the
                                        // middle-dot separator. For example, sku "A1", category
                                        // null and unit "kg" give "SKU: A1 · kg", and if all three
                                        // are null the text is empty.
                                        q0.M2_2.b(listOfNotNull(if (sku != null) "SKU: " + sku else null, product.category, product.unit).joinToString(" \u00b7 "),
                                                null, q0.P0_2.t(composer).s, 0L, null, null, null, 0L,
                                                null, null, 0L, 2, false, 1, 0, null, q0.P0_2.w(composer).l, composer, 0, 3120, 55290)
                                        a0.e_2.a(c_2.f(modifier, 4f), composer)

                                        val stockSpacing = 6f
                                        val stockPolicy = a0.T_2.a(a0.m_2.g(stockSpacing), rowAlignment, composer, 54)
                                        val stockHash = composer.P
                                        val stockLocals = composer.n()
                                        val stockModifier = F0.a_2.d(modifier, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, stockPolicy, composer)
                                        t0.d_2.R(setLocals, stockLocals, composer)
                                        if (composer.O || composer.L() != stockHash) {
                                                A.f_2.y(stockHash, composer, stockHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, stockModifier, composer)
                                        val queued = product.queued
                                        val stock = product.stock
                                        // queued takes precedence over stock: a queued product
                                        // shows "Queued" even with stock 0.0. Otherwise stock
                                        // above 0.0 shows "In Stock", and 0.0 or any negative
                                        // value shows "Out". The text beside it formats the same
                                        // stock with InventoryComponents.formatQuantity.
                                        InventoryComponents.StatusBadge(if (queued) "Queued" else if (stock > 0.0) "In Stock" else "Out", composer, 0)
                                        q0.M2_2.b("Stock: " + InventoryComponents.formatQuantity(stock), null, q0.P0_2.t(composer).s, 0L, null, null, null, 0L, null,
                                                null, 0L, 0, false, 0, 0, null, q0.P0_2.w(composer).l, composer, 0, 0, 65530)
                                        // These two calls close the stock node and then the
                                        // details node. The price node opened next is therefore a
                                        // sibling of the details inside the outer row.
                                        composer.q(true)
                                        composer.q(true)

                                        // The price node reuses topArrangement and the end
                                        // alignment F0.b_2.X. It stacks the price, an a0.e_2.a
                                        // call given stockSpacing, and the actions node.
                                        val pricePolicy = a0.u_2.a(topArrangement, F0.b_2.X, composer, 48)
                                        val priceHash = composer.P
                                        val priceLocals = composer.n()
                                        val priceModifier = F0.a_2.d(modifier, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, pricePolicy, composer)
                                        t0.d_2.R(setLocals, priceLocals, composer)
                                        if (composer.O || composer.L() != priceHash) {
                                                A.f_2.y(priceHash, composer, priceHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, priceModifier, composer)
                                        // The price is formatted with Formatters.formatCurrency
                                        // and colored with field a of q0.P0_2.t(composer). The
                                        // sale total, by contrast, uses a fixed literal color.
                                        q0.M2_2.b(Formatters.formatCurrency(product.price), null, q0.P0_2.t(composer).a, 0L, null, bold, null, 0L, null, null, 0L, 0,
                                                false, 0, 0, null, q0.P0_2.w(composer).k, composer, 196608, 0, 65498)
                                        a0.e_2.a(c_2.f(modifier, stockSpacing), composer)

                                        val actionsPolicy = a0.T_2.a(a0.m_2.g(2f), F0.b_2.S, composer, 6)
                                        val actionsHash = composer.P
                                        val actionsLocals = composer.n()
                                        val actionsModifier = F0.a_2.d(modifier, composer)
                                        composer.Z()
                                        if (composer.O) {
                                                composer.m(nodeFactory)
                                        } else {
                                                composer.i0()
                                        }
                                        t0.d_2.R(setMeasurePolicy, actionsPolicy, composer)
                                        t0.d_2.R(setLocals, actionsLocals, composer)
                                        if (composer.O || composer.L() != actionsHash) {
                                                A.f_2.y(actionsHash, composer, actionsHash, setKeyHash)
                                        }
                                        t0.d_2.R(setModifier, actionsModifier, composer)
                                        // The click lambdas follow the sale card rule: each is
                                        // rebuilt when composer.g returns true for its callback or
                                        // the product, or when the stored value is empty.
                                        composer.V(-1331797858)
                                        val onPrimaryAction = fieldB as (Product) -> Unit
                                        val primaryChanged = composer.g(onPrimaryAction) or composer.g(product)
                                        var primaryClick = composer.L()
                                        if (primaryChanged || primaryClick === empty) {
                                                primaryClick = { onPrimaryAction(product) }
                                                composer.f0(primaryClick)
                                        }
                                        composer.q(false)
                                        val buttonSize = 32f
                                        q0.P0_2.k(primaryClick as () -> Unit, c_2.l(modifier, buttonSize), false, null, null, ProductIcons.primaryAction, composer,
                                                196656, 28)
                                        composer.V(-1331789693)
                                        // Edit and delete appear together, and only with the
                                        // "catalog.manage" permission; the primary button is drawn
                                        // for every product. The group keyed -1331789693 is closed
                                        // after the if, so the open and close calls stay paired in
                                        // both cases.
                                        if ((fieldE as Permissions).has("catalog.manage")) {
                                                composer.V(-1331787394)
                                                val onEdit = fieldC as (Product) -> Unit
                                                val editChanged = composer.g(onEdit) or composer.g(product)
                                                var editClick = composer.L()
                                                if (editChanged || editClick === empty) {
                                                        editClick = { onEdit(product) }
                                                        composer.f0(editClick)
                                                }
                                                composer.q(false)
                                                q0.P0_2.k(editClick as () -> Unit, c_2.l(modifier, buttonSize), false, null, null, ProductIcons.edit,
                                                        composer, 196656, 28)
                                                composer.V(-1331778880)
                                                val onDelete = fieldD as (Product) -> Unit
                                                val deleteChanged = composer.g(onDelete) or composer.g(product)
                                                var deleteClick = composer.L()
                                                if (deleteChanged || deleteClick === empty) {
                                                        deleteClick = { onDelete(product) }
                                                        composer.f0(deleteClick)
                                                }
                                                composer.q(false)
                                                q0.P0_2.k(deleteClick as () -> Unit, c_2.l(modifier, buttonSize), false, null, null, ProductIcons.delete,
                                                        composer, 196656, 28)
                                        }
                                        // This closes the permission group, then the actions node,
                                        // the price node and the outer row. Across the branch,
                                        // composer.Z() is called six times and composer.q(true)
                                        // six times.
                                        composer.q(false)
                                        composer.q(true)
                                        composer.q(true)
                                        composer.q(true)
                                }
                                return Unit
                        }
                }
        }
}
