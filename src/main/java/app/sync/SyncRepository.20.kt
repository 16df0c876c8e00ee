package app.sync

import app.auth.TokenStore
import app.cache.query.SyncQueueEntity
import app.cache.query.WorkspaceDataDao
import app.client.ApiClient
import app.network.ApiService
import app.settings.loadSettings
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.settings.ApiService as DispatcherService

/**
 * Deletes workspace records locally and sends each delete to the server, either directly or
 * through the sync queue.
 */
class SyncRepository(
    private val dao: WorkspaceDataDao,
    private val client: ApiService,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val dispatcher: DispatcherService,
    private val baseUrl: String,
) {

    suspend fun deleteCategory(localKey: String) {
        val settings = dispatcher.loadSettings()
        val workspaceKey = settings.activeWorkspaceKey
        val category = dao.findProductCategoryByLocalKey(localKey) ?: return
        val categoryId = category.serverId
        // Only a positive server id has a server copy to delete; otherwise the record is cleared
        // locally only.
        if (categoryId != null && categoryId > 0L) {
            val operation = SyncQueueEntity(
                clientUuid = UUID.randomUUID().toString(),
                workspaceKey = workspaceKey,
                entityType = "catalog_category",
                entityLocalKey = "category",
                operationType = "delete",
                payloadJson = buildJsonObject {
                    put("category_id", categoryId)
                    put("local_key", localKey)
                }.toString(),
                createdAtEpochMs = System.currentTimeMillis(),
                updatedAtEpochMs = System.currentTimeMillis(),
            )
            // In offline mode the delete is queued without any request.
            if (settings.offlineModeEnabled) {
                queueOperation(operation)
            } else {
                try {
                    val token = tokenStore.getToken(workspaceKey) ?: ""
                    apiClient.create(settings.baseUrl).post("api/v1/catalog/category/$categoryId/delete", "Bearer $token", JsonObject(emptyMap()))
                } catch (exception: Exception) {
                    // A failed request is queued with its error message so the delete can be
                    // retried; the local row is still removed below.
                    queueOperation(operation.copyWithLastError(exception.message))
                }
            }
        } else {
            dao.deleteByWorkspaceKey(localKey)
        }
        // Runs after every branch, so the local category disappears whatever the server outcome.
        dao.deleteCategoryLocal(localKey)
    }

    suspend fun deleteCustomer(localKey: String) {
        val settings = dispatcher.loadSettings()
        val workspaceKey = settings.activeWorkspaceKey
        val customer = dao.findCustomerByLocalKey(localKey) ?: return
        val customerId = customer.serverId
        if (customerId != null && customerId > 0L) {
            val operation = SyncQueueEntity(
                clientUuid = UUID.randomUUID().toString(),
                workspaceKey = workspaceKey,
                entityType = "customers",
                entityLocalKey = "customer",
                operationType = "delete",
                payloadJson = buildJsonObject {
                    put("customer_id", customerId)
                    put("local_key", localKey)
                }.toString(),
                createdAtEpochMs = System.currentTimeMillis(),
                updatedAtEpochMs = System.currentTimeMillis(),
            )
            if (settings.offlineModeEnabled) {
                queueOperation(operation)
            } else {
                try {
                    val token = tokenStore.getToken(workspaceKey) ?: ""
                    apiClient.create(settings.baseUrl).post("api/v1/customers/$customerId/delete", "Bearer $token", JsonObject(emptyMap()))
                } catch (exception: Exception) {
                    queueOperation(operation.copyWithLastError(exception.message))
                }
            }
        } else {
            dao.deleteByWorkspaceKey(localKey)
        }
        // Runs after every branch, so the local customer disappears whatever the server outcome.
        dao.deleteCustomerLocal(localKey)
    }

    // The local row is removed first; the server delete is queued when forced or offline,
    // otherwise sent directly and queued only if the request fails.
    suspend fun deleteRecord(
        localKey: String,
        entityType: String,
        module: String,
        operation: String,
        pathOf: (Long) -> String,
        force: Boolean,
    ) {
        val row = dao.findFinanceRecordByLocalKey(localKey) ?: return
        dao.deleteFinanceRecordLocal(localKey)
        // A record never synced has no server id, so the local delete is all that is needed.
        val serverId = row.serverId ?: return
        val body = buildJsonObject {
            put("local_key", localKey)
            put("record_type", row.type)
            // The id key follows the module name, e.g. module "invoice" gives "invoice_id".
            put("${module}_id", serverId)
        }
        val settings = dispatcher.loadSettings()
        val entity = SyncQueueEntity(
            clientUuid = UUID.randomUUID().toString(),
            workspaceKey = row.workspaceKey,
            entityType = entityType,
            entityLocalKey = module,
            operationType = operation,
            payloadJson = body.toString(),
            createdAtEpochMs = System.currentTimeMillis(),
            updatedAtEpochMs = System.currentTimeMillis(),
        )
        // Force skips the direct request and always goes through the queue.
        if (force || settings.offlineModeEnabled) {
            queueOperation(entity)
            return
        }
        try {
            val token = tokenStore.getToken(row.workspaceKey) ?: ""
            apiClient.create(settings.baseUrl).post(pathOf(serverId), "Bearer $token", body)
        } catch (exception: Exception) {
            // The local row is already gone, so this queued entry is the only remaining trace of
            // the delete.
            queueOperation(entity.copyWithLastError(exception.message))
        }
    }

}
