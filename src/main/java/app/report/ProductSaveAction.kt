/*
 * Turns the product form's field states into one save request when invoked, either updating an
 * existing product or creating a new one. Values are read at invoke time: text is trimmed, numbers
 * are parsed, an optional image is inlined as a data URI, and a blank SKU is generated. The job
 * then goes to the view model's runWithStatus, and onDone fires.
 */
package app.report

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.MutableState
import app.cache.query.ProductEntity
import app.state.DashboardViewModel
import app.state.ProductSaver
import app.state.ProductUpdateJob
import java.util.regex.Pattern
import kotlin.random.Random

/**
 * Keeps references to the form's states rather than their values, so invoke sees what is entered
 * at that moment; isUpdate picks which job is built.
 */
class ProductSaveAction(
    val isUpdate: Boolean,
    val presenter: DashboardViewModel,
    val settings: ProductEntity?,
    val onDone: () -> Unit,
    val imageUri: MutableState<String?>,
    val context: Context,
    val skuField: MutableState<String>,
    val nameField: MutableState<String>,
    val barcodeField: MutableState<String>,
    val categoryField: MutableState<String>,
    val unitField: MutableState<String>,
    val genericNameField: MutableState<String>,
    val dosageFormField: MutableState<String>,
    val descriptionField: MutableState<String>,
    val itemTypeField: MutableState<String>,
    val serialTrackingField: MutableState<String>,
    val priceField: MutableState<String>,
    val costField: MutableState<String>,
    val discountField: MutableState<String>,
    val statusField: MutableState<String>,
    val activeFlag: MutableState<Boolean>,
    val taxableFlag: MutableState<Boolean>,
    val trackedFlag: MutableState<Boolean>,
    val favoriteFlag: MutableState<Boolean>,
    val onSaleFlag: MutableState<Boolean>,
    val minStockField: MutableState<String>,
) : () -> Any {
    override fun invoke(): Any {
        // Encode the picked image as a data URI; unreadable images or ones over 5 MB give null
        val imgData = run {
            val value = imageUri.value
            value?.let { f ->
                runCatching {
                    val uri = Uri.parse(f)
                    // When the resolver reports no type, the data URI prefix uses image/jpeg.
                    val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }?.let { bytes ->
                        if (bytes.size > 5 * 1024 * 1024) return@let null
                        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                        "data:$mimeType;base64,${base64}"
                    }
                }.getOrNull()
            }
        }

        var skuValue = skuField.value.trim()
        // Without an entered SKU, build one from the name's first letters and a random suffix
        if (skuValue.isBlank()) {
            // Strips every non-letter, keeps at most three and uppercases them, so "Para-cetamol
            // 500" gives PAR; a name with no letters leaves the prefix empty and the SKU starts
            // with the hyphen.
            val prefix = Pattern.compile("[^a-zA-Z]").matcher(nameField.value.trim()).replaceAll("").take(3).uppercase()
            // Five characters drawn from the 26 uppercase letters and 10 digits, giving for
            // example PAR-X7K2Q.
            val suffix = (1..5).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[Random.nextInt(36)] }.joinToString("")
            skuValue = "${prefix}-${suffix}"
        }
        val name = nameField.value.trim(); val barcode = barcodeField.value.trim(); val category = categoryField.value.trim()
        val unit = unitField.value.trim(); val generic = genericNameField.value.trim(); val dosage = dosageFormField.value.trim()
        val description = descriptionField.value.trim()
        // Item type, serial tracking and status pass through untrimmed, unlike the text fields
        // above.
        val itemType = itemTypeField.value; val serialTracking = serialTrackingField.value
        // A blank or unparsable number, such as "12,5", becomes 0.0 instead of failing the save.
        val price = priceField.value.toDoubleOrNull() ?: 0.0
        val cost = costField.value.toDoubleOrNull() ?: 0.0
        val discount = discountField.value.toDoubleOrNull() ?: 0.0
        val statusVal = statusField.value; val activeVal = activeFlag.value; val taxableVal = taxableFlag.value
        val trackedVal = trackedFlag.value; val favoriteVal = favoriteFlag.value; val featuredVal = onSaleFlag.value
        if (isUpdate) {
            // settings!! throws when an update action was built without a product; the update job
            // receives no minimum stock.
            presenter.runWithStatus("Updating product...", ProductUpdateJob(
                presenter = presenter, productId = settings!!.localKey, name = name, sku = skuValue,
                barcode = barcode, category = category, unit = unit, genericName = generic, dosageForm = dosage,
                description = description, itemType = itemType,
                serialTracking = serialTracking,
                price = price, cost = cost, discount = discount, status = statusVal, isActive = activeVal,
                isTaxable = taxableVal, trackStock = trackedVal, isFavorite = favoriteVal,
                imageUri = imageUri.value, imageData = imgData, isFeatured = featuredVal,
            ))
        } else {
            // Minimum stock is parsed only here, since only the create job takes it.
            val minStock = minStockField.value.toDoubleOrNull() ?: 0.0
            presenter.runWithStatus("Saving product...", ProductSaver(
                presenter = presenter, name = name, sku = skuValue, barcode = barcode,
                category = category, unit = unit, genericName = generic, dosageForm = dosage,
                description = description, itemType = itemType,
                serialTracking = serialTracking,
                price = price, cost = cost, minStock = minStock, discount = discount,
                status = statusVal, isActive = activeVal, isTaxable = taxableVal, trackStock = trackedVal,
                isFavorite = favoriteVal, imageUri = imageUri.value, imageData = imgData,
                isFeatured = featuredVal,
            ))
        }
        // onDone runs on both paths right after the job is handed to runWithStatus.
        onDone()
        return Unit
    }
}
