package app.sync

import app.api.ApiClient
import app.api.ApiService
import app.auth.TokenStore
import app.cache.query.ProductEntity
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.settings.SettingsStore
import app.settings.loadMobileSettings
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val api: ApiService,
    private val tokenStore: TokenStore,
    private val client: ApiClient,
    private val settingsStore: SettingsStore,
    private val baseUrl: String
) {
    // Builds the product payload, tries to create it on the server, queues it for sync when
    // that is not possible or fails, and stores the product in the local cache.
    suspend fun createProduct(
        name: String,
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
        stock: Double,
        reorderLevel: Double,
        status: String,
        trackInventory: Boolean,
        requiresBatch: Boolean,
        allowDecimalQty: Boolean,
        isControlled: Boolean,
        localImageUri: String?,
        imageDataUrl: String?,
        localOnly: Boolean
    ) {
        val settings = loadMobileSettings(settingsStore)
        val workspaceKey = settings.activeWorkspaceKey
        // The same UUID goes into the payload and the queue row, linking a retried create to the
        // first attempt.
        val clientUuid = java.util.UUID.randomUUID().toString()

        val categoryId = findCategoryId(category)
        val baseUnitId = findUnitId(unit)

        val payload = buildJsonObject {
            put("client_uuid", clientUuid)
            put("name", name)
            put("sku", sku)
            put("barcode", barcode)
            put("category_name", category)
            put("unit_name", unit)
            put("category_id", categoryId ?: 0L)
            put("base_unit_id", baseUnitId ?: 0L)
            put("generic_name", genericName)
            put("dosage_form", dosageForm)
            put("description", description)
            put("item_type", itemType)
            put("serial_tracking_mode", serialTrackingMode)
            put("selling_price", sellingPrice)
            put("cost_price", costPrice)
            put("initial_stock", stock)
            put("min_stock_level", reorderLevel)
            put("track_inventory", trackInventory)
            put("requires_batch", requiresBatch)
            put("allow_decimal_qty", allowDecimalQty)
            put("is_controlled", isControlled)
            put("status", status)
            // Image fields are sent only when non-blank.
            if (imageDataUrl != null && !imageDataUrl.isNullOrBlank()) {
                put("image_data_url", imageDataUrl)
            }
            if (localImageUri != null && !localImageUri.isNullOrBlank()) {
                put("local_image_uri", localImageUri)
            }
        }

        val queueEntity = SyncQueueEntity(
            localUuid = clientUuid,
            workspaceKey = workspaceKey,
            family = "catalog",
            entityType = "product",
            operationType = "create",
            payloadJson = payload.toString(),
            lastError = null,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis()
        )

        var serverProductId: Long? = null
        var syncedImageValue = localImageUri
        var cachedJson: JsonObject = payload
        var isSynced = true

        // The server is called only when online work is allowed and both lookups resolved;
        // otherwise the payload, possibly carrying 0 for a missing id, goes straight to the queue.
        if (!localOnly && !settings.offlineModeEnabled && categoryId != null && baseUnitId != null) {
            try {
                val token = tokenStore.getToken(workspaceKey) ?: ""
                val authClient = client.serviceFor(settings.baseUrl)
                val endpoint = endpointFor("catalog", "create")
                val response = authClient.post(endpoint, "Bearer $token", payload)
                val body = response

                // The product may sit at the top level or nested under "data".
                val product = readObject(body, "product")
                    ?: readObject(body, "data")?.let { readObject(it, "product") }
                // If the response holds no product object, the product still counts as synced,
                // with no server id and the request payload as its cached JSON.
                if (product != null) {
                    // The id may come as "id" or "product_id" and is truncated from a double; zero
                    // or negative values are ignored.
                    val id = readDouble(product, "id", "product_id").toLong()
                    if (id > 0) {
                        serverProductId = id
                    }
                    // The cached copy keeps the server's product JSON when one came back.
                    cachedJson = product
                    val serverImage = readFirstString(product, "image_url", "image")
                    if (!serverImage.isNullOrBlank()) {
                        syncedImageValue = serverImage
                    }
                }
            } catch (e: Exception) {
                // Any failure is queued with its message and the cached row is flagged as pending.
                isSynced = false
                queueOperation(queueEntity.copy(lastError = e.message))
            }
        } else {
            isSynced = false
            queueOperation(queueEntity)
        }

        // A positive server id gives a stable key, e.g. id 42 becomes "server-product-42";
        // otherwise the client UUID stays the key until sync.
        val cachedProduct = ProductEntity(
            localUuid = if (serverProductId != null) "server-product-$serverProductId" else clientUuid,
            workspaceKey = workspaceKey,
            serverId = serverProductId,
            name = name,
            sku = sku.takeIf { it.isNotBlank() },
            barcode = barcode.takeIf { it.isNotBlank() },
            category = category.takeIf { it.isNotBlank() } ?: "Uncategorized",
            unit = unit.takeIf { it.isNotBlank() } ?: "Number",
            price = sellingPrice,
            stock = stock,
            status = status,
            localImageUri = syncedImageValue,
            localPayloadJson = cachedJson.toString(),
            hasPendingSync = !isSynced,
            updatedAt = System.currentTimeMillis()
        )
        dao.insertProduct(cachedProduct)
    }

}
