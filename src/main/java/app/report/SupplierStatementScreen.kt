/*
 * Builds a supplier statement in the composition from the supplier record, its transactions and
 * the surrounding UiState. The code derives a display name, a file-name slug, and purchase,
 * payment and balance totals by checking each transaction's type. These values are packed into a
 * ReceiptDocument, imported as InventoryReportData, for the print button. A Summary group built
 * from the record and openingBalance follows, and then a Transactions table. Ledger rows are built
 * twice: once for print, where an empty ledger gets a placeholder row, and once for the table.
 */
package app.report

import app.cache.query.FinanceRecordEntity
import app.dashboard.CheckoutScreens
import app.dashboard.ComposeForms
import app.dashboard.ListFactory
import app.receipt.ReceiptDocument as InventoryReportData
import app.state.UiState
import java.util.Locale
import java.util.regex.Pattern
import t0.*
import androidx.compose.runtime.Composer

class SupplierStatementScreen(
    val supplier: UiState,
    val supplierState: FinanceRecordEntity,
    val transactions: List<SupplierStatementRow>,
    val openingBalance: Double
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The body is skipped only when the low two bits of p2 equal 2 and composer.C() returns
        // true. p2 = 2 reaches that check, while p2 = 0 or 3 always draws.
        if (((p2 as Number).toInt() and 3) != 2 || !composer.C()) {
            val supplierEntry = supplierState
            val supplierJson = ComposeForms.toJsonObject(supplierEntry)
            // The name is read from the record's JSON form, and a blank result falls back to
            // "Supplier".
            val supplierName = ComposeForms.firstNonBlankString(supplierJson, "name").let {
                if (it.isBlank()) "Supplier" else it
            }
            val statementRows = ComposeForms.buildLedgerRows(transactions)
            // Purchases add and every other type subtracts: purchase 500, payment 200 and refund
            // 50 give 250. openingBalance is not part of this sum.
            val bottomBalance = transactions.sumOf { if (it.type == "purchase") it.amount else -it.amount }
            val companyName = supplier.companyName
            // File-name slug: lower case, runs of other characters become '-', outer dashes removed
            val sanitizedSupplier = Pattern.compile("[^a-z0-9]+")
                .matcher(supplierName.lowercase(Locale.US))
                .replaceAll("-")
                .trim('-')
            val sanitizedName = "statement-$sanitizedSupplier".takeIf { !it.isBlank() }
                ?: "supplier-statement"
            val dateText = ComposeForms.todayDate()
            // A blank user name is printed as "System".
            val userName = supplier.userName.ifBlank { "System" }
            // Only "purchase" rows count toward the bill totals, and only "payment" rows count
            // toward paymentsMade at the payments-made step.
            val billPurchase = transactions.sumOf { if (it.type == "purchase") it.amount else 0.0 }
            val billPurchaseText = CheckoutScreens.formatCurrency(billPurchase)
            val paymentsSent = 0.0
            val paymentsSentText = CheckoutScreens.formatCurrency(paymentsSent)
            val debitNote = 0.0
            val debitNoteText = CheckoutScreens.formatCurrency(debitNote)
            val closingBill = transactions.sumOf { if (it.type == "purchase") it.amount else 0.0 }
            val closingBillText = CheckoutScreens.formatCurrency(closingBill)
            val paymentsMade = transactions.sumOf { if (it.type == "payment") it.amount else 0.0 }
            val paymentsMadeText = CheckoutScreens.formatCurrency(paymentsMade)
            val closingBalanceText = CheckoutScreens.formatCurrency(bottomBalance)
            // The status is "To Pay" only for a strictly positive balance; zero or a credit
            // balance prints "Cleared".
            val closingStatus = if (bottomBalance > 0.0) "To Pay" else "Cleared"
            // With no ledger rows, print data gets one six-cell placeholder row dated today, so
            // the printout still has a line.
            val rowsForPrint = if (statementRows.isEmpty()) {
                ListFactory.of(
                    listOf(
                        ComposeForms.todayDate(),
                        "-",
                        "No transactions",
                        "-",
                        "-",
                        CheckoutScreens.formatCurrency(0.0)
                    )
                )
            } else {
                statementRows
            }
            // Each row is flattened to "reference description|date|balance" from cells 1, 2, 0 and
            // 5, and missing cells become empty. ["d1", "INV-7", "Stock", "100", "", "350"] gives
            // "INV-7 Stock|d1|350".
            val printRowTexts = rowsForPrint.map { row ->
                val referencePart = row.getOrNull(1).orEmpty()
                val descriptionPart = row.getOrNull(2).orEmpty()
                val datePart = row.getOrNull(0).orEmpty()
                val balancePart = row.getOrNull(5).orEmpty()
                "$referencePart $descriptionPart|$datePart|$balancePart"
            }
            val footerText = supplier.companyProfile?.printSettings?.footerText
            // A non-blank footer from the company print settings replaces the fixed default line.
            val poweredBy = if (footerText != null && !footerText.isBlank()) footerText else "Powered by Brightmere"
            ComposeForms.PrintButton(
                "Print Statement",
                InventoryReportData(
                    companyName,
                    sanitizedName,
                    dateText,
                    userName,
                    supplier.branchName,
                    supplierName,
                    billPurchaseText,
                    paymentsSentText,
                    debitNoteText,
                    closingBillText,
                    paymentsMadeText,
                    closingBalanceText,
                    "Statement",
                    closingStatus,
                    printRowTexts,
                    "Supplier statement",
                    poweredBy,
                    "STATEMENT"
                ),
                null,
                composer,
                6
            )
            ComposeForms.OptionGroup(
                "Summary",
                B0.k_2.b(
                    -1592573876,
                    SupplierSummaryContent(supplierEntry, openingBalance),
                    composer
                ),
                composer,
                54
            )
            // The table takes a fresh buildLedgerRows result, not rowsForPrint, so the placeholder
            // row appears only in the print data.
            ComposeForms.DataTable(
                "Transactions",
                listOf(
                    "Date",
                    "Reference",
                    "Description",
                    "Bill (Purchase)",
                    "Payment (Sent)",
                    "Balance"
                ),
                ComposeForms.buildLedgerRows(transactions),
                composer,
                54
            )
        } else {
            composer.Q()
        }
    }
}
