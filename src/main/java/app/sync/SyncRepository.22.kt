package app.sync

import api.ApiService
import app.cache.query.ProductEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import auth.TokenStore
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import network.ApiClient
import settings.ApiCalls
import settings.SettingsStore
import util.StringUtils

class SyncRepository(
    val workspaceDao: WorkspaceDataDao,
    val apiService: ApiService,
    val tokenStore: TokenStore,
    val apiClient: ApiClient,
    val settingsStore: SettingsStore,
    val tag: String
) {
    // Saves a product locally. An existing server product is updated right away when allowed;
    // otherwise, or when the update fails, the change is queued for a later sync.
    suspend fun saveProduct(
        localProductKey: String,
        productName: String,
        sku: String,
        barcode: String,
        category: String,
        unit: String,
        genericName: String,
        dosageForm: String,
        description: String,
        itemType: String,
        serialTrackingMode: String,
        sellingPrice: Double,
        costPrice: Double,
        minStockLevel: Double,
        status: String,
        trackInventory: Boolean,
        requiresBatch: Boolean,
        allowDecimalQty: Boolean,
        isControlled: Boolean,
        imageUri: String?,
        imageBase64: String?,
        offlineRequested: Boolean,
    ) {
        val settings = ApiCalls.load(settingsStore)
        val activeWorkspace = settings.activeWorkspaceKey
        val existingProduct = workspaceDao.findProductByLocalKey(localProductKey)
        val categoryId = findCategoryId(category)
        val unitId = findUnitId(unit)
        // The server is tried only when both offline flags are off, the product already has a
        // positive server id, and both category and unit resolve to ids. New products therefore
        // always go to the queue.
        val canUseServer = !offlineRequested && !settings.offlineModeEnabled && existingProduct?.serverId != null && existingProduct.serverId > 0 && categoryId != null && unitId != null
        val payload = buildJsonObject {
            put("name", productName)
            put("sku", sku)
            put("barcode", barcode)
            put("category_name", category)
            put("unit_name", unit)
            // Unresolved ids are sent as 0, with the names sent alongside.
            put("category_id", categoryId ?: 0L)
            put("base_unit_id", unitId ?: 0L)
            put("generic_name", genericName); put("dosage_form", dosageForm); put("description", description); put("item_type", itemType); put("serial_tracking_mode", serialTrackingMode)
            put("selling_price", sellingPrice); put("cost_price", costPrice); put("min_stock_level", minStockLevel); put("track_inventory", trackInventory); put("requires_batch", requiresBatch); put("allow_decimal_qty", allowDecimalQty); put("is_controlled", isControlled); put("status", status)
            imageBase64?.takeIf { !StringUtils.isBlank(it) }?.let { put("image_data_url", it) }
            imageUri?.takeIf { !StringUtils.isBlank(it) }?.let { put("local_image_uri", it) }
            existingProduct?.serverId?.takeIf { it > 0L }?.let { put("product_id", it) }
        }
        var pendingSync = true
        var nextProduct = payload
        var nextImageUrl = imageUri ?: existingProduct?.imageUrl
        var queuedItemType = "update"
        if (canUseServer) {
            try {
                val token = tokenStore.readToken(activeWorkspace).orEmpty()
                val response = apiClient.create(settings.baseUrl).send("api/v1/catalog/product/${existingProduct!!.serverId}/update", "Bearer $token", payload)
                // The product is read from "product" or from "data.product". If neither exists,
                // the sent payload is stored as the product JSON.
                val responseProduct = readObject(response, "product") ?: readObject(response, "data")?.let { data -> readObject(data, "product") }
                if (responseProduct != null) {
                    nextProduct = responseProduct
                    // A blank image from the server keeps the local URI or the earlier URL.
                    nextImageUrl = readFirstString(responseProduct, "image_url", "image").takeIf { !StringUtils.isBlank(it) } ?: nextImageUrl
                }
                // Any reply that doesn't throw counts as synced, even when no product object is
                // found in it.
                pendingSync = false
            } catch (e: Exception) {
                // The change stays pending and is queued below.
            }
        } else {
            // Without a positive server id the product is queued as a create. A failed server
            // update keeps the "update" type set above.
            queuedItemType = if (existingProduct?.serverId != null && existingProduct.serverId > 0L) "update" else "create"
        }
        if (pendingSync) {
            // The queue stores the request payload, not any server reply.
            queueOperation(
                SyncQueueEntity(Z_2.h("toString(...)"), activeWorkspace, "catalog", "product", queuedItemType, payload.toString(), null, System.currentTimeMillis(), System.currentTimeMillis())
            )
        }
        // Stock comes from the existing row, or 0.0 for a new one. Blank category and unit fall
        // back to defaults.
        workspaceDao.insertSyncQueueItems(ProductEntity(localProductKey, activeWorkspace, existingProduct?.serverId, productName, sku.takeIf { !StringUtils.isBlank(it) }, barcode.takeIf { !StringUtils.isBlank(it) }, category.takeIf { !StringUtils.isBlank(it) } ?: "Uncategorized", unit.takeIf { !StringUtils.isBlank(it) } ?: "Number", sellingPrice, existingProduct?.stock ?: 0.0, status, nextImageUrl, nextProduct.toString(), pendingSync, System.currentTimeMillis()))
    }

}
