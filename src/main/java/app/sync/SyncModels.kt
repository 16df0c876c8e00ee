package app.sync

import app.cache.query.SyncQueueEntity
import kotlinx.serialization.json.JsonObject

/** What a sync run does: push the queue, pull from the server, both, or a full re-pull after pushing. */
enum class SyncMode { Upload, Download, Both, Repair }

/** Progress of a queue push: items done of total, and what was last sent. */
data class QueueProgress(val done: Int, val total: Int, val detail: String)

data class PushResult(val uploaded: Int, val failed: Int)

data class TransferRequestItem(
    val productId: Long?,
    val clientProductUuid: String,
    val productName: String,
    val sku: String?,
    val requestedQuantity: Double,
) {
    /** A transfer line as the item picker builds it: the product's local key first. */
    constructor(productLocalKey: String, productId: Long?, productName: String, sku: String, quantity: Double) :
        this(productId, productLocalKey, productName, sku, quantity)
    val productLocalKey get() = clientProductUuid
}

/** The item picker's transfer line. */
typealias PurchaseLineItem = TransferRequestItem

/** A workspace's cached records and queued deletes, as JSON, for a fresh device session. */
data class SyncBootstrap(
    val sales: List<JsonObject>,
    val customers: List<JsonObject>,
    val suppliers: List<JsonObject>,
    val culinaryRecipes: List<JsonObject>,
    val productDeleteQueue: List<SyncQueueEntity>,
    val customerDeleteQueue: List<SyncQueueEntity>,
)
