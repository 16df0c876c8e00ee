/*
 * Provides thirty shared Function2 instances, one for each selector from 0 to 29. Each instance
 * draws one piece of Compose content when it is invoked with a Composer and a Number of change
 * flags. invoke switches on the selector. The text cases call q0.M2_2.b with a fixed prompt or
 * with the result of G3.o_2.a. The icon cases call q0.E0_2.a with a G3 vector, an optional
 * description, an optional size modifier and an optional tint taken from the color scheme. Every
 * path first checks whether it may skip, and every path returns O4.F_2.a; besides the selector,
 * the instances hold no state.
 */
package app.report;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    public static final app.report.ActionLambda CLOSE_PROMPT = new app.report.ActionLambda(0);
    public static final app.report.ActionLambda CLOSE_TITLE_RES = new app.report.ActionLambda(1);
    public static final app.report.ActionLambda CLOSE_PROMPT_SECOND = new app.report.ActionLambda(2);
    public static final app.report.ActionLambda CLOSE_TITLE_RES_SECOND = new app.report.ActionLambda(3);
    public static final app.report.ActionLambda MOVE_UP = new app.report.ActionLambda(4);
    public static final app.report.ActionLambda MOVE_DOWN = new app.report.ActionLambda(5);
    public static final app.report.ActionLambda DOWNLOAD_INVOICE = new app.report.ActionLambda(6);
    public static final app.report.ActionLambda PRINT_INVOICE = new app.report.ActionLambda(7);
    public static final app.report.ActionLambda VIEW_INVOICE = new app.report.ActionLambda(8);
    public static final app.report.ActionLambda SEARCH_REFERENCE_PARTY = new app.report.ActionLambda(9);
    public static final app.report.ActionLambda CLEAR_ACTION_ONE = new app.report.ActionLambda(10);
    public static final app.report.ActionLambda SEARCH_TRANSFER = new app.report.ActionLambda(11);
    public static final app.report.ActionLambda CLEAR_ACTION_TWO = new app.report.ActionLambda(12);
    public static final app.report.ActionLambda VIEW_INVOICE_ALT = new app.report.ActionLambda(13);
    public static final app.report.ActionLambda STATEMENT_VIEW = new app.report.ActionLambda(14);
    public static final app.report.ActionLambda CLEAR_ACTION_THREE = new app.report.ActionLambda(15);
    public static final app.report.ActionLambda SEARCH_RECORDS = new app.report.ActionLambda(16);
    public static final app.report.ActionLambda SEARCH_PRODUCT_TO_ADD = new app.report.ActionLambda(17);
    public static final app.report.ActionLambda CLEAR_ACTION_FOUR = new app.report.ActionLambda(18);
    public static final app.report.ActionLambda REMOVE_ACTION = new app.report.ActionLambda(19);
    public static final app.report.ActionLambda EDIT_ACTION = new app.report.ActionLambda(20);
    public static final app.report.ActionLambda SEARCH_PRODUCT = new app.report.ActionLambda(21);
    public static final app.report.ActionLambda CLEAR_ACTION_FIVE = new app.report.ActionLambda(22);
    public static final app.report.ActionLambda REMOVE_ACTION_ALT = new app.report.ActionLambda(23);
    public static final app.report.ActionLambda DELETE_ACTION = new app.report.ActionLambda(24);
    public static final app.report.ActionLambda CLOSE_ACTION = new app.report.ActionLambda(25);
    public static final app.report.ActionLambda PICK_DATE_ACTION = new app.report.ActionLambda(26);
    public static final app.report.ActionLambda SEARCH_REFERENCE_DESCRIPTION = new app.report.ActionLambda(27);
    public static final app.report.ActionLambda CLEAR_ACTION_SIX = new app.report.ActionLambda(28);
    /**
     * Selector 29 has no case of its own. It falls through to the code after the switch, which
     * draws the same Delete icon as selector 24.
     */
    public static final app.report.ActionLambda DELETE_ACTION_DEFAULT = new app.report.ActionLambda(29);
    /**
     * Set once in the constructor and read on every invoke. Values 0 to 28 each have a case, and
     * every other value, 29 included, takes the path after the switch.
     */
    public final int selector;
    /**
     * The constructor is public, so any int can be passed; a value outside 0 to 28 gives the
     * Delete icon rather than an error.
     */
    public ActionLambda(int i) {this.selector = i;}
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int n = this.selector;
        // The first argument must be a Composer; any other type throws ClassCastException here,
        // before any case is chosen.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        switch (n) {
            case 0: {
                // changedArg must be a Number. Content is drawn unless the low two bits of the
                // flags equal 2 and the composer is skipping. For example, flags 6 give 6 & 3 = 2,
                // so a skipping composer skips. Flags 5 give 5 & 3 = 1, so the text is drawn even
                // while the composer skips.
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Only the fixed confirmation text and the composer are supplied; the other
                    // arguments are nulls and zeros. The literal-text cases pass 6 right after the
                    // composer, where the G3.o_2.a cases pass 0.
                    q0.M2_2.b("Are you sure you want to close Orvanta?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                // skipToGroupEnd lets the composer keep the content from an earlier pass, so
                // nothing is emitted again; the return value is the same as on the drawing path.
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 1: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The text is the result of G3.o_2.a, called with a numeric id and the
                    // composer, so unlike case 0 it is computed during composition. For that
                    // reason the flag after the composer is 0 here, not 6.
                    q0.M2_2.b(G3.o_2.a(2131492910, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            // Case 2 is identical to case 0, and case 3 to case 1, so CLOSE_PROMPT_SECOND and
            // CLOSE_TITLE_RES_SECOND draw the same output as the first pair.
            case 2: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.M2_2.b("Are you sure you want to close Orvanta?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 3: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.M2_2.b(G3.o_2.a(2131492910, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 4: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The icon call takes the vector from G3.M2_2.a, a description, a modifier
                    // from c_2.l(F0.n_2.J, 16) and a 0L tint. The last argument follows which of
                    // modifier and tint are left null or 0L. It is 8 here, where only the tint is
                    // 0L. It is 12 when both are, 4 when only the modifier is null, and 0 when
                    // neither is.
                    q0.E0_2.a(G3.M2_2.a(), "Move up", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 16), 0L, composer, 432, 8);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 5: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same shape as case 4, with size 16, 0L tint and mask 8, but with the G3.K2_2
                    // vector and the Move down description.
                    q0.E0_2.a(G3.K2_2.a(), "Move down", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 16), 0L, composer, 432, 8);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 6: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The tint is worked out on every drawing pass. The ColorScheme consumed from
                    // q0.X_2.a is mapped through fromToken with the Primary key, so the colour
                    // follows whatever scheme is current. Both the modifier (size 18) and the tint
                    // are given, so the final argument is 0.
                    q0.E0_2.a(G3.v3_2.a(), "Download invoice", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary), composer, 432, 0);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 7: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same as case 6 except for the G3.x3_2 vector, the Print invoice description
                    // and the OnSurfaceVariant key in place of Primary.
                    q0.E0_2.a(G3.x3_2.a(), "Print invoice", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.OnSurfaceVariant), composer, 432, 0);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 8: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Vector and tint are placed in locals before the call. The output matches
                    // case 6 in shape: the G3.P3_2 vector, the View description, size 18 and
                    // Primary tint.
                    androidx.compose.ui.graphics.vector.ImageVector flag = G3.P3_2.a();
                    long mod = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary);
                    q0.E0_2.a(flag, "View", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), mod, composer, 432, 0);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 9: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Fixed placeholder-style search text, drawn like case 0 with flag 6 after the
                    // composer.
                    q0.M2_2.b("Search reference, party...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 10: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The G3.C3_2 icon gets a null description, a null modifier and a 0L tint, so
                    // the mask is 12 and the flag after the composer is 48 rather than 432. Cases
                    // 12, 15, 18, 22 and 28 repeat this case exactly.
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 11: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Another fixed search text, drawn the same way as case 9.
                    q0.M2_2.b("Search transfer number...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 12: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 13: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Case 13 repeats case 8 exactly, including the local variables and the
                    // Primary tint.
                    androidx.compose.ui.graphics.vector.ImageVector flag2 = G3.P3_2.a();
                    long mod2 = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary);
                    q0.E0_2.a(flag2, "View", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), mod2, composer, 432, 0);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 14: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same shape as case 8, but with the G3.y3 vector and the Statement
                    // description.
                    androidx.compose.ui.graphics.vector.ImageVector flag3 = G3.y3.a();
                    long mod3 = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary);
                    q0.E0_2.a(flag3, "Statement", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), mod3, composer, 432, 0);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 15: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 16: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Fixed text again; cases 16, 17, 21 and 27 differ from case 9 only in the
                    // string they pass.
                    q0.M2_2.b("Search records...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 17: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.M2_2.b("Search product to add...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 18: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 19: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The tint comes from the Error key, while the modifier stays null, giving
                    // mask 4 and flag 48. Case 23 repeats this case exactly.
                    q0.E0_2.a(G3.Z2_2.a(), "Remove", null, androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error), composer, 48, 4);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 20: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Edit icon with size 18 and a 0L tint, so mask 8, the same pattern as the
                    // Move up and Move down cases.
                    q0.E0_2.a(G3.c3_2.a(), "Edit", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), 0L, composer, 432, 8);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 21: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.M2_2.b("Search product...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 22: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 23: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.E0_2.a(G3.Z2_2.a(), "Remove", null, androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error), composer, 48, 4);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 24: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    androidx.compose.ui.graphics.vector.ImageVector flag4 = G3.Z2_2.a();
                    long mod4 = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error);
                    // The Delete icon reuses the G3.Z2_2 vector and the Error tint from cases 19
                    // and 23, but adds the size-18 modifier, so the mask is 0 and the flag is 432.
                    q0.E0_2.a(flag4, "Delete", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), mod4, composer, 432, 0);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 25: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The Close icon has a description but keeps the modifier null and the tint
                    // 0L, so the mask is 12.
                    q0.E0_2.a(G3.U2_2.a(), "Close", null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 26: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The Pick date icon uses the same argument pattern as case 25, with the
                    // G3.Y2_2 vector.
                    q0.E0_2.a(G3.Y2_2.a(), "Pick date", null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 27: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.M2_2.b("Search reference, description...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
            case 28: {
                if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                    return O4.F_2.a;
                }
                composer.skipToGroupEnd();
                return O4.F_2.a;
            }
        }
        // Reached for selector 29 and for any selector outside 0 to 28, negative values included.
        // It draws the same Delete icon as case 24, with the same skip check.
        if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            androidx.compose.ui.graphics.vector.ImageVector flag5 = G3.Z2_2.a();
            long mod5 = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error);
            q0.E0_2.a(flag5, "Delete", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), mod5, composer, 432, 0);
            return O4.F_2.a;
        }
        composer.skipToGroupEnd();
        return O4.F_2.a;
    }
}
