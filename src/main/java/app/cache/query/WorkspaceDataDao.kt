/*
 * Runs the local cache's reads and writes on a Room database along a few paths. Reads build a
 * SqlQuery from SQL and arguments and hand it, with a kind that selects the row mapping, to
 * DatabaseQueryCallable: once for suspend finders, or as a Room flow that re-runs when one named
 * table changes. Writes wrap a Callable in write's transaction; upsert and update pick the adapter
 * whose Table is the one Table.of returns, and other deletes and updates run prepared statements
 * kept in fields or cached per SQL text or number. The adapter lookups require this object to be a
 * WorkspaceDataDao_Impl.
 */
package app.cache.query

import U3.ReusableStatement
import adapter.EntityWrite
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import dbaccess.DbCoroutines
import dbaccess.SqlQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import m2.RoomDatabaseHandle
import java.util.concurrent.Callable

/** A statement with fixed SQL, for the writes SyncStatements has no text for. */
class SqlStatement(database: RoomDatabaseHandle, private val sql: String) : ReusableStatement(database) {
    /**
     * The SQL is used as given, with its ? placeholders filled by exec in argument order.
     */
    override fun createQuery() = sql
}

/**
 * The local cache's queries and writes. [WorkspaceDataDao_Impl] holds the generated part; the rest
 * runs here through DatabaseQueryCallable (reads, by kind), the *WriteTask classes and the
 * adapters.
 */
abstract class WorkspaceDataDao(@JvmField val database: RoomDatabaseHandle) {
    // The statements the *WriteTask classes run, by the field names they use.
    @JvmField val heldSaleDeleteAdapter: ReusableStatement = SyncStatements(database, 8)
    /**
     * Takes one argument, the adjustment's local key; a key with no row changes nothing.
     */
    @JvmField val inventoryAdjustmentDeleteAdapter: ReusableStatement = SqlStatement(database, "DELETE FROM inventory_adjustments WHERE localKey = ?")
    @JvmField val workspaceSnapshotDeleteAdapter: ReusableStatement = SyncStatements(database, 11)
    @JvmField val customerDeleteAdapter: ReusableStatement = SyncStatements(database, 3)
    @JvmField val productCategoryDao: ReusableStatement = SqlStatement(database, "DELETE FROM product_categories WHERE localKey = ?")
    @JvmField val inventoryAdjustmentDao: ReusableStatement = SqlStatement(database, "DELETE FROM products WHERE localKey = ?")
    @JvmField val customerDao: ReusableStatement = SqlStatement(database, "DELETE FROM sync_queue WHERE clientUuid = ?")
    @JvmField val categoryIndexDao: ReusableStatement = SyncStatements(database, 1)
    @JvmField val productDao: ReusableStatement = SyncStatements(database, 9)
    /**
     * Placeholders: the flag, bound as 0 or 1 since the column is an INTEGER, then the workspace
     * key.
     */
    @JvmField val productCategoryDeleteAdapter: ReusableStatement = SqlStatement(database, "UPDATE sessions SET offlineModeEnabled = ? WHERE workspaceKey = ?")
    @JvmField val financeRecordDao: ReusableStatement = SyncStatements(database, 4)
    /**
     * Placeholders: shell JSON, permissions JSON, login time, workspace key; only the session with
     * that key changes.
     */
    @JvmField val unitConversionDao: ReusableStatement = SqlStatement(database, "UPDATE sessions SET shellJson = ?, permissionsJson = ?, lastOnlineLoginAt = ? WHERE workspaceKey = ?")
    /**
     * The server's id and payload are stored with pendingSync reset in the same statement; the
     * placeholders end with the image URL, then the local key.
     */
    @JvmField val sessionDeleteAdapter: ReusableStatement = SqlStatement(database, "UPDATE products SET serverId = ?, payloadJson = ?, pendingSync = 0, updatedAt = ?, imageUrl = ? WHERE localKey = ?")
    @JvmField val productIndexDao: ReusableStatement = SyncStatements(database, 12)
    @JvmField val workspaceSnapshotDao: ReusableStatement = SyncStatements(database, 6)
    /**
     * attempts is added to, not set: binding 1 turns a stored 2 into 3, binding 0 keeps it; the
     * other placeholders are status, error, time and client UUID.
     */
    @JvmField val productUnitDeleteAdapter: ReusableStatement = SqlStatement(database, "UPDATE sync_queue SET status = ?, attempts = attempts + ?, lastError = ?, updatedAt = ? WHERE clientUuid = ?")
    @JvmField val financeRecordDeleteAdapter: ReusableStatement = SqlStatement(database, "UPDATE finance_records SET payloadJson = ?, updatedAt = ? WHERE localKey = ?")
    @JvmField val staleHeldSaleDeleteAdapter: ReusableStatement = SqlStatement(database, "UPDATE held_sales SET payloadJson = ?, createdAt = ? WHERE localKey = ?")
    /**
     * Like unitConversionDao but leaves permissionsJson as it is.
     */
    @JvmField val staleSessionDeleteAdapter: ReusableStatement = SqlStatement(database, "UPDATE sessions SET shellJson = ?, lastOnlineLoginAt = ? WHERE workspaceKey = ?")
    @JvmField val productUnitDao: ReusableStatement = SqlStatement(database, "UPDATE product_units SET payloadJson = ?, updatedAt = ? WHERE localKey = ?")
    /**
     * Status and time only; lastError keeps its stored value.
     */
    @JvmField val syncQueueDao: ReusableStatement = SqlStatement(database, "UPDATE sync_queue SET status = ?, updatedAt = ? WHERE clientUuid = ?")
    /**
     * Error text and time only; status and attempts keep their values.
     */
    @JvmField val syncQueueDeleteAdapter: ReusableStatement = SqlStatement(database, "UPDATE sync_queue SET lastError = ?, updatedAt = ? WHERE clientUuid = ?")

    abstract suspend fun findProductCategoryByLocalKey(localKey: String): ProductCategoryEntity?
    abstract suspend fun findProductCategoryByServerId(workspaceKey: String, serverId: Long): ProductCategoryEntity?
    abstract suspend fun findCustomerByLocalKey(localKey: String): CustomerEntity?
    abstract suspend fun findCustomerByServerId(workspaceKey: String, serverId: Long): CustomerEntity?
    abstract suspend fun runKeyedWrite(key: String): Any?
    abstract suspend fun findFinanceRecordByLocalKey(localKey: String): FinanceRecordEntity?
    abstract suspend fun findHeldSaleByServerId(workspaceKey: String, serverId: Long): HeldSaleEntity?
    abstract suspend fun markRecordSyncedWithText(localKey: String, serverId: Long?, text: String, updatedAt: Long): Any?
    abstract suspend fun markRecordSynced(localKey: String, serverId: Long?): Any?
    abstract suspend fun markRecordSyncedWithTexts(localKey: String, serverId: Long?, firstText: String, secondText: String?, updatedAt: Long): Any?
    abstract suspend fun markRecordSyncedWithAmounts(localKey: String, serverId: Long?, firstText: String?, secondText: String, firstAmount: Double, secondAmount: Double): Any?
    abstract suspend fun findPendingSyncQueue(workspaceKey: String): List<SyncQueueEntity>
    abstract suspend fun findProductByLocalKey(localKey: String): ProductEntity?
    abstract suspend fun findProductByServerId(workspaceKey: String, serverId: Long): ProductEntity?
    abstract suspend fun upsertCustomer(entity: CustomerEntity): Any?
    abstract suspend fun upsertFinanceRecord(entity: FinanceRecordEntity): Any?
    abstract suspend fun upsertSession(entity: SessionEntity): Any?
    abstract suspend fun upsertWorkspaceSnapshot(entity: WorkspaceSnapshotEntity): Any?
    abstract suspend fun findSessionByWorkspaceKey(workspaceKey: String): SessionEntity?
    abstract suspend fun findWorkspaceSnapshotByType(workspaceKey: String, type: String): WorkspaceSnapshotEntity?
    abstract suspend fun findProductUnitByLocalKey(localKey: String): ProductUnitEntity?
    abstract suspend fun findProductUnitByServerId(workspaceKey: String, serverId: Long): ProductUnitEntity?
    abstract suspend fun updateTimestamp(key: String, value: String?, timestamp: Long): Any?

    fun insertAdapter(table: Table) = with(this as WorkspaceDataDao_Impl) {
        // The list is rebuilt on each call and matched by identity, so the Table must be the very
        // instance from Table.ALL, as Table.of returns; a table with no adapter here throws
        // NoSuchElementException, and a DAO that is not a WorkspaceDataDao_Impl fails the cast.
        listOf(insertAdapter7, insertAdapter8, insertAdapter9, insertAdapter10, insertAdapter11, insertAdapter12, insertAdapter13, insertAdapter14, insertAdapter15, insertAdapter16, insertAdapter17)
    }.first { it.table === table }

    private fun updateAdapter(table: Table) = with(this as WorkspaceDataDao_Impl) {
        // Same identity lookup for updates; an entity whose table belongs to none of these nine
        // adapters throws NoSuchElementException.
        listOf(updateAdapter21, updateAdapter22, updateAdapter23, updateAdapter24, updateAdapter25, updateAdapter26, updateAdapter27, updateAdapter28, updateAdapter29)
    }.first { it.table === table }

    /**
     * Acquires a query sized to the argument count, so each caller's SQL must have exactly that
     * many placeholders.
     */
    private fun query(sql: String, vararg args: Any): SqlQuery = SqlQuery.acquire(args.size, sql).apply {
        // Indices start at 1; Strings bind as text and every other argument must be a Number bound
        // through toLong, so a Boolean fails the cast.
        args.forEachIndexed { i, arg -> if (arg is String) bindString(i + 1, arg) else bindLong((arg as Number).toLong(), i + 1) }
    }

    /** One-shot read; kind picks the row mapping of DatabaseQueryCallable. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> read(kind: Int, sql: String, vararg args: Any): T =
        DbCoroutines.query(database, CancellationSignal(), DatabaseQueryCallable(this, query(sql, *args), kind)) as T

    /** Live read, re-run when the table changes; kind must be one that releases its query in finalize. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> watch(table: String, kind: Int, sql: String, vararg args: Any): Flow<T> =
        CoroutinesRoom.createFlow(database, false, arrayOf(table), DatabaseQueryCallable(this, query(sql, *args), kind)) as Flow<T>

    // In a Room transaction, so the flows above see the write (Room's generated DAOs do the same).
    private suspend fun write(task: Callable<*>) {
        // runInTransaction returns the task's result, which is dropped here; if the task throws,
        // the transaction is not marked successful, its changes roll back and the exception
        // reaches the caller.
        DbCoroutines.transaction(database) { database.runInTransaction(task) }
    }

    /**
     * EntityWrite finds the table by the entity's class and runs INSERT OR REPLACE, so a row with
     * the same primary key is replaced in full rather than merged; an entity class not in
     * Table.ALL throws.
     */
    suspend fun upsert(entity: Any) = write(EntityWrite(this, 0, entity))

    /**
     * UPDATE OR ABORT matches on the primary key only, so an entity with no stored row changes
     * nothing and is not inserted.
     */
    private suspend fun update(entity: Any) = write { updateAdapter(Table.of(entity)).handle(entity) }

    /**
     * These aliases differ only by name: every insert, put and upsert one replaces any row with
     * the same key, and only updateProduct and updateSale leave a missing row absent.
     */
    suspend fun upsertProduct(entity: ProductEntity) = upsert(entity)
    suspend fun insertProduct(entity: ProductEntity) = upsert(entity)
    suspend fun updateProduct(entity: ProductEntity) = update(entity)
    suspend fun upsertProductCategory(entity: ProductCategoryEntity) = upsert(entity)
    suspend fun upsertCategory(entity: ProductCategoryEntity) = upsert(entity)
    suspend fun upsertProductUnit(entity: ProductUnitEntity) = upsert(entity)
    suspend fun upsertUnit(entity: ProductUnitEntity) = upsert(entity)
    suspend fun upsertHeldSale(entity: HeldSaleEntity) = upsert(entity)
    suspend fun upsertReceipt(entity: ReceiptEntity) = upsert(entity)
    suspend fun insertReceipt(entity: ReceiptEntity) = upsert(entity)
    suspend fun updateSale(entity: ReceiptEntity) = update(entity)
    suspend fun upsertInventoryAdjustments(entity: InventoryAdjustmentEntity) = upsert(entity)
    suspend fun insertSyncQueueItem(entity: SyncQueueEntity) = upsert(entity)
    suspend fun insertRecord(entity: FinanceRecordEntity) = upsert(entity)
    suspend fun insertWorkspaceSnapshots(entity: WorkspaceSnapshotEntity) = upsert(entity)
    suspend fun putSnapshot(entity: WorkspaceSnapshotEntity) = upsert(entity)
    suspend fun upsertSnapshot(entity: WorkspaceSnapshotEntity) = upsert(entity)
    /**
     * Goes through upsert, so a session with no row yet is inserted and an existing one is
     * overwritten in every column.
     */
    suspend fun updateSession(entity: SessionEntity) = upsert(entity)

    /**
     * read's cast is unchecked, so a kind whose row mapping does not match the declared return
     * type fails only where the result is used.
     */
    suspend fun findByKey(localKey: String): HeldSaleEntity? = read(23, "SELECT * FROM held_sales WHERE localKey = ? LIMIT 1", localKey)
    suspend fun findCategory(localKey: String) = findProductCategoryByLocalKey(localKey)
    /**
     * Same SQL and kind as the products flow, but read once.
     */
    suspend fun findProducts(workspaceKey: String): List<ProductEntity> = read(7, "SELECT * FROM products WHERE workspaceKey = ? ORDER BY name", workspaceKey)
    suspend fun unitsFor(workspaceKey: String): List<ProductUnitEntity> = read(14, "SELECT * FROM product_units WHERE workspaceKey = ? ORDER BY name", workspaceKey)
    suspend fun findUnit(unitLocalKey: String) = findProductUnitByLocalKey(unitLocalKey)
    suspend fun findFinanceRecord(localKey: String) = findFinanceRecordByLocalKey(localKey)
    /**
     * Rows whose localKey does not start with 'server-' sort first, then the newest update: with
     * 'local-1' (updatedAt 100) and 'server-9' (updatedAt 200) both on serverId 9, 'local-1' is
     * returned.
     */
    suspend fun findFinanceRecordByServerId(workspaceKey: String, type: String, serverId: Long): FinanceRecordEntity? =
        read(1, "SELECT * FROM finance_records WHERE workspaceKey = ? AND type = ? AND serverId = ? ORDER BY CASE WHEN localKey LIKE 'server-%' THEN 1 ELSE 0 END, updatedAt DESC LIMIT 1", workspaceKey, type, serverId)
    /**
     * Same preference for receipts: a localReference not starting with 'server-sale-' wins over
     * one that does, then the newest createdAt.
     */
    suspend fun findReceiptByServerId(workspaceKey: String, serverId: Long): ReceiptEntity? =
        read(20, "SELECT * FROM receipts WHERE workspaceKey = ? AND serverId = ? ORDER BY CASE WHEN localReference LIKE 'server-sale-%' THEN 1 ELSE 0 END, createdAt DESC LIMIT 1", workspaceKey, serverId)
    suspend fun findSnapshot(workspaceKey: String, type: String) = findWorkspaceSnapshotByType(workspaceKey, type)
    /**
     * Every workspace's sessions, the most recent online login first.
     */
    suspend fun listSessions(): List<SessionEntity> = read(4, "SELECT * FROM sessions ORDER BY lastOnlineLoginAt DESC")
    suspend fun salesForWorkspace(workspaceKey: String): List<ReceiptEntity> = read(21, "SELECT * FROM receipts WHERE workspaceKey = ? ORDER BY createdAt DESC", workspaceKey)
    suspend fun customersForWorkspace(workspaceKey: String): List<CustomerEntity> = read(17, "SELECT * FROM customers WHERE workspaceKey = ? ORDER BY name", workspaceKey)
    /**
     * Suppliers and culinary recipes are finance records told apart by type, newest created first.
     */
    suspend fun suppliersForWorkspace(workspaceKey: String) = financeRecords(workspaceKey, "suppliers")
    suspend fun culinaryRecipesForWorkspace(workspaceKey: String) = financeRecords(workspaceKey, "culinary_recipes")
    private suspend fun financeRecords(workspaceKey: String, type: String): List<FinanceRecordEntity> =
        read(26, "SELECT * FROM finance_records WHERE workspaceKey = ? AND type = ? ORDER BY createdAt DESC", workspaceKey, type)
    /**
     * Only the queued deletes of one module, oldest first, so they come back in the order they
     * were added.
     */
    suspend fun deleteQueueForKind(module: String, workspaceKey: String): List<SyncQueueEntity> =
        read(5, "SELECT * FROM sync_queue WHERE module = ? AND workspaceKey = ? AND operation = 'delete' ORDER BY createdAt ASC", module, workspaceKey)

    /**
     * Each flow re-runs its query when its one named table changes; a change to any other table
     * does not refresh it.
     */
    fun products(workspaceKey: String): Flow<List<ProductEntity>> = watch("products", 7, "SELECT * FROM products WHERE workspaceKey = ? ORDER BY name", workspaceKey)
    fun categories(workspaceKey: String): Flow<List<ProductCategoryEntity>> = watch("product_categories", 10, "SELECT * FROM product_categories WHERE workspaceKey = ? ORDER BY name", workspaceKey)
    fun observeProductCategories(workspaceKey: String) = categories(workspaceKey)
    fun units(workspaceKey: String): Flow<List<ProductUnitEntity>> = watch("product_units", 13, "SELECT * FROM product_units WHERE workspaceKey = ? ORDER BY name", workspaceKey)
    fun customers(workspaceKey: String): Flow<List<CustomerEntity>> = watch("customers", 17, "SELECT * FROM customers WHERE workspaceKey = ? ORDER BY name", workspaceKey)
    fun receipts(workspaceKey: String): Flow<List<ReceiptEntity>> = watch("receipts", 21, "SELECT * FROM receipts WHERE workspaceKey = ? ORDER BY createdAt DESC", workspaceKey)
    fun heldSales(workspaceKey: String): Flow<List<HeldSaleEntity>> = watch("held_sales", 22, "SELECT * FROM held_sales WHERE workspaceKey = ? ORDER BY createdAt DESC", workspaceKey)
    fun inventoryAdjustments(workspaceKey: String): Flow<List<InventoryAdjustmentEntity>> =
        watch("inventory_adjustments", 25, "SELECT * FROM inventory_adjustments WHERE workspaceKey = ? ORDER BY createdAt DESC", workspaceKey)
    /** Newest records first, by creation time and then update time; a null type gives every type. */
    fun observeFinanceRecords(workspaceKey: String, type: String?): Flow<List<FinanceRecordEntity>> = if (type == null) {
        // Without a type only the workspace key is bound, matching the single placeholder in this
        // SQL.
        watch("finance_records", 26, "SELECT * FROM finance_records WHERE workspaceKey = ? ORDER BY createdAt DESC, updatedAt DESC", workspaceKey)
    } else {
        watch("finance_records", 26, "SELECT * FROM finance_records WHERE workspaceKey = ? AND type = ? ORDER BY createdAt DESC, updatedAt DESC", workspaceKey, type)
    }
    /**
     * Counts only rows with status 'queued' or 'failed'; any other status is left out of the
     * count.
     */
    fun observePendingSyncCount(workspaceKey: String): Flow<Int> =
        watch("sync_queue", 6, "SELECT COUNT(*) FROM sync_queue WHERE workspaceKey = ? AND status IN ('queued', 'failed')", workspaceKey)

    /** Diagnostics live in a workspace snapshot of type "sync_diagnostics". */
    fun observeSyncDiagnostics(workspaceKey: String): Flow<SyncDiagnostics?> = CoroutinesRoom.createFlow(database, false, arrayOf("workspace_snapshots"), Callable {
        // The key is '<workspaceKey>:sync_diagnostics', e.g. 'shop-1:sync_diagnostics', the same
        // one upsertSyncDiagnostics writes; the query is built inside the Callable so each re-run
        // gets a fresh one, and no row yet emits null. Decoding uses the default Json, which
        // rejects unknown keys.
        val query = query("SELECT * FROM workspace_snapshots WHERE `key` = ? LIMIT 1", "$workspaceKey:sync_diagnostics")
        (DatabaseQueryCallable(this, query, 2).call() as WorkspaceSnapshotEntity?)?.let { Json.decodeFromString(SyncDiagnostics.serializer(), it.payloadJson) }
    })
    /**
     * Looks the row up by workspace and type rather than by key; upsertSyncDiagnostics sets both,
     * so either lookup reaches the row it wrote.
     */
    suspend fun findSyncDiagnostics(workspaceKey: String) = findSnapshot(workspaceKey, "sync_diagnostics")?.let { Json.decodeFromString(SyncDiagnostics.serializer(), it.payloadJson) }
    /**
     * Each call replaces the whole snapshot, stamping updatedAt with the current wall-clock time.
     */
    suspend fun upsertSyncDiagnostics(diagnostics: SyncDiagnostics) = upsert(
        WorkspaceSnapshotEntity("${diagnostics.workspaceKey}:sync_diagnostics", "sync_diagnostics", diagnostics.workspaceKey, Json.encodeToString(SyncDiagnostics.serializer(), diagnostics), System.currentTimeMillis()),
    )

    /**
     * Each delete passes its local key to a SyncWriteTask whose kind picks the work; it runs
     * inside write's transaction, so a failure rolls it back as a whole.
     */
    suspend fun deleteHeldSale(localKey: String) = write(SyncWriteTask(this, localKey, 0))
    suspend fun deleteFinanceRecordLocal(localKey: String) = write(SyncWriteTask(this, localKey, 2))
    suspend fun deleteCustomerByLocalKey(localKey: String) = write(SyncWriteTask(this, localKey, 3))
    suspend fun deleteCustomerLocal(localKey: String) = deleteCustomerByLocalKey(localKey)
    suspend fun deleteCategory(localKey: String) = write(SyncWriteTask(this, localKey, 4))
    suspend fun deleteCategoryLocal(localKey: String) = deleteCategory(localKey)
    suspend fun deleteProductByLocalKey(localKey: String) = write(SyncWriteTask(this, localKey, 5))
    /** Drops the queued writes keyed by a record's local key (a create is queued under it). */
    suspend fun deleteByWorkspaceKey(localKey: String) = write(SyncWriteTask(this, localKey, 6))
    suspend fun deleteLocalUnitReferences(localKey: String) = deleteByWorkspaceKey(localKey)
    suspend fun deleteProductUnitByLocalKey(localKey: String) = write(SyncWriteTask(this, localKey, 7))
    suspend fun deleteUnit(localKey: String) = deleteProductUnitByLocalKey(localKey)
    /**
     * The flag comes first, then the workspace key, as FlagWriteTask takes them.
     */
    suspend fun setOnline(online: Boolean, workspaceKey: String) = write(FlagWriteTask(this, online, workspaceKey))
    suspend fun updateServerResult(serverId: Long?, reference: String?, payloadJson: String, updatedAt: Long, localKey: String) =
        write(RecordWriteTask(this, serverId, reference, payloadJson, updatedAt, localKey))
    suspend fun updateSyncedRecord(serverId: Long?, reference: String?, payloadJson: String, updatedAtEpochMillis: Long, localKey: String) =
        updateServerResult(serverId, reference, payloadJson, updatedAtEpochMillis, localKey)

    /**
     * Keeps the row with localKey and drops every other row of the workspace that shares its
     * serverId: with 'local-a' and 'server-7' both on serverId 7, a call for 'local-a' deletes
     * 'server-7'. Rows with a NULL serverId never match.
     */
    suspend fun deleteProductCategoryDuplicates(workspaceKey: String, serverId: Long, localKey: String) = exec("DELETE FROM product_categories WHERE workspaceKey = ? AND serverId = ? AND localKey != ?", workspaceKey, serverId, localKey)
    /**
     * The numbered statements get their arguments in the order of these parameters, bound from
     * index 1.
     */
    suspend fun deleteProductUnitDuplicates(workspaceKey: String, serverId: Long, localKey: String) = exec(0, workspaceKey, serverId, localKey)
    suspend fun deleteCustomerDuplicates(workspaceKey: String, serverId: Long, localKey: String) = exec(2, workspaceKey, serverId, localKey)
    suspend fun deleteOtherReceiptsForServerId(workspaceKey: String, serverId: Long, localReference: String) = exec(5, workspaceKey, serverId, localReference)
    suspend fun deleteHeldSaleDuplicates(workspaceKey: String, serverId: Long, localKey: String) = exec(7, workspaceKey, serverId, localKey)
    suspend fun deleteProductDuplicates(workspaceKey: String, serverId: Long, localKey: String) =
        exec("DELETE FROM products WHERE workspaceKey = ? AND serverId = ? AND localKey != ?", workspaceKey, serverId, localKey)
    suspend fun linkServerRecord(workspaceKey: String, type: String, serverId: Long, localKey: String) = exec(10, workspaceKey, type, serverId, localKey)

    /**
     * Removes every queued row of the workspace whatever its status, failed ones included.
     */
    suspend fun clearSyncQueue(workspaceKey: String) = exec("DELETE FROM sync_queue WHERE workspaceKey = ?", workspaceKey)

    /** Clears every cached row of a workspace. */
    suspend fun deleteWorkspaceData(workspaceKey: String) = write {
        // Every table in Table.ALL has a workspaceKey column, so each DELETE applies; all of them
        // run in one transaction, so the workspace's session goes too and a failure leaves every
        // table as it was.
        Table.ALL.forEach { database.openHelper.writableDatabase.execSQL("DELETE FROM `${it.name}` WHERE workspaceKey = ?", arrayOf(workspaceKey)) }
    }

    /**
     * Keys are either a statement number or an SQL string, so 5 and '5' are separate entries; the
     * lock guards the HashMap against concurrent callers, and each key builds its statement once.
     */
    private val statements = HashMap<Any, ReusableStatement>()
    private suspend fun exec(statementId: Int, vararg args: Any) = exec(synchronized(statements) { statements.getOrPut(statementId) { SyncStatements(database, statementId) } }, args)
    private suspend fun exec(sql: String, vararg args: Any) = exec(synchronized(statements) { statements.getOrPut(sql) { SqlStatement(database, sql) } }, args)
    private suspend fun exec(statement: ReusableStatement, args: Array<out Any>) = write {
        val bound = statement.acquire()
        args.forEachIndexed { i, arg -> if (arg is String) bound.bindString(i + 1, arg) else bound.bindLong((arg as Number).toLong(), i + 1) }
        // The finally hands the statement back even when execute throws, such as on a constraint
        // failure, so every acquire is paired with a release.
        try { bound.execute() } finally { statement.release(bound) }
    }
}
