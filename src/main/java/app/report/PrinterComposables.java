/*
 * Creates three shared ContentSlot instances once, in the static initializer. They pair fixed
 * integers with a pager page lambda and two ButtonContentLambda button getters, and each passes
 * false as the third argument.
 */
package app.report;

import app.lambdas.ContentSlot;

/**
 * Shared composable lambda instances for the printer dialogs.
 */
public abstract class PrinterComposables {

    public static final ContentSlot scanDialog;
    public static final ContentSlot pairDialog;
    public static final ContentSlot statusDialog;

    static {
        scanDialog = new ContentSlot(-1146765899,
                PagerPageContent.INSTANCE, false);
        pairDialog = new ContentSlot(127950224,
                ButtonContentLambda.INSTANCE.getBackOutlinedButton(), false);
        statusDialog = new ContentSlot(-1313158352,
                ButtonContentLambda.INSTANCE.getSkipTextButton(), false);
    }
}
