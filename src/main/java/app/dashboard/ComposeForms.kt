package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import t0.show
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.cache.query.ProductEntity
import app.report.ProductFormContent
import app.report.ProductSaveAction
import app.report.ProductScreens
import app.state.DashboardViewModel
import app.state.UiState

/** Forms, rows and JSON helpers the screens share. */
object ComposeForms {
    // Issue 7: sign-in forms
    @JvmStatic fun TextFieldHelper(
        value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier, isPassword: Boolean, composer: Composer, changed: Int, default: Int,
    ) = composer.show {
        OutlinedTextField(
            value, onValueChange, modifier, label = { Text(label) }, singleLine = true,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
        )
    }

    @JvmStatic fun RecentSessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.show { SessionRow(label, subtitle, detail, onClick) }

    /** A workspace to open: its name, who and where, as a card that opens it when tapped. */
    @Composable
    fun SessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, enabled: Boolean = true) {
        Card(onClick, Modifier.fillMaxWidth().padding(top = 10.dp), enabled) {
            Column(Modifier.padding(16.dp)) {
                Text(label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                if (detail.isNotBlank()) Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    // Issue 11: the product form
    /** Add or edit a product: the form's three steps (details, classification, pricing and settings), Back, Next and Save. */
    @Composable
    fun ProductEditor(state: UiState, viewModel: DashboardViewModel, product: ProductEntity?, onDismiss: () -> Unit) {
        val json = remember { ProductScreens.productJson(product) }
        fun text(key: String, value: String? = null) = mutableStateOf(value ?: json.optString(key))
        fun flag(key: String, default: Boolean) = mutableStateOf(json.optBoolean(key, default))
        val step = remember { mutableIntStateOf(0) }
        val name = remember { text("name", product?.name) }
        val sku = remember { text("sku", product?.sku) }
        val barcode = remember { text("barcode", product?.barcode) }
        val category = remember { text("category_name", product?.category) }
        val unit = remember { text("unit_name", product?.unit) }
        val description = remember { text("description") }
        val itemType = remember { text("", json.optString("item_type").ifBlank { "stock_item" }) }
        val serial = remember { text("", json.optString("serial_tracking_mode").ifBlank { "none" }) }
        val generic = remember { text("generic_name") }
        val dosage = remember { text("dosage_form") }
        val price = remember { text("", product?.price?.toString()) }
        val cost = remember { text("cost_price") }
        val initial = remember { text("initial_stock") }
        val low = remember { text("min_stock_level") }
        val status = remember { text("", product?.status ?: "active") }
        val track = remember { flag("track_inventory", true) }
        val batch = remember { flag("requires_batch", false) }
        val decimal = remember { flag("allow_decimal_qty", false) }
        val controlled = remember { flag("is_controlled", false) }
        val offline = remember { mutableStateOf(false) }
        val image = remember { mutableStateOf<String?>(null) }
        val imageLabel = remember { mutableStateOf("Choose Image") }
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            image.value = uri?.toString()
            if (uri != null) imageLabel.value = "Image selected"
        }
        val context = LocalContext.current
        SheetForm(if (product == null) "Add Product" else "Edit Product", true, { if (!it) onDismiss() }) {
            ProductFormContent(itemType.value == "service", picker, step, name, sku, barcode, state, category, unit, description, itemType, serial,
                generic, dosage, price, cost, initial, low, imageLabel, status, track, batch, decimal, controlled, offline)(this)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                if (step.intValue > 0) OutlinedButton({ step.intValue-- }, Modifier.weight(1f)) { Text("Back") }
                if (step.intValue < 2) OutlinedButton({ step.intValue++ }, Modifier.weight(1f)) { Text("Next") }
            }
            SaveButton(true) {
                ProductSaveAction(product != null, viewModel, product, onDismiss, image, context, sku, name, barcode, category, unit, generic, dosage,
                    description, itemType, serial, price, cost, low, status, track, batch, decimal, controlled, offline, initial)()
            }
        }
    }
}
