/*
 * Holds the arguments for one composable call and makes that call once invoke receives a Composer.
 * The target depends on the selector: editors for 0 to 4, FormSection for 5, and MenuItem for any
 * other value. Both constructors fill the fields once, and the casts in invoke decide which field
 * types each selector needs. The first constructor always sets selector 6 and so always reaches
 * MenuItem.
 */
package app.report;

import app.cache.query.CustomerEntity;
import app.cache.query.FinanceRecordEntity;
import app.cache.query.ProductCategoryEntity;
import app.cache.query.ProductEntity;
import app.cache.query.ProductUnitEntity;
import app.dashboard.ComposeForms;
import app.dashboard.DashboardScreens;
import app.dashboard.ManagementScreensKt;

public final class ComposableCall implements kotlin.jvm.functions.Function2 {
    public final int selector;
    /**
     * The first argument passed to the target: an entity for the editors, a String for FormSection
     * or an ImageVector for MenuItem.
     */
    public final Object subject;
    public final Object secondary;
    public final boolean enabled;
    public final kotlin.Function action;
    /**
     * The caller's change flags. Every path forwards changed | 1 through t0.d_2.V, never the value
     * passed to invoke.
     */
    public final int changed;
    /**
     * Selector 6 has no case in the switch, so this constructor feeds the fallback, with the icon
     * in subject and the label in secondary.
     */
    public ComposableCall(androidx.compose.ui.graphics.vector.ImageVector icon, String label, boolean bl, kotlin.jvm.functions.Function0 onClick, int n) {
        this.selector = 6;
        this.subject = icon;
        this.secondary = label;
        this.enabled = bl;
        this.action = onClick;
        this.changed = n;
    }
    /**
     * Here the selector is the last argument. Values 0 to 5 reach an editor or FormSection. Any
     * other value also goes to MenuItem, which then needs subject to be an ImageVector and secondary a
     * String, or the casts throw.
     */
    public ComposableCall(Object object, boolean bl, kotlin.Function onClick, kotlin.Function callback, int n, int selector) {
        // Argument order differs from field order: the fourth argument goes into secondary and the
        // fifth into changed.
        this.selector = selector;
        this.subject = object;
        this.enabled = bl;
        this.action = onClick;
        this.secondary = callback;
        this.changed = n;
    }
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // A field of the wrong type for the selector throws ClassCastException only here, at the
        // first composition, not when the object is built.
        int n = this.selector;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        switch (n) {
            case 0: {
                ((Integer)changedArg).intValue();
                // changedArg must be an Integer; its value is read and dropped, and only the
                // stored flags with the low bit set go on to the target.
                int updated = t0.d_2.V(this.changed | 1);
                // The required type of secondary differs per case: b5.j_2 here, Function4 for finance
                // records and categories, Function6 for units, Function5 for customers, and B0.f_2 for
                // FormSection.
                ComposeForms.ProductEditor((ProductEntity)this.subject, this.enabled, (kotlin.jvm.functions.Function0)this.action, (kotlin.jvm.functions.Function8)this.secondary, composer, updated);
                return O4.F_2.a;
            }
            case 1: {
                ((Integer)changedArg).intValue();
                int updated = t0.d_2.V(this.changed | 1);
                ManagementScreensKt.FinanceRecordEditor((FinanceRecordEntity)this.subject, this.enabled, (kotlin.jvm.functions.Function0)this.action, (kotlin.jvm.functions.Function4)this.secondary, composer, updated);
                return O4.F_2.a;
            }
            case 2: {
                ((Integer)changedArg).intValue();
                int updated = t0.d_2.V(this.changed | 1);
                ManagementScreensKt.UnitEditor((ProductUnitEntity)this.subject, this.enabled, (kotlin.jvm.functions.Function0)this.action, (kotlin.jvm.functions.Function6)this.secondary, composer, updated);
                return O4.F_2.a;
            }
            case 3: {
                ((Integer)changedArg).intValue();
                int updated = t0.d_2.V(this.changed | 1);
                ManagementScreensKt.CustomerEditor((CustomerEntity)this.subject, this.enabled, (kotlin.jvm.functions.Function0)this.action, (kotlin.jvm.functions.Function5)this.secondary, composer, updated);
                return O4.F_2.a;
            }
            case 4: {
                ((Integer)changedArg).intValue();
                int updated = t0.d_2.V(this.changed | 1);
                ManagementScreensKt.CategoryEditor((ProductCategoryEntity)this.subject, this.enabled, (kotlin.jvm.functions.Function0)this.action, (kotlin.jvm.functions.Function4)this.secondary, composer, updated);
                return O4.F_2.a;
            }
            case 5: {
                ((Integer)changedArg).getClass();
                int updated = t0.d_2.V(this.changed | 1);
                // Case 5 reverses the editor layout: subject is a String and secondary a B0.f_2
                // slot, where the editors take a function in secondary.
                String actionText = (String)this.subject;
                B0.f_2 slot = (B0.f_2)this.secondary;
                // This is the only path where action must be a Function1; every other path casts
                // it to Function0.
                ManagementScreensKt.FormSection(actionText, this.enabled, (kotlin.jvm.functions.Function1)this.action, slot, composer, updated);
                return O4.F_2.a;
            }
        }
        ((Integer)changedArg).intValue();
        // The second constructor reaches this path too for any selector under 0 or above 5.
        int updated2 = t0.d_2.V(this.changed | 1);
        DashboardScreens.MenuItem((androidx.compose.ui.graphics.vector.ImageVector)this.subject, (String)this.secondary, this.enabled, (kotlin.jvm.functions.Function0)this.action, composer, updated2);
        return O4.F_2.a;
    }
}
