/*
 * Maps each of thirty integer indices to one fixed piece of Compose content, so a single Function2
 * class serves every index through one switch in invoke. Each shared static instance is built once
 * with its index, and invoke receives a Composer plus a Number of change flags. Every branch
 * follows the same path. It casts the first argument to Composer, then uses the low two bits of
 * the flags and composer.getSkipping() to decide between emitting content and calling
 * skipToGroupEnd, then returns O4.F_2.a. Content is either q0.M2_2.b with a fixed string, or
 * q0.E0_2.a with an ImageVector from G3, an optional label, an optional c_2.l argument and an
 * optional theme colour. Instances keep only their final index, so the shared statics carry no
 * per-call state.
 */
package app.report;

/**
 * Singleton composable lambdas. Each instance draws the content chosen by its index,
 * or skips to the group end when the composer reports it can skip.
 */
public final class ScreenLambdas implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the switch branch in invoke and is never reassigned. Values 0 to 28 have their own
     * case, and every other value, including 29 and any negative number, reaches the default
     * branch.
     */
    public final int index;

    /**
     * The constructor is public, so other code can build instances with any index; an index with
     * no case, such as 30 or -1, emits the same content as index 29.
     */
    public ScreenLambdas(int index) { this.index = index; }

    /* Shared singleton instances */
    public static final ScreenLambdas emptyIconButton = new ScreenLambdas(0);
    /**
     * Index 1 passes the fixed text "Status" to q0.M2_2.b, the same call shape used by every
     * text-only index.
     */
    public static final ScreenLambdas statusLabel = new ScreenLambdas(1);
    /**
     * Index 2 shares its branch body with indices 9 and 11, so all three emit "Search records...";
     * editing one case leaves the other two unchanged.
     */
    public static final ScreenLambdas searchRecordsHint = new ScreenLambdas(2);
    /**
     * Indices 3, 4 and 5 each pass an icon, a label, c_2.l(F0.n_2.J, 18) and a colour resolved
     * from the theme.
     */
    public static final ScreenLambdas viewButton = new ScreenLambdas(3);
    public static final ScreenLambdas printButton = new ScreenLambdas(4);
    public static final ScreenLambdas voidButton = new ScreenLambdas(5);
    /**
     * Index 6 runs code identical to index 3, index 7 to index 4, and index 8 to index 5, despite
     * the separate names.
     */
    public static final ScreenLambdas viewButtonPadded = new ScreenLambdas(6);
    public static final ScreenLambdas printButtonPadded = new ScreenLambdas(7);
    public static final ScreenLambdas voidButtonPadded = new ScreenLambdas(8);
    public static final ScreenLambdas searchRecordsHintPadded = new ScreenLambdas(9);

    // Shared singleton instances
    public static final ScreenLambdas closeButton = new ScreenLambdas(10);
    /**
     * Index 11 emits the same text as indices 2 and 9.
     */
    public static final ScreenLambdas searchRecordsField = new ScreenLambdas(11);
    /**
     * Index 12 passes G3.C3_2.a() with a null label, and index 25 makes the identical call.
     */
    public static final ScreenLambdas iconOnlyButton = new ScreenLambdas(12);
    /**
     * Index 13 emits the fixed text "Void Sale?" through the text-only call.
     */
    public static final ScreenLambdas voidSaleDialog = new ScreenLambdas(13);
    public static final ScreenLambdas searchCustomersHint = new ScreenLambdas(14);
    /**
     * Index 15 passes the label "History" with no c_2.l argument and leaves the colour at 0L.
     */
    public static final ScreenLambdas historyButton = new ScreenLambdas(15);
    public static final ScreenLambdas editButton = new ScreenLambdas(16);
    /**
     * Indices 17, 21 and 28 make the same call with the Error colour. Indices 19 and 24 also pass
     * c_2.l(F0.n_2.J, 18) and resolve the colour into a local first.
     */
    public static final ScreenLambdas deleteButton = new ScreenLambdas(17);
    /**
     * Indices 18 and 23 pass c_2.l(F0.n_2.J, 18) but keep the colour at 0L, unlike the delete
     * variants that also pass a colour.
     */
    public static final ScreenLambdas editButtonPadded = new ScreenLambdas(18);
    public static final ScreenLambdas deleteButtonPadded = new ScreenLambdas(19);

    public static final ScreenLambdas editButtonAlt = new ScreenLambdas(20);
    public static final ScreenLambdas deleteButtonAlt = new ScreenLambdas(21);
    /**
     * Index 22 takes its icon from G3.y3, as does index 26, which omits the c_2.l argument.
     */
    public static final ScreenLambdas statementButton = new ScreenLambdas(22);
    public static final ScreenLambdas editButtonPaddedAlt = new ScreenLambdas(23);
    public static final ScreenLambdas deleteButtonPaddedAlt = new ScreenLambdas(24);
    public static final ScreenLambdas iconOnlyButtonAlt = new ScreenLambdas(25);
    public static final ScreenLambdas statementButtonAlt = new ScreenLambdas(26);
    public static final ScreenLambdas editButtonAltTwo = new ScreenLambdas(27);
    public static final ScreenLambdas deleteButtonAltTwo = new ScreenLambdas(28);
    /**
     * Index 29 has no case of its own and is handled by the default branch, which emits
     * "Description".
     */
    public static final ScreenLambdas descriptionLabel = new ScreenLambdas(29);

    /**
     * value must be a Composer and changed a Number, or the casts at the top of each branch throw
     * ClassCastException before anything is emitted. The result is O4.F_2.a whichever branch runs.
     */
    @Override
    public final Object invoke(Object value, Object changed) {
        // Every case repeats the same skip test: the body runs when (changed & 3) != 2 or when the
        // composer is not skipping. For example, changed = 2 gives 2 & 3 = 2, so with
        // getSkipping() true the branch calls skipToGroupEnd. changed = 6 also masks to 2 and can
        // skip, while changed = 0, 1 or 3 masks to something else and always emits content.
        switch (index) {
            case 0: {
                // The cast comes before the skip test because both paths need the composer, either
                // to emit content or to skip.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                // Only the lowest two bits of changed count, so values such as 2, 6 and 10 behave
                // alike here. Because || short-circuits, getSkipping() is only asked when those
                // bits equal 2.
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // G3.Y2_2.a() supplies the ImageVector and the label is null. No theme colour
                    // is read, so the colour argument stays 0L.
                    q0.E0_2.a(G3.Y2_2.a(), null, null, 0L, composer, 48, 12);
                } else {
                    // Reached only when the masked bits equal 2 and the composer is skipping; no
                    // content call and no colour lookup happen on this path.
                    composer.skipToGroupEnd();
                }
                // The same value is returned on both paths, so callers cannot tell from the result
                // whether content was emitted or skipped.
                return O4.F_2.a;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Across the text-only cases (1, 2, 9, 11, 13, 14 and default) only this first
                    // string differs; every other argument is the same literal set.
                    q0.M2_2.b("Status", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same call as cases 9 and 11.
                    q0.M2_2.b("Search records...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // The colour is looked up during composition. composer.consume(q0.X_2.a)
                    // yields an object cast to ColorScheme, and fromToken turns the Primary token
                    // into a long colour value. A skipped run never reads it.
                    q0.E0_2.a(G3.P3_2.a(), "View", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same shape as case 3, but with the G3.x3_2 icon and the OnSurfaceVariant
                    // token.
                    q0.E0_2.a(G3.x3_2.a(), "Print", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.OnSurfaceVariant), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // G3.U2_2 is also the icon of case 10; here it is paired with the label "Void"
                    // and the Error token.
                    q0.E0_2.a(G3.U2_2.a(), "Void", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Identical to case 3, so changing one does not change the other.
                    q0.E0_2.a(G3.P3_2.a(), "View", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Identical to case 4.
                    q0.E0_2.a(G3.x3_2.a(), "Print", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.OnSurfaceVariant), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Identical to case 5.
                    q0.E0_2.a(G3.U2_2.a(), "Void", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error), composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Identical to cases 2 and 11.
                    q0.M2_2.b("Search records...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Reuses the icon from case 5 with the label "Close", no c_2.l argument and no
                    // colour.
                    q0.E0_2.a(G3.U2_2.a(), "Close", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same text as cases 2 and 9.
                    q0.M2_2.b("Search records...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Null label like case 0, but with G3.C3_2 instead of G3.Y2_2; case 25 repeats
                    // this call.
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Fixed text "Void Sale?"; only the string differs from case 1.
                    q0.M2_2.b("Void Sale?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // The only index that emits "Search customers...".
                    q0.M2_2.b("Search customers...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // The only index using the G3.i3_2 icon and the label "History".
                    q0.E0_2.a(G3.i3_2.a(), "History", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Cases 20 and 27 repeat this exact call.
                    q0.E0_2.a(G3.c3_2.a(), "Edit", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Passes the Error colour but no c_2.l argument, so the last two numbers are
                    // 48, 4 rather than the 432, 0 of case 19.
                    q0.E0_2.a(G3.Z2_2.a(), "Delete", null, androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Across the cases, the final two numbers track which optional arguments are
                    // given: 48, 12 with neither c_2.l nor colour, 48, 4 with colour only, 432, 8
                    // with c_2.l only, and 432, 0 with both. A new case should copy the pair from
                    // a case with the same arguments.
                    q0.E0_2.a(G3.c3_2.a(), "Edit", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), 0L, composer, 432, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 19: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Holding the icon and colour in locals gives the same call as the inline
                    // form; both are still evaluated before q0.E0_2.a runs.
                    androidx.compose.ui.graphics.vector.ImageVector icon = G3.Z2_2.a();
                    long deleteColor = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error);
                    q0.E0_2.a(icon, "Delete", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), deleteColor, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same call as cases 16 and 27.
                    q0.E0_2.a(G3.c3_2.a(), "Edit", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same call as cases 17 and 28.
                    q0.E0_2.a(G3.Z2_2.a(), "Delete", null, androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Both statement cases, 22 and 26, use G3.y3 for the icon, the only G3 source
                    // here without the _2 suffix.
                    androidx.compose.ui.graphics.vector.ImageVector icon = G3.y3.a();
                    long statementColor = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary);
                    q0.E0_2.a(icon, "Statement", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), statementColor, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same call as case 18.
                    q0.E0_2.a(G3.c3_2.a(), "Edit", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), 0L, composer, 432, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same steps as case 19.
                    androidx.compose.ui.graphics.vector.ImageVector icon = G3.Z2_2.a();
                    long deleteColor = androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error);
                    q0.E0_2.a(icon, "Delete", androidx.compose.foundation.layout.c_2.l(F0.n_2.J, 18), deleteColor, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same call as case 12.
                    q0.E0_2.a(G3.C3_2.a(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Uses the Primary colour with no c_2.l argument, hence 48, 4, where case 22
                    // passes c_2.l and uses 432, 0.
                    q0.E0_2.a(G3.y3.a(), "Statement", null, androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same call as cases 16 and 20.
                    q0.E0_2.a(G3.c3_2.a(), "Edit", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same call as cases 17 and 21.
                    q0.E0_2.a(G3.Z2_2.a(), "Delete", null, androidx.compose.material3.ColorSchemeKt.fromToken((androidx.compose.material3.ColorScheme) composer.consume(q0.X_2.a), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Error), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
            // Catches index 29 and any index without a case, so an out-of-range index never throws
            // here and always emits "Description".
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                if ((((Number) changed).intValue()
                     & 3) != 2 || !composer.getSkipping()) {
                    // Same text-only call shape as case 1, with "Description" as the string.
                    q0.M2_2.b("Description", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return O4.F_2.a;
            }
        }
    }
}
