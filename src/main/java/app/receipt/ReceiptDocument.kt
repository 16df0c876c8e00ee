package app.receipt

/**
 * All amounts arrive preformatted as text. Each entry in lines is "description|qty|total".
 */
data class ActionArgument(
    val title: String,
    val reference: String,
    val date: String,
    val cashier: String,
    val branch: String,
    val customer: String,
    val subtotal: String,
    val discount: String,
    val tax: String,
    val total: String,
    val paid: String,
    val balance: String,
    val paymentMethod: String,
    val status: String,
    val lines: List<String>,
    val footer: String,
    val poweredBy: String,
    val documentLabel: String,
)

// Java callers name the class ActionArgument (Java has no import aliases); Kotlin callers use this name.
typealias ReceiptDocument = ActionArgument
typealias SaleReceipt = ActionArgument
