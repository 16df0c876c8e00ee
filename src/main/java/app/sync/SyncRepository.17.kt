package app.sync

import app.cache.query.WorkspaceDataDao
import app.network.ApiClient
import app.network.ApiService
import app.network.HttpRequest

class SyncRepository(
    private val dataDao: WorkspaceDataDao,
    private val client: ApiService,
    private val apiClient: ApiClient,
    private val baseUrl: String
) {
    // Downloads suppliers, expenses, payments, purchases and transfers, then transfer branches,
    // reporting progress as it goes. Returns the number of records pulled.
    suspend fun pullAll(
        workspaceKey: String,
        token: String,
        request: HttpRequest,
        deviceId: String,
        fullSync: Boolean,
        onProgress: suspend (SyncProgress) -> Unit
    ): Int {
        var total = 0
        total += syncItems(workspaceKey, token, request, "suppliers", "api/v1/suppliers?per_page=100", "suppliers", deviceId, fullSync, onProgress, null, null)
        total += syncItems(workspaceKey, token, request, "expenses", "api/v1/expenses?per_page=100", "expenses", deviceId, fullSync, onProgress, null, null)
        total += syncItems(workspaceKey, token, request, "payments", "api/v1/payments?per_page=100", "payments", deviceId, fullSync, onProgress, null, null)
        total += syncItems(workspaceKey, token, request, "purchases", "api/v1/purchases?per_page=100", "purchases", deviceId, fullSync, onProgress, { workspace, item ->
            upsertGroupPurchaseRecord(workspace, item)
        }, "purchase")

        // A full sync ignores the saved cursor and requests every transfer.
        val transferSince = if (fullSync) null else getLastPullAt(workspaceKey, "transfers")
        val transferPayload = runCatching {
            request.f(appendSince("api/v1/transfers?per_page=100", transferSince), "Bearer $token")
        }.getOrNull()
        if (transferPayload == null) {
            onProgress(SyncProgress(0, 0, "pull_transfers", "Transfers sync unavailable right now."))
            return total
        }

        val transfers = transferPayload.readArray("transfers")
        // An empty list still goes on to store branches and save the cursor.
        if (transfers.isEmpty()) {
            onProgress(SyncProgress(0, 0, "pull_transfers", "No transfers returned by the server."))
        }

        transfers.forEachIndexed { index, value ->
            val transfer = value.asObjectOrNull() ?: return@forEachIndexed
            val transferId = transfer.readDouble("id").toLong()
            // A detail fetch is tried only for a positive id. If it fails or yields null, the list
            // entry is stored instead.
            val detailedTransfer = if (transferId > 0) {
                runCatching {
                    val detailPayload = request.f("api/v1/transfers/$transferId", "Bearer $token")
                    detailPayload.readObject("transfer")
                }.getOrNull()
            } else {
                null
            } ?: transfer

            upsertFinanceRecord(workspaceKey, "transfers", detailedTransfer)
            total++
            val transferNumber = detailedTransfer.readFirstString("transfer_number").ifBlank { "transfer" }
            // The index also counts skipped non-object entries, so progress can jump.
            onProgress(SyncProgress(index + 1, transfers.size, "pull_transfers", "Downloaded $transferNumber"))
        }

        // Branches come from the list payload and are not added to the returned count.
        val branches = transferPayload.readArray("branches")
        branches.forEach { item ->
            val branch = item.asObjectOrNull() ?: return@forEach
            upsertFinanceRecord(workspaceKey, "transfer_branches", branch)
        }
        // Saved only after transfers and branches are stored. The early return on a failed list
        // request skips it, so the next pull asks again from the old cursor.
        saveSyncCursor(workspaceKey, "transfers", deviceId, fullSync)
        return total
    }

}
