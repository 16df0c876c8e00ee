/*
 * Holds shared composable content lambdas that fill button and card slots. RowScope lambdas go
 * into button-style content slots and ColumnScope ones into card-style slots. Because they are
 * vals on an object, each lambda is created once and that same instance is reused wherever it is
 * passed. Many button bodies follow one pattern: a leading icon, a fixed-width spacer, then a
 * label. Every icon passes a null content description, so the adjoining label, where one exists,
 * carries the meaning.
 */
package app.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import icons.AppIcons

// Reusable content lambdas for buttons and cards used across the app's screens.
object ButtonContentLambda {
    /**
     * Text-only body with no icon. The RowScope receiver lets it go straight into a Material
     * button's content parameter.
     */
    val nextTextButton: @Composable RowScope.() -> Unit = {
        Text("Next")
    }

    val cancelTextButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * An 18.dp icon, an 8.dp gap, then a semibold label. The export, add, hold, PDF and thermal
     * entries repeat these exact sizes.
     */
    val filterButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.addIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Filter", fontWeight = FontWeight.SemiBold)
    }

    val exportOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.exportIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Export", fontWeight = FontWeight.SemiBold)
    }

    /**
     * The gap is 4.dp here, tighter than the 8.dp used by the icon-and-label entries.
     */
    val backOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.backIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text("Back")
    }

    /**
     * The colour is fixed white at 0.9 alpha rather than taken from MaterialTheme, so it stays the
     * same across light and dark schemes.
     */
    val skipTextButton: @Composable RowScope.() -> Unit = {
        Text("Skip", color = Color.White.copy(alpha = 0.9f), fontWeight = FontWeight.Medium)
    }

    /**
     * Icon only, with a null description, so this body supplies no text alternative of its own.
     */
    val barcodeIconButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.barcodeIcon, null)
    }

    val saveButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.saveIcon, null)
        Spacer(Modifier.width(8.dp))
        Text("Save")
    }

    val deleteButton: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }

    val cancelTextButtonScoped: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * ColumnScope body for a card. onErrorContainer is the Material 3 content colour paired with
     * errorContainer surfaces, and the 14.dp padding is applied to the Text itself.
     */
    val cameraPermissionCard: @Composable ColumnScope.() -> Unit = {
        Text(
            "Camera permission is needed for scanning. You can still enter barcode manually.",
            modifier = Modifier.padding(14.dp),
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }

    val cancelOutlinedButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val addCommonButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.addIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Add")
    }

    /**
     * The nested Column adds the 18.dp padding and centres the icon and text horizontally,
     * independent of the alignment used by the outer ColumnScope.
     */
    val noHeldTransactionsCard: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onSurfaceVariant gives the icon a muted tint, so it reads as secondary to the label
            // below it.
            Icon(AppIcons.holdIcon, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.height(8.dp))
            Text("No held transactions", fontWeight = FontWeight.SemiBold)
        }
    }

    val recallButton: @Composable RowScope.() -> Unit = {
        Text("Recall")
    }

    val addOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.addOutlinedIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Add")
    }

    /**
     * The label uses the scheme's error colour, distinguishing this clear action from the
     * plain-coloured labels.
     */
    val clearAllTextButton: @Composable RowScope.() -> Unit = {
        Text("Clear All", color = MaterialTheme.colorScheme.error)
    }

    val holdTransactionButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.holdIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("HOLD TRANSACTION", fontWeight = FontWeight.SemiBold)
    }

    val pdfButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.pdfIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("PDF", fontWeight = FontWeight.SemiBold)
    }

    val thermalButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.thermalIcon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Thermal", fontWeight = FontWeight.SemiBold)
    }

    val doneOutlinedButton: @Composable RowScope.() -> Unit = {
        Text("Done", fontWeight = FontWeight.SemiBold)
    }

    val deleteButtonScoped: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }

    /**
     * No size modifier is given, so the icon keeps Material 3's default 24.dp instead of the 18.dp
     * used elsewhere.
     */
    val editProductButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.editIcon, null)
        Spacer(Modifier.width(8.dp))
        Text("Edit Product")
    }

    val backOutlinedButtonSmall: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.backIconSmall, null)
        Spacer(Modifier.width(6.dp))
        Text("Back")
    }

    /**
     * The order is reversed: the label comes first and the icon trails after a 6.dp gap.
     */
    val nextButtonWithAdd: @Composable RowScope.() -> Unit = {
        Text("Next")
        Spacer(Modifier.width(6.dp))
        Icon(AppIcons.nextIcon, null)
    }

    val cancelTextButtonAlt: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * Pairs the barcode icon, at default size, with an "Add" label and a 6.dp gap.
     */
    val addButtonSmall: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.barcodeIcon, null)
        Spacer(Modifier.width(6.dp))
        Text("Add")
    }

    /**
     * A 16.dp icon with a 4.dp gap, smaller than the 18.dp back entry above.
     */
    val backOutlinedButtonPadded: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.backIcon, null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("Back")
    }

    val skipTextButtonPlain: @Composable RowScope.() -> Unit = {
        Text("Skip")
    }

    /**
     * The label is resolved through stringResource during composition rather than written as a
     * literal, so it follows the current resource configuration.
     */
    val clearAllTextButtonWithIcon: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131493277), color = MaterialTheme.colorScheme.error)
    }
}
