/*
 * Formats a ReceiptDocument two ways from the same fields. toPlainText builds a fixed-width text
 * block whose pipe-separated item lines are split into three padded columns. createPdfUri draws an
 * A4-sized PdfDocument, writes it under the app cache and returns a content URI for it. The PDF
 * code keeps a running baseline y, plus a current page and canvas, that its local helper functions
 * read and mutate, so drawing must proceed top to bottom. Item rows may spill onto new pages, and
 * the footer is drawn only on the last page. execute, print and connect are plain aliases of
 * createPdfUri.
 */
package app.receipt

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

/**
 * Renders a receipt as 42-column plain text, or as a PDF shared through FileProvider.
 */
class PrinterContext(private val context: Context) {

    companion object {
        /**
         * The text is cut to width, then half the leftover space, rounded down, is prepended. For
         * "Shop" at width 42 that is (42 - 4) / 2 = 19 spaces. No trailing padding is added, and
         * because the text never exceeds width, the padding is never negative.
         */
        private fun centerLine(text: String, width: Int = 42): String {
            val normalized = text.take(width)
            val padding = ((width - normalized.length) / 2).coerceAtLeast(0)
            return " ".repeat(padding) + normalized
        }
    }

    /**
     * appendLine ends every line with "\n". Item rows are 24 + 5 + 10 characters plus two
     * separating spaces, which is 41 characters.
     */
    fun toPlainText(receipt: ReceiptDocument): String {
        val sb = StringBuilder()
        sb.appendLine(centerLine(receipt.title))
        sb.appendLine(centerLine(receipt.branch))
        sb.appendLine("-".repeat(42))
        sb.appendLine("Ref: ${receipt.reference}")
        sb.appendLine("Date: ${receipt.date}")
        sb.appendLine("Cashier: ${receipt.cashier}")
        sb.appendLine("Customer: ${receipt.customer}")
        sb.appendLine("-".repeat(42))
        sb.appendLine("Item                         Qty   Total")
        sb.appendLine("-".repeat(42))
        receipt.lines.forEach { line ->
            val columns = line.split("|")
            val left = (columns.getOrNull(0).orEmpty()).take(24).padEnd(24)
            val middle = (columns.getOrNull(1).orEmpty()).take(5).padStart(5)
            val right = (columns.getOrNull(2).orEmpty()).take(10).padStart(10)
            sb.appendLine("$left $middle $right")
        }
        sb.appendLine("-".repeat(42))
        // Labels are right-aligned to 28 columns and values to the last 14, so the colons line up.
        // padStart never truncates, so a value longer than 14 characters widens its line past 42.
        sb.appendLine("Subtotal:".padStart(28) + receipt.subtotal.padStart(14))
        sb.appendLine("Discount:".padStart(28) + receipt.discount.padStart(14))
        sb.appendLine("Tax:".padStart(28) + receipt.tax.padStart(14))
        sb.appendLine("TOTAL:".padStart(28) + receipt.total.padStart(14))
        sb.appendLine("Paid:".padStart(28) + receipt.paid.padStart(14))
        sb.appendLine("Balance:".padStart(28) + receipt.balance.padStart(14))
        sb.appendLine("Method: ${receipt.paymentMethod}")
        sb.appendLine("Status: ${receipt.status}")
        sb.appendLine("-".repeat(42))
        sb.appendLine(centerLine(receipt.footer))
        sb.appendLine(centerLine(receipt.poweredBy))
        return sb.toString()
    }

    fun createPdfUri(receipt: ReceiptDocument): Uri {
        val document = PdfDocument()
        // 595 by 842 points is the A4 page size, and page numbering starts at 1.
        val pageWidth = 595
        val pageHeight = 842
        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        var page = document.startPage(pageInfo)
        var canvas = page.canvas

        val primary = Color.rgb(10, 22, 45)
        val subtle = Color.rgb(91, 107, 132)
        val accentGreen = Color.rgb(22, 163, 74)
        val accentAmber = Color.rgb(212, 74, 16)
        val divider = Color.rgb(226, 232, 240)
        val tableHeaderBg = Color.rgb(248, 250, 252)

        // paint is shared: drawText overwrites its size and color, and the divider and header
        // steps set color, style and stroke width. Every step must therefore set each property it
        // relies on right before drawing.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = primary
        paint.textSize = 12f

        // boldPaint copies paint's flags, primary color and 12-point size as they stand here.
        // Later changes to paint do not carry over.
        val boldPaint = Paint(paint).apply { typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }

        var y = 54f
        val left = 42f
        val right = 553f
        // Rows and the summary block stay above the footer divider, drawn at 770 - 18 points.
        val contentBottom = 740f

        // finishPage adds the old page to document.pages, so the second page gets number 2. page,
        // canvas and y are captured vars, so all later drawing goes to the new page from y = 54.
        // The title and table header are not redrawn there.
        fun startNextPage() {
            document.finishPage(page)
            page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, document.pages.size + 1).create())
            canvas = page.canvas
            y = 54f
        }

        // Bold text is drawn with boldPaint, regular text with the base paint
        fun drawText(
            text: String,
            x: Float,
            baseline: Float,
            size: Float,
            color: Int,
            bold: Boolean = false,
        ) {
            val target = if (bold) boldPaint else paint
            target.textSize = size
            target.color = color
            canvas.drawText(text, x, baseline, target)
        }

        // Draws a label and its value on the current row, then moves to the next row
        fun drawSummaryRow(
            label: String,
            value: String,
            bold: Boolean = false,
            valueColor: Int = primary,
            labelColor: Int = subtle,
        ) {
            // Labels start at 345 and values at 470, so summary values share the x position used
            // by the row totals.
            val labelX = right - 208f
            val valueX = right - 83f
            drawText(label, labelX, y, if (bold) 13f else 12f, labelColor, bold)
            drawText(value, valueX, y, if (bold) 15f else 12f, valueColor, bold)
            // The 20-point step per row is part of the 166-point reserve checked before the
            // summary.
            y += 20f
        }

        // Title on the left, document label on the right
        drawText(receipt.title, left, y, 24f, accentGreen, bold = true)

        // The label is cut to 18 characters before it is drawn 167 points left of the right
        // margin, on the title's baseline.
        val refBox = receipt.documentLabel
            .let { it.take(18) }

        drawText(refBox, right - 167f, y, 18f, primary, bold = true)

        y += 24f
        // Left column: branch
        drawText(receipt.branch, left, y, 11f, subtle, bold = false)

        // Right column: reference, date
        val labelKind = receipt.documentLabel.lowercase().replaceFirstChar { it.uppercaseChar() }
        // labelKind turns "INVOICE" or "invoice" into "Invoice", giving a line such as "Invoice #:
        // 1042".
        drawText("$labelKind #: ${receipt.reference}", right - 161f, y, 11f, subtle)
        y += 18f
        drawText("Date: ${receipt.date}", right - 161f, y, 11f, subtle)

        y += 24f
        // Setting the divider color is required here, because the previous drawText left the
        // shared paint in the subtle color.
        paint.color = divider
        paint.strokeWidth = 1f
        canvas.drawLine(left, y, right, y, paint)
        y += 28f

        // Bill To and Cashier sections side by side
        drawText("Bill To", left, y, 11f, subtle, bold = true)
        drawText("Cashier", right - 161f, y, 11f, subtle, bold = true)
        y += 20f
        drawText(receipt.customer, left, y, 15f, primary, bold = true)
        drawText(receipt.cashier, right - 161f, y, 13f, primary, bold = true)
        y += 34f

        // Table header
        paint.color = tableHeaderBg
        paint.style = Paint.Style.FILL
        // The header band runs from 20 points above the baseline to 8 below it, with rounded
        // corners of radius 10.
        canvas.drawRoundRect(left, y - 20f, right, y + 8f, 10f, 10f, paint)
        paint.style = Paint.Style.FILL
        drawText("Description", left + 14f, y, 11f, subtle, bold = true)
        drawText("Qty", right - 223f, y, 11f, subtle, bold = true)
        drawText("Total", right - 63f, y, 11f, subtle, bold = true)
        y += 28f

        // Table rows
        receipt.lines.forEach { line ->
            if (y > contentBottom) startNextPage()
            val columns = line.split("|")
            val desc = (columns.getOrNull(0).orEmpty()).take(34)
            drawText(desc, left + 14f, y, 12f, primary, bold = true)
            drawText(columns.getOrNull(1).orEmpty(), right - 223f, y, 12f, primary)
            drawText(columns.getOrNull(2).orEmpty(), right - 83f, y, 12f, primary)
            y += 22f
        }

        // The divider, six summary rows and the method line take 166 points below the last row.
        if (y + 166f > contentBottom) startNextPage()
        y += 12f
        paint.color = divider
        paint.strokeWidth = 1f
        canvas.drawLine(left, y, right, y, paint)
        y += 24f

        // Summary rows
        drawSummaryRow("Subtotal:", receipt.subtotal, labelColor = subtle)
        drawSummaryRow("Discount:", receipt.discount, labelColor = subtle)
        drawSummaryRow("Tax:", receipt.tax, labelColor = subtle)
        drawSummaryRow("Total:", receipt.total, bold = true, valueColor = accentAmber, labelColor = subtle)
        drawSummaryRow("Paid:", receipt.paid, labelColor = subtle, valueColor = accentGreen)
        drawSummaryRow(
            "Balance:", receipt.balance,
            bold = true,
            valueColor = if (receipt.balance.filter { it.isDigit() }.let { it.isNotEmpty() && it.all { c -> c == '0' } }) accentGreen else accentAmber,
            labelColor = subtle,
        )

        y += 10f
        drawText("Method: ${receipt.paymentMethod}", left, y, 12f, primary, bold = true)
        // The check is case-sensitive, so "Paid in full" is green while "PAID" is amber.
        drawText("Status: ${receipt.status}", left + 178f, y, 12f, if (receipt.status.startsWith("Paid")) accentGreen else accentAmber, bold = true)

        // The footer sits at a fixed 770 on whichever page is current when drawing ends, below the
        // 740 content limit. Its text is cut to 90 characters.
        y = 770f
        paint.color = divider
        paint.strokeWidth = 1f
        canvas.drawLine(left, y - 18f, right, y - 18f, paint)
        drawText(receipt.footer.take(90), left, y, 10f, subtle)
        y += 18f
        drawText(receipt.poweredBy, left, y, 10f, subtle, bold = true)

        // Every page must be finished before writeTo, which does not accept a document with a page
        // still open.
        document.finishPage(page)

        val cacheDir = File(context.cacheDir, "receipts").apply { mkdirs() }
        // A blank reference falls back to "receipt", and slashes become underscores, so "A/1" is
        // saved as "A_1.pdf".
        val safeReference = receipt.reference.ifBlank { "receipt" }.replace('/', '_').replace('\\', '_')
        // A second receipt with the same reference overwrites the earlier file in cache/receipts.
        val outputFile = File(cacheDir, "$safeReference.pdf")
        try {
            outputFile.outputStream().use { output -> document.writeTo(output) }
        } finally {
            // close releases the document even when writing fails, and the write exception still
            // propagates.
            document.close()
        }
        // The authority must match a FileProvider declared in the manifest whose paths include
        // cache/receipts; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "${context.packageName}.files", outputFile)
    }

    // The names the PDF tasks call createPdfUri by.
    fun execute(receipt: ReceiptDocument): Uri = createPdfUri(receipt)
    /**
     * Every call to these aliases renders and writes a new PDF file.
     */
    fun print(receipt: ReceiptDocument): Uri = createPdfUri(receipt)
    fun connect(receipt: ReceiptDocument): Uri = createPdfUri(receipt)
}
