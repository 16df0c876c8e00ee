package app.sync

import app.api.ApiService
import app.data.TokenStore
import app.cache.query.WorkspaceDataDao
import app.network.ApiClient
import app.session.SessionStore
import app.session.currentSession
import java.util.UUID
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncRepository(
    val tokenStore: TokenStore,
    val workspaceDataDao: WorkspaceDataDao,
    val apiService: ApiService,
    val apiClient: ApiClient,
    val sessionStore: SessionStore,
) {
    /**
     * Every transfer is created with status "requested". An empty items list sends an empty array.
     */
    suspend fun createTransferRequest(
        sourceBranchId: Long,
        destinationBranchId: Long,
        notes: String,
        items: List<TransferRequestItem>,
        force: Boolean
    ) {
        val lang = currentSession(sessionStore).activeWorkspaceKey
        // This one UUID is both the payload's local_key and the localKey passed to submitTransfer,
        // which ties the two together.
        val uuid = UUID.randomUUID().toString()
        // The first 8 characters of a UUID are hex with no hyphen, so "3f2a9c1e-…" gives
        // "TR-3F2A9C1E".
        val tn = "TR-${uuid.take(8).uppercase()}"
        val payload = buildJsonObject {
            put("local_key", uuid)
            put("record_type", "transfers")
            put("transfer_number", tn)
            put("source_branch_id", sourceBranchId)
            put("destination_branch_id", destinationBranchId)
            put("notes", notes)
            put("status", "requested")
            put("items", buildJsonArray {
                items.forEach { item ->
                    add(buildJsonObject {
                        // A missing product id is sent as 0, which the needsCloud check below
                        // counts as having no server product id.
                        put("product_id", item.productId ?: 0L)
                        put("client_product_uuid", item.clientProductUuid)
                        put("product_name", item.productName)
                        put("sku", item.sku)
                        put("requested_quantity", item.requestedQuantity)
                    })
                }
            })
        }
        // True when forced, when there is no destination branch, or when any item has no server product id.
        val needsCloud = force || destinationBranchId <= 0L || items.any { (it.productId ?: 0L) <= 0L }
        submitTransfer(
            workspaceKey = lang,
            localKey = uuid,
            recordType = "transfers",
            table = "transfers",
            entityName = "transfer",
            action = "create",
            endpoint = "api/v1/transfers",
            route = "transfer",
            body = payload,
            extra = null,
            transferNumber = tn,
            isLast = needsCloud
        )
    }
}
