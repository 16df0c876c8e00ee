/*
 * Holds reusable composable content (labels, hints, icons and one row) as JVM static fields, so
 * screens can pass the same instances into slot parameters. Icons are fetched by calling a() on G3
 * members each time the lambda composes. Several fields draw identical content under different
 * names.
 */
package app.report

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable slots (labels, placeholders, icons) for the POS screens.
object PosScreenLambdas {
    /**
     * Uses the default icon size, while AdjustIcon draws the same icon at a fixed 18dp.
     */
    @JvmField
    val AdjustButtonIcon: @Composable () -> Unit = {
        Icon(G3.c3_2.a(), "Adjust", tint = MaterialTheme.colorScheme.primary)
    }

    @JvmField
    val AdjustIcon: @Composable () -> Unit = {
        Icon(G3.c3_2.a(), "Adjust", Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
    }

    @JvmField
    val AddressLabel: @Composable () -> Unit = {
        Text("Address")
    }

    /**
     * A null content description makes the icon decorative, so screen readers skip it;
     * ScanButtonLabel draws the same icon but announces "Scan".
     */
    @JvmField
    val BarcodeIcon: @Composable () -> Unit = {
        Icon(G3.P2_2.a(), null)
    }

    @JvmField
    val BarcodeOrSkuLabel: @Composable () -> Unit = {
        Text("Barcode or SKU")
    }

    /**
     * CloseBottomButton, CloseDialogButton and CloseSheetButton draw the same icon and
     * description, but changing one does not change the others.
     */
    @JvmField
    val CloseBottomButton: @Composable () -> Unit = {
        Icon(G3.U2_2.a(), "Close")
    }

    @JvmField
    val CloseDialogButton: @Composable () -> Unit = {
        Icon(G3.U2_2.a(), "Close")
    }

    @JvmField
    val CloseSheetButton: @Composable () -> Unit = {
        Icon(G3.U2_2.a(), "Close")
    }

    @JvmField
    val ConversionFactorLabel: @Composable () -> Unit = {
        Text("Conversion Factor")
    }

    /**
     * The asterisk is part of the label text itself.
     */
    @JvmField
    val CustomerNameLabel: @Composable () -> Unit = {
        Text("Customer Name *")
    }

    @JvmField
    val DeleteProductDialogTitle: @Composable () -> Unit = {
        Text("Delete Product?")
    }

    @JvmField
    val DiscountLabel: @Composable () -> Unit = {
        Text("Discount")
    }

    @JvmField
    val EmailAddressLabel: @Composable () -> Unit = {
        Text("Email Address")
    }

    @JvmField
    val HistoryIcon: @Composable () -> Unit = {
        Icon(G3.i3_2.a(), "History", Modifier.size(18.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Shares G3.C3_2 with SearchIcon, so both render the same image.
     */
    @JvmField
    val InventoryIcon: @Composable () -> Unit = {
        Icon(G3.C3_2.a(), null)
    }

    /**
     * MinusLabel, NairaSymbol, PlusLabel and the walk-in text all take their weight from s1.k_2.O.
     */
    @JvmField
    val MinusLabel: @Composable () -> Unit = {
        Text("-", fontWeight = s1.k_2.O)
    }

    @JvmField
    val NairaSymbol: @Composable () -> Unit = {
        Text("₦", fontWeight = s1.k_2.O)
    }

    @JvmField
    val PhoneNumberLabel: @Composable () -> Unit = {
        Text("Phone Number")
    }

    @JvmField
    val PlusLabel: @Composable () -> Unit = {
        Text("+", fontWeight = s1.k_2.O)
    }

    @JvmField
    val QuantityLabel: @Composable () -> Unit = {
        Text("Quantity")
    }

    @JvmField
    val ReasonLabel: @Composable () -> Unit = {
        Text("Reason")
    }

    /**
     * The fixed 18dp size and the error colour set this icon apart from the other icons.
     */
    @JvmField
    val RemoveItemButton: @Composable () -> Unit = {
        Icon(G3.Z2_2.a(), "Remove item", Modifier.size(18.dp), MaterialTheme.colorScheme.error)
    }

    @JvmField
    val ScanButtonLabel: @Composable () -> Unit = {
        Icon(G3.P2_2.a(), "Scan")
    }

    @JvmField
    val SearchIcon: @Composable () -> Unit = {
        Icon(G3.C3_2.a(), null)
    }

    @JvmField
    val SearchProductsHint: @Composable () -> Unit = {
        Text("Search products...")
    }

    @JvmField
    val SearchProductsOrScanHint: @Composable () -> Unit = {
        Text("Search products or scan barcode...")
    }

    @JvmField
    val SearchRecordsHint: @Composable () -> Unit = {
        Text("Search records...")
    }

    /**
     * Adds 16dp of vertical space only; it has no width.
     */
    @JvmField
    val SpacerContent: @Composable () -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    @JvmField
    val StockLevelIcon: @Composable () -> Unit = {
        Icon(G3.t3_2.a(), null, tint = MaterialTheme.colorScheme.secondary)
    }

    /**
     * Padding of 14dp on every side surrounds the row, and the icon and text are centred
     * vertically.
     */
    @JvmField
    val WalkInCustomerRow: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(G3.u3_2.a(), null, tint = MaterialTheme.colorScheme.primary)
            // A 12dp gap separates the primary-tinted icon from the label.
            Spacer(Modifier.width(12.dp))
            Text("Walk-in Customer", fontWeight = s1.k_2.O)
        }
    }
}
