/*
 * Wraps content functions from PaymentButtons and ActionLambda into fifteen static B0.f_2 objects.
 * Each object is built from an integer key, a Function2 and false, and all of them are created
 * once when the class initializes.
 */
package app.report;

public abstract class ActionLambdas {
    public static final B0.f_2 CLOSE_ACTION_LAMBDA = new B0.f_2(-547662739, PaymentButtons.resourceTextButton, false);
    public static final B0.f_2 STATEMENT_LAMBDA = new B0.f_2(-1092535313, PaymentButtons.resourceTextButtonQ, false);
    /**
     * Going by the wrapped selectors: MOVE_UP_LAMBDA holds selector 1 (text from G3.o_2.a),
     * MOVE_DOWN_LAMBDA holds selector 2 (the fixed close text), REMOVE_LAMBDA holds selector 3 and
     * EDIT_LAMBDA holds selector 0.
     */
    public static final B0.f_2 MOVE_UP_LAMBDA = new B0.f_2(-778679500, ActionLambda.CLOSE_TITLE_RES, false);
    public static final B0.f_2 MOVE_DOWN_LAMBDA = new B0.f_2(-1051115787, ActionLambda.CLOSE_PROMPT_SECOND, false);
    public static final B0.f_2 DOWNLOAD_LAMBDA = new B0.f_2(-104826897, PaymentButtons.resourceTextButtonR, false);
    public static final B0.f_2 PRINT_LAMBDA = new B0.f_2(1810622488, PaymentButtons.resourceOutlinedButtonS, false);
    public static final B0.f_2 VIEW_LAMBDA = new B0.f_2(921211076, PaymentButtons.resourceTextButtonT, false);
    public static final B0.f_2 SEARCH_LAMBDA = new B0.f_2(1210030466, PaymentButtons.resourceTextButtonU, false);
    public static final B0.f_2 REMOVE_LAMBDA = new B0.f_2(-1945341219, ActionLambda.CLOSE_TITLE_RES_SECOND, false);
    public static final B0.f_2 EDIT_LAMBDA = new B0.f_2(-1800931524, ActionLambda.CLOSE_PROMPT, false);
    public static final B0.f_2 DELETE_LAMBDA = new B0.f_2(1764220290, PaymentButtons.resourceOutlinedButtonIcon, false);
    public static final B0.f_2 PICK_DATE_LAMBDA = new B0.f_2(1013609081, PaymentButtons.resourceOutlinedButton, false);
    public static final B0.f_2 SEARCH_RECORDS_LAMBDA = new B0.f_2(-1255461666, PaymentButtons.backOutlinedButton, false);
    public static final B0.f_2 CLEAR_LAMBDA = new B0.f_2(1372208476, PaymentButtons.pairAppButton, false);
    public static final B0.f_2 CLOSE_LAMBDA = new B0.f_2(772135959, PaymentButtons.pleaseWaitCard, false);
}
