/*
 * Holds one shared ContentSlot per static field, so callers reuse the same slot instances instead
 * of building new ones on each use. The static initializer builds every slot once, when the class
 * is first used. Each slot pairs a fixed integer with a content lambda taken from
 * ActionButtonContent, ButtonContentLambda.INSTANCE or ScreenLambdas, and passes false as the
 * third argument. Nothing here changes the fields afterwards; callers only read them.
 */
package app.report;

import app.lambdas.ContentSlot;

/**
 * Shared composable lambda instances.
 */
public abstract class ComposableSingletons {

    /**
     * Every field is static final, so the static block below must assign each one exactly once.
     * What a slot shows depends on the lambda it wraps there, not on its field name, so check the
     * assignment before reusing a slot elsewhere.
     */
    public static final ContentSlot narrowRow;
    public static final ContentSlot closingBlock;
    public static final ContentSlot openingBlock;
    public static final ContentSlot pageFooter;
    public static final ContentSlot pageHeader;
    public static final ContentSlot separatorLine;
    public static final ContentSlot sectionTitle;
    public static final ContentSlot sectionBody;
    public static final ContentSlot priceRow;
    public static final ContentSlot quantityRow;
    public static final ContentSlot unitRow;
    public static final ContentSlot lineTotalRow;
    public static final ContentSlot discountTotalRow;
    public static final ContentSlot subtotalRow;
    public static final ContentSlot grandTotalRow;
    public static final ContentSlot amountDueRow;
    public static final ContentSlot changeRow;
    public static final ContentSlot cashRow;
    public static final ContentSlot cardRow;
    public static final ContentSlot thankYouBlock;
    public static final ContentSlot headerBlock;
    public static final ContentSlot summaryRow;
    public static final ContentSlot footerBlock;
    public static final ContentSlot totalRow;
    public static final ContentSlot taxRow;
    public static final ContentSlot discountRow;
    public static final ContentSlot itemRow;
    public static final ContentSlot itemDetail;
    public static final ContentSlot signatureBlock;
    public static final ContentSlot logoBlock;
    public static final ContentSlot dateRow;
    public static final ContentSlot numberRow;
    public static final ContentSlot customerRow;
    public static final ContentSlot addressRow;
    public static final ContentSlot phoneRow;
    public static final ContentSlot emailRow;
    public static final ContentSlot paymentRow;
    public static final ContentSlot statusRow;
    public static final ContentSlot noteBlock;
    public static final ContentSlot qrBlock;
    public static final ContentSlot barcodeBlock;
    public static final ContentSlot wideRow;

    static {
        // These assignments run in this order when the class is first initialized. Each
        // ScreenLambdas field or ButtonContentLambda getter read here is evaluated once at that
        // moment, and the slot keeps that reference for as long as the class is loaded.
        headerBlock = new ContentSlot(767830146, ActionButtonContent.VOID_BUTTON, false);
        // ButtonContentLambda lambdas are obtained through getters on its single INSTANCE, while
        // ActionButtonContent and ScreenLambdas values are read directly as static fields.
        summaryRow = new ContentSlot(-1707631853, ButtonContentLambda.INSTANCE.getCancelTextButton(), false);
        footerBlock = new ContentSlot(1359020526, ScreenLambdas.voidSaleDialog, false);
        totalRow = new ContentSlot(-2121659764, ButtonContentLambda.INSTANCE.getFilterButton(), false);
        taxRow = new ContentSlot(1262950030, ButtonContentLambda.INSTANCE.getExportOutlinedButton(), false);
        discountRow = new ContentSlot(-1206120872, ScreenLambdas.emptyIconButton, false);
        itemRow = new ContentSlot(290164107, ScreenLambdas.statusLabel, false);
        itemDetail = new ContentSlot(-1646082061, ScreenLambdas.searchRecordsHint, false);
        signatureBlock = new ContentSlot(457083032, ActionButtonContent.PREVIOUS_TEXT_BUTTON, false);
        logoBlock = new ContentSlot(202519105, ActionButtonContent.NEXT_TEXT_BUTTON, false);
        // These three slots wrap the view, print and void button lambdas. The next three
        // (addressRow, phoneRow, emailRow) wrap the padded variants of the same buttons.
        dateRow = new ContentSlot(1712552916, ScreenLambdas.viewButton, false);
        numberRow = new ContentSlot(-849112949, ScreenLambdas.printButton, false);
        customerRow = new ContentSlot(-701080401, ScreenLambdas.voidButton, false);
        addressRow = new ContentSlot(1341394142, ScreenLambdas.viewButtonPadded, false);
        phoneRow = new ContentSlot(406323093, ScreenLambdas.printButtonPadded, false);
        emailRow = new ContentSlot(-1670818887, ScreenLambdas.voidButtonPadded, false);
        paymentRow = new ContentSlot(-1310408672, ActionButtonContent.BACK_TO_SALES_BUTTON, false);
        statusRow = new ContentSlot(2146005973, ActionButtonContent.PRINT_RECEIPT_BUTTON, false);
        // Wraps the padded variant of the search hint that itemDetail wraps without padding.
        noteBlock = new ContentSlot(1697565026, ScreenLambdas.searchRecordsHintPadded, false);
        qrBlock = new ContentSlot(-1131914322, ScreenLambdas.closeButton, false);
        barcodeBlock = new ContentSlot(-1998917660, ActionButtonContent.PDF_BUTTON, false);
        pageFooter = new ContentSlot(-2001610227, ActionButtonContent.THERMAL_BUTTON, false);
        pageHeader = new ContentSlot(-227112355, ActionButtonContent.PRINT_REPORT_BUTTON, false);
        // The slots from separatorLine through unitRow each wrap one of ActionButtonContent's
        // refresh and sync button constants.
        separatorLine = new ContentSlot(-222025441, ActionButtonContent.REFRESH_BUTTON, false);
        sectionTitle = new ContentSlot(102428735, ActionButtonContent.SYNC_TO_WEB_BUTTON, false);
        sectionBody = new ContentSlot(775362369, ActionButtonContent.SYNC_CHANGES_TO_APP_BUTTON, false);
        priceRow = new ContentSlot(-331994696, ActionButtonContent.SMART_SYNC_BUTTON, false);
        quantityRow = new ContentSlot(-159580615, ActionButtonContent.REPAIR_FULL_SYNC_BUTTON, false);
        unitRow = new ContentSlot(-1555677947, ActionButtonContent.SYNC_ICON_BUTTON, false);
        // The slots from lineTotalRow through cardRow wrap the icon button constants numbered 19
        // to 26, a mix of outlined and plain icon buttons.
        lineTotalRow = new ContentSlot(224979559, ActionButtonContent.OUTLINED_ICON_BUTTON_19, false);
        discountTotalRow = new ContentSlot(-286501360, ActionButtonContent.OUTLINED_ICON_BUTTON_20, false);
        subtotalRow = new ContentSlot(-1446142013, ActionButtonContent.OUTLINED_ICON_BUTTON_21, false);
        grandTotalRow = new ContentSlot(-180611253, ActionButtonContent.ICON_BUTTON_22, false);
        amountDueRow = new ContentSlot(-2032679415, ActionButtonContent.OUTLINED_ICON_BUTTON_23, false);
        changeRow = new ContentSlot(-42272827, ActionButtonContent.OUTLINED_ICON_BUTTON_24, false);
        cashRow = new ContentSlot(-151808761, ActionButtonContent.ICON_BUTTON_25, false);
        cardRow = new ContentSlot(659661766, ActionButtonContent.OUTLINED_ICON_BUTTON_26, false);
        thankYouBlock = new ContentSlot(550125832, ActionButtonContent.DELEGATED_CONTENT, false);
        wideRow = new ContentSlot(-550377323, ScreenLambdas.searchRecordsField, false);
        narrowRow = new ContentSlot(667902294, ScreenLambdas.iconOnlyButton, false);
        // closingBlock and openingBlock form a previous/next pair, one taken from
        // ActionButtonContent and one from a ButtonContentLambda getter.
        closingBlock = new ContentSlot(815472342, ActionButtonContent.PREVIOUS_BUTTON, false);
        openingBlock = new ContentSlot(-1670054593, ButtonContentLambda.INSTANCE.getNextTextButton(), false);
    }
}
