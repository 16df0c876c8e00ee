package app.receipt

import android.content.ContextWrapper

/** The thermal preview's text: the plain-text receipt of PrinterContext, which reads no context for it. */
object SaleReceiptFormatter {
    fun format(receipt: SaleReceipt): String = PrinterContext(ContextWrapper(null)).toPlainText(receipt)
}
