/*
 * Draws Compose content for many buttons and one expense row through one class implementing a
 * three-argument function type, where the variant fixed at construction picks the branch invoke
 * runs. The companion object creates one instance per variant for callers to pass wherever a
 * (Any?, Any?, Any?) -> Any? is expected. Each call casts its second argument to Composer and its
 * third to an Int bit set, then either calls composer.Q() alone or emits a label, often after an
 * icon call and a spacing call. Variant 5 alone reads the receiver, building four strings from a
 * FinanceRecordEntity for ComposeForms.showActionButton.
 */
package app.report

import app.cache.query.FinanceRecordEntity
import app.dashboard.CheckoutScreens
import app.dashboard.ComposeForms
import t0.*
import androidx.compose.runtime.Composer

/**
 * Content of the action buttons and the expense row; [variant] selects which one is drawn.
 */
class ActionButtonContent(@JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Every variant returns Unit. The composer argument must be a Composer and the changed argument
     * a non-null Number, otherwise the casts throw. The receiver is ignored by all variants except
     * 5.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Only variants 0 to 28 have branches of their own. Variant 29, negative values and
        // anything larger all reach the final else branch, so a new variant needs its own branch
        // added here as well as its companion field, or it draws "Previous".
        when (variant) {
            // Variants 0, 1, 2, 3, 6, 7 and 28 share this text-only shape and differ only in the
            // string literal passed as the first argument to q0.M2_2.b. Variants 1 and 3 pass the
            // same "Cancel" string through separate branches, so editing one leaves the other
            // unchanged.
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Only bits 0x01 and 0x10 of changed are tested, and composer.C() is called only
                // when the result is exactly 16. For changed = 16 the result is 16, so C()
                // decides, and a true result leads to Q(). For changed = 0 or 17 the result is 0
                // or 17, and the label is drawn without calling C().
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // The trailing 6, 0 and 0x1FFFE are the same in every literal-label call
                    // except the two that also pass s1.k_2.O (variants 10 and 11). Copying this
                    // call for a new text variant means changing only the string.
                    q0.M2_2.b("Receive", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    // On this path Q() is the only call made, so neither the label nor any other
                    // content is emitted for this invocation.
                    composer.Q()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.M2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.M2_2.b("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.M2_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            // Variant 4 and variants 12 to 27 emit three calls in a fixed order: first q0.E0_2.a
            // with an icon from a G3 object, a null third argument, 48 and 12; then a0.e_2.a with
            // c_2.p(F0.n_2.J, 8f); then the label. Reordering them changes the order in which they
            // reach the composer.
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // G3.I2_2 is used by no other variant in this class.
                    q0.E0_2.a(G3.I2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Record", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            5 -> {
                // Variant 5 casts the receiver before reading changed. A receiver that is not a
                // FinanceRecordEntity, including null, throws here before any composer call.
                val expense = receiver as FinanceRecordEntity
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Mark whether the expense argument changed since the last composition
                val dirty = if ((changed and 6) == 0) {
                    changed or if (composer.g(expense)) 4 else 2
                } else {
                    changed
                }
                // Here the Q() test comes first and masks with 0x13 against 18. For dirty = 18 the
                // result is 18, so C() decides between Q() and drawing. For dirty = 20 the result
                // is 16, so the row is drawn without calling C().
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.Q()
                } else {
                    // Each field read converts expense with its own ComposeForms.toJsonObject
                    // call. Reference, date, category, amount and user_name therefore all come
                    // from the entity as it is on this pass.
                    val reference = ComposeForms.firstNonBlankString(ComposeForms.toJsonObject(expense), "reference")
                    // The " | " separator is inserted unconditionally, so it appears even when the
                    // date or category text comes back empty.
                    val subtitle = "${ComposeForms.displayDateField(ComposeForms.toJsonObject(expense), "date")} | ${ComposeForms.firstNonBlankString(ComposeForms.toJsonObject(expense), "category")}"
                    // The minus sign is prepended to the formatted text whatever the sign of the
                    // amount field, so this text always starts with "-".
                    val amountText = "-" + CheckoutScreens.formatCurrency(ComposeForms.optDoubleField(ComposeForms.toJsonObject(expense), "amount"))
                    // If pendingSync is true, the status is "queued" and user_name is not read.
                    // Otherwise a blank user_name, for example "" or "  ", gives "recorded", and
                    // any other value is shown as it is.
                    val status = if (expense.pendingSync) {
                        "queued"
                    } else {
                        val userName = ComposeForms.firstNonBlankString(ComposeForms.toJsonObject(expense), "user_name")
                        if (userName.isBlank()) "recorded" else userName
                    }
                    // L() and f0 run between this call and composer.q(false) below, and this call
                    // passes the same integer on every pass.
                    composer.V(-175434770)
                    var remembered = composer.L()
                    // The no-op handler is only built when composer.L() hands back t0.l_2.a. Any
                    // other object is reused as the click handler, so whatever was stored by f0
                    // must be callable as a no-argument function.
                    if (remembered === t0.l_2.a) {
                        remembered = { }
                        composer.f0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // pendingSync reaches showActionButton twice, once folded into status and once
                    // as its own flag, so the "queued" text and that flag agree for every call.
                    ComposeForms.showActionButton(reference, subtitle, amountText, status, expense.pendingSync, onClick, composer, 0x30000)
                }
                return Unit
            }
            // Variants 6 and 7 are text-only like variants 0 to 3. The same "Previous" call as
            // variant 6 also appears in the else branch.
            6 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.M2_2.b("Previous", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.M2_2.b("Next", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            // Variants 8 to 11 differ from the other icon variants: q0.E0_2.a gets c_2.l(F0.n_2.J,
            // 18f) as its third argument, and 432 and 8 in place of null, 48 and 12.
            8 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.J2_2.a(),
                        null,
                        androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18f),
                        0L, composer, 432, 8)
                    // Variant 8 is the only one spaced with 6f; every other spacing call in this
                    // class passes 8f.
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 6f), composer)
                    q0.M2_2.b("Back to Sales", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // G3.x3_2 supplies the icon for variants 9, 11 and 12, so Print Receipt,
                    // Thermal and Print Report share one icon source.
                    q0.E0_2.a(G3.x3_2.a(),
                        null,
                        androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18f),
                        0L, composer, 432, 8)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Print Receipt", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // Variant 10 alone takes its icon from G3.y3.
                    q0.E0_2.a(G3.y3.a(),
                        null,
                        androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18f),
                        0L, composer, 432, 8)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    // Variants 10 and 11 are the only label calls that pass s1.k_2.O as the sixth
                    // argument. They alone use 196614 and 0x1FFDE where the other literal labels
                    // use 6 and 0x1FFFE.
                    q0.M2_2.b("PDF", null, 0L, 0L,
                        null, s1.k_2.O, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 196614, 0, 0x1FFDE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            11 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.x3_2.a(),
                        null,
                        androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18f),
                        0L, composer, 432, 8)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    // Thermal repeats the PDF call except for its label and its G3.x3_2 icon.
                    q0.M2_2.b("Thermal", null, 0L, 0L,
                        null, s1.k_2.O, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 196614, 0, 0x1FFDE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            12 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // Variants 12 to 17 return to the icon shape of variant 4: a null third
                    // argument, 48 and 12, then 8f spacing and a literal label.
                    q0.E0_2.a(G3.x3_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Print Report", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // G3.V2_2 supplies the icon for variants 13, 16, 18 and 25.
                    q0.E0_2.a(G3.V2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Refresh", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            14 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // G3.M2_2 is a different object from q0.M2_2, which takes the label on the
                    // next call. Variant 19 uses the same icon source.
                    q0.E0_2.a(G3.M2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Sync to Web", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            15 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // G3.K2_2 is shared with variant 20.
                    q0.E0_2.a(G3.K2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Sync Changes to App", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            16 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.V2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Smart Sync", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            17 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // G3.D3_2 is also the icon source for variants 21 and 24.
                    q0.E0_2.a(G3.D3_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b("Repair Full Sync", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            18 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.V2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    // For variants 18 to 27 the label is the result of G3.o_2.a, given a fixed
                    // integer and the composer, rather than a literal, so the text shown is not
                    // visible in this class. These calls pass 0 where the literal-label calls pass
                    // 6.
                    q0.M2_2.b(G3.o_2.a(2131493278, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            19 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.M2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493283, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            20 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.K2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493261, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            21 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.D3_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493272, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            22 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // G3.c3_2 here, and G3.U2_2 and G3.P3_2 below, are each used by one variant
                    // only.
                    q0.E0_2.a(G3.c3_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493257, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            23 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.U2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493273, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            24 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.D3_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493256, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            25 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.V2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493269, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            26 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.E0_2.a(G3.P3_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493280, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            27 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // Variant 27 uses G3.J2_2, the same icon source as variant 8. It uses the
                    // null, 48, 12 argument shape in place of variant 8's sized third argument.
                    q0.E0_2.a(G3.J2_2.a(), null, null, 0L, composer, 48, 12)
                    a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8f), composer)
                    q0.M2_2.b(G3.o_2.a(2131493277, composer),
                        null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            28 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // Variant 28 is text-only, with the literal "Void".
                    q0.M2_2.b("Void", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                // Reached by variant 29, the PREVIOUS_BUTTON field, and by any variant outside 0
                // to 28. It issues the same call as variant 6, so PREVIOUS_BUTTON and
                // PREVIOUS_TEXT_BUTTON draw alike while living in different branches.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    q0.M2_2.b("Previous", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 0x1FFFE)
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }

    /**
     * Each field is created once, when the companion initializes. An instance holds nothing but
     * its immutable variant, so one field can serve any number of invoke calls.
     */
    companion object {
        /**
         * Each constructor argument must match a branch in invoke to draw its own content; the
         * fields for variants 0 to 28 each do.
         */
        @JvmField val RECEIVE_BUTTON = ActionButtonContent(0)
        @JvmField val CANCEL_BUTTON = ActionButtonContent(1)
        @JvmField val DELETE_BUTTON = ActionButtonContent(2)
        @JvmField val CANCEL_TEXT_BUTTON = ActionButtonContent(3)
        @JvmField val RECORD_BUTTON = ActionButtonContent(4)
        /**
         * This is the only field whose invoke reads the receiver, so callers must pass a
         * FinanceRecordEntity as the first argument.
         */
        @JvmField val EXPENSE_ROW = ActionButtonContent(5)
        @JvmField val PREVIOUS_TEXT_BUTTON = ActionButtonContent(6)
        @JvmField val NEXT_TEXT_BUTTON = ActionButtonContent(7)
        @JvmField val BACK_TO_SALES_BUTTON = ActionButtonContent(8)
        @JvmField val PRINT_RECEIPT_BUTTON = ActionButtonContent(9)
        @JvmField val PDF_BUTTON = ActionButtonContent(10)
        @JvmField val THERMAL_BUTTON = ActionButtonContent(11)
        @JvmField val PRINT_REPORT_BUTTON = ActionButtonContent(12)
        @JvmField val REFRESH_BUTTON = ActionButtonContent(13)
        @JvmField val SYNC_TO_WEB_BUTTON = ActionButtonContent(14)
        @JvmField val SYNC_CHANGES_TO_APP_BUTTON = ActionButtonContent(15)
        @JvmField val SMART_SYNC_BUTTON = ActionButtonContent(16)
        @JvmField val REPAIR_FULL_SYNC_BUTTON = ActionButtonContent(17)
        /**
         * Fields 18 to 27 cover the variants whose labels come from G3.o_2.a, so their names do
         * not repeat the text drawn.
         */
        @JvmField val SYNC_ICON_BUTTON = ActionButtonContent(18)
        @JvmField val OUTLINED_ICON_BUTTON_19 = ActionButtonContent(19)
        @JvmField val OUTLINED_ICON_BUTTON_20 = ActionButtonContent(20)
        @JvmField val OUTLINED_ICON_BUTTON_21 = ActionButtonContent(21)
        @JvmField val ICON_BUTTON_22 = ActionButtonContent(22)
        @JvmField val OUTLINED_ICON_BUTTON_23 = ActionButtonContent(23)
        @JvmField val OUTLINED_ICON_BUTTON_24 = ActionButtonContent(24)
        @JvmField val ICON_BUTTON_25 = ActionButtonContent(25)
        @JvmField val OUTLINED_ICON_BUTTON_26 = ActionButtonContent(26)
        @JvmField val DELEGATED_CONTENT = ActionButtonContent(27)
        @JvmField val VOID_BUTTON = ActionButtonContent(28)
        /**
         * Variant 29 has no branch of its own and is drawn by the else branch.
         */
        @JvmField val PREVIOUS_BUTTON = ActionButtonContent(29)
    }
}
