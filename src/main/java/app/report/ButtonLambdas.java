/*
 * Builds seven static B0.f_2 wrappers the same way as ActionLambdas, each pairing an integer key
 * and false with a content function from PaymentButtons or ActionLambda.
 */
package app.report;

public abstract class ButtonLambdas {
    public static final B0.f_2 SEARCH_BUTTON_LAMBDA = new B0.f_2(2147470516, PaymentButtons.resetTextButton, false);
    /**
     * These four wrap ActionLambda selectors 4 to 7: the Move up, Move down, Download invoice and
     * Print invoice icons.
     */
    public static final B0.f_2 ADD_BUTTON_LAMBDA = new B0.f_2(1881618648, ActionLambda.MOVE_UP, false);
    public static final B0.f_2 REMOVE_BUTTON_LAMBDA = new B0.f_2(1020171073, ActionLambda.MOVE_DOWN, false);
    public static final B0.f_2 EDIT_BUTTON_LAMBDA = new B0.f_2(-1398277887, ActionLambda.DOWNLOAD_INVOICE, false);
    public static final B0.f_2 DELETE_BUTTON_LAMBDA = new B0.f_2(1875257208, ActionLambda.PRINT_INVOICE, false);
    public static final B0.f_2 CLOSE_BUTTON_LAMBDA = new B0.f_2(328097682, PaymentButtons.syncTonalButton, false);
    public static final B0.f_2 CONFIRM_BUTTON_LAMBDA = new B0.f_2(-1452968458, PaymentButtons.topProductsCard, false);
}
