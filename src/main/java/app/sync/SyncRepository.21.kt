package app.sync

import app.auth.TokenStore
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.db.ContextRunner
import app.http.ApiService
import app.net.ApiClient
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    private val workspaceDao: WorkspaceDataDao,
    private val apiService: ApiService,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val dispatcher: ContextRunner,
    private val baseUrl: String,
) {
    /** Загрузка активных записей и очереди для рабочей области. */
    suspend fun loadBootstrap(workspaceKey: String): SyncBootstrap = SyncBootstrap(
        sales = workspaceDao.salesForWorkspace(workspaceKey).map { it.toSale() },
        customers = workspaceDao.customersForWorkspace(workspaceKey).map { it.toCustomer() },
        suppliers = workspaceDao.suppliersForWorkspace(workspaceKey).map { it.toSupplier() },
        culinaryRecipes = workspaceDao.culinaryRecipesForWorkspace(workspaceKey).map { it.toCulinaryRecipe() },
        productDeleteQueue = workspaceDao.deleteQueueForKind("catalog", workspaceKey),
        customerDeleteQueue = workspaceDao.deleteQueueForKind("contacts", workspaceKey),
    )

    /** Выполнение перемещения финансовой записи и постановка исходящего действия в очередь при необходимости. */
    suspend fun sendTransferAction(
        localKey: String,
        action: String,
        note: String,
        queueOnFailure: Boolean,
    ) {
        // An unknown local key returns quietly: nothing is stored, sent or queued.
        val entity = workspaceDao.findFinanceRecordByLocalKey(localKey) ?: return
        val serverId = entity.serverId
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", "transfers")
            // transfer_id is sent only once the record has a server id; before that, local_key is
            // the only link to it.
            serverId?.let { put("transfer_id", it) }
            put("notes", note)
        }
        // The local record takes the action and a fresh updatedAtMillis before the upload runs, so
        // the local change stays even if the upload fails.
        val updated = copyWith(parseJsonObject(entity)) { entity.toFinanceRecord().applyTransferAction(action) }.toString()
        workspaceDao.insertCustomers(entity.copy(payloadJson = updated, updatedAtMillis = System.currentTimeMillis()))
        // With no server id there is no path, so the action is always queued whatever
        // queueOnFailure says.
        uploadSale(
            entity = entity,
            recordType = "transfers",
            operation = "transfer_action",
            action = action,
            path = if (serverId != null) "api/v1/transfers/$serverId/$action" else null,
            label = "transfer",
            body = body,
            queueOnFailure = queueOnFailure || serverId == null,
        )
    }

    /** Удаление товара локально и немедленное удаление на бэкенде либо постановка в очередь. */
    suspend fun deleteProduct(localKey: String) {
        val settings = dispatcher.loadSettings()
        val product = workspaceDao.findProductByLocalKey(localKey) ?: return
        val serverId = product.serverId
        // A delete is sent at once only for a positive server id with offline mode off. A product
        // with no server id, or a non-positive one, is removed locally and nothing is queued.
        if (serverId != null && serverId > 0 && !settings.offlineModeEnabled) {
            try {
                apiClient.request(settings.baseUrl)
                    .send("api/v1/catalog/product/$serverId/delete", "Bearer " + tokenStore.tokenFor(settings.workspaceKey).orEmpty(), buildJsonObject { put("product_id", serverId) })
            } catch (error: Exception) {
                // Any failure of the request queues the same delete, keeping product_id and
                // local_key for a later retry.
                queueOperation(
                    SyncQueueEntity(
                        operationId = UUID.randomUUID().toString(),
                        workspaceKey = settings.workspaceKey,
                        recordType = "catalog",
                        recordLocalKey = "product",
                        operation = "delete",
                        payloadJson = buildJsonObject {
                            put("product_id", serverId)
                            put("local_key", localKey)
                        }.toString(),
                        lastError = null,
                    ),
                )
            }
        } else if (serverId != null && serverId > 0) {
            queueOperation(
                SyncQueueEntity(
                    operationId = UUID.randomUUID().toString(),
                    workspaceKey = settings.workspaceKey,
                    recordType = "catalog",
                    recordLocalKey = "product",
                    operation = "delete",
                    payloadJson = buildJsonObject {
                        put("product_id", serverId)
                        put("local_key", localKey)
                    }.toString(),
                    lastError = null,
                ),
            )
        }
        // The local row is removed on every path past the lookup, including when the backend
        // delete was only queued.
        workspaceDao.deleteProductByLocalKey(localKey)
    }
}

private data class DeleteResult(
    val acceptedOperationIds: List<String> = emptyList(),
    val failedOperationIds: List<String> = emptyList(),
    val recordTypes: List<String> = emptyList(),
)

private class SyncFailedException(message: String) : IllegalStateException(message)
