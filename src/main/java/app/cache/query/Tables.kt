/*
 * Maps each cached entity class to its table name and column list, and binds an entity's values to
 * a SQLite statement by reflection, so the insert and update adapters need no per-entity code. The
 * order of ALL is a contract: InsertAdapter takes ALL[kind - 7], UpdateAdapter takes ALL[kind -
 * 21], and the DAO finds adapters by identity with these same Table objects. Table.of picks the
 * table for an entity at runtime, and BASE_SQL holds create statements for six of the tables.
 */
package app.cache.query

import androidx.sqlite.db.SupportSQLiteStatement

/** One table of the local cache: the entity stored in it and its columns, primary key first. */
class Table(val name: String, val type: Class<*>, vararg val columns: String) {
    /**
     * The first column is the primary key: UpdateAdapter binds it once more after all the columns
     * for its WHERE clause, e.g. workspaceKey for sessions.
     */
    val key get() = columns[0]

    /** Binds the entity's columns from 1 on, read through their getters (or the field, for a @JvmField one). */
    fun bind(statement: SupportSQLiteStatement, entity: Any) = columns.forEachIndexed { index, column ->
        val field = type.fields.find { it.name == column }
        // A public field, as @JvmField gives, is read directly and a null there binds NULL; with
        // no such field the getter name is built from the column, so 'localKey' calls getLocalKey,
        // and a missing getter throws NoSuchMethodException.
        when (val value = field?.get(entity) ?: if (field == null) type.getMethod("get" + column.replaceFirstChar(Char::uppercaseChar)).invoke(entity) else null) {
            // Placeholders count from 1. Booleans bind as 1 or 0, Doubles as REAL and Strings as
            // text; any other value must be a Number and binds through toLong, so an Int 3 binds
            // as 3L.
            null -> statement.bindNull(index + 1)
            is String -> statement.bindString(index + 1, value)
            is Boolean -> statement.bindLong(index + 1, if (value) 1 else 0)
            is Double -> statement.bindDouble(index + 1, value)
            else -> statement.bindLong(index + 1, (value as Number).toLong())
        }
    }

    /**
     * Index i in ALL is insert kind i + 7: products at index 4 is kind 11 and receipts at index 8
     * is kind 15. The update kinds 21 to 29 cover indices 0 to 8, finance_records through
     * receipts. Moving an entry shifts every later kind.
     */
    companion object {
        /** In the order of the insert adapter kinds 7 to 17. */
        @JvmField
        val ALL = listOf(
            Table("finance_records", FinanceRecordEntity::class.java, "localKey", "workspaceKey", "type", "serverId", "reference", "payloadJson", "pendingSync", "createdAt", "updatedAt"),
            Table("workspace_snapshots", WorkspaceSnapshotEntity::class.java, "key", "type", "workspaceKey", "payloadJson", "updatedAt"),
            Table("sessions", SessionEntity::class.java, "workspaceKey", "userEmail", "displayName", "roleName", "tokenType", "membershipId", "tenantId", "companyId", "branchId", "branchName", "permissionsJson", "shellJson", "offlineModeEnabled", "lastOnlineLoginAt", "lastOfflineLoginAt"),
            Table("sync_queue", SyncQueueEntity::class.java, "clientUuid", "workspaceKey", "module", "entityType", "operation", "payloadJson", "status", "attempts", "lastError", "createdAt", "updatedAt"),
            Table("products", ProductEntity::class.java, "localKey", "workspaceKey", "serverId", "name", "sku", "barcode", "category", "unit", "price", "stock", "status", "imageUrl", "payloadJson", "pendingSync", "updatedAt"),
            Table("product_categories", ProductCategoryEntity::class.java, "localKey", "workspaceKey", "serverId", "name", "slug", "payloadJson", "pendingSync", "updatedAt"),
            Table("product_units", ProductUnitEntity::class.java, "localKey", "workspaceKey", "serverId", "name", "symbol", "unitType", "payloadJson", "pendingSync", "updatedAt"),
            Table("customers", CustomerEntity::class.java, "localKey", "workspaceKey", "serverId", "name", "phone", "email", "address", "balance", "payloadJson", "pendingSync", "updatedAt"),
            Table("receipts", ReceiptEntity::class.java, "localReference", "workspaceKey", "serverId", "serverReference", "customerName", "total", "paid", "balance", "status", "payloadJson", "pendingSync", "createdAt"),
            Table("held_sales", HeldSaleEntity::class.java, "localKey", "workspaceKey", "serverId", "customerLocalKey", "customerName", "itemCount", "totalQuantity", "totalAmount", "payloadJson", "pendingSync", "createdAt"),
            Table("inventory_adjustments", InventoryAdjustmentEntity::class.java, "localKey", "workspaceKey", "serverId", "productLocalKey", "productName", "adjustmentType", "quantity", "previousQuantity", "newQuantity", "reason", "userName", "pendingSync", "createdAt"),
        )

        /**
         * Returns the first table, in ALL's order, whose entity class the object is an instance
         * of; an object that matches none throws NoSuchElementException.
         */
        @JvmStatic
        fun of(entity: Any) = ALL.first { it.type.isInstance(entity) }

        /** The tables CreateTablesMigration does not create. */
        val BASE_SQL = listOf(
            "CREATE TABLE IF NOT EXISTS `workspace_snapshots` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `workspaceKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `sessions` (`workspaceKey` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `displayName` TEXT NOT NULL, `roleName` TEXT NOT NULL, `tokenType` TEXT NOT NULL, `membershipId` INTEGER NOT NULL, `tenantId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `branchId` INTEGER NOT NULL, `branchName` TEXT NOT NULL, `permissionsJson` TEXT NOT NULL, `shellJson` TEXT NOT NULL, `offlineModeEnabled` INTEGER NOT NULL, `lastOnlineLoginAt` INTEGER NOT NULL, `lastOfflineLoginAt` INTEGER, PRIMARY KEY(`workspaceKey`))",
            "CREATE TABLE IF NOT EXISTS `sync_queue` (`clientUuid` TEXT NOT NULL, `workspaceKey` TEXT NOT NULL, `module` TEXT NOT NULL, `entityType` TEXT NOT NULL, `operation` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `status` TEXT NOT NULL, `attempts` INTEGER NOT NULL, `lastError` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`clientUuid`))",
            "CREATE TABLE IF NOT EXISTS `products` (`localKey` TEXT NOT NULL, `workspaceKey` TEXT NOT NULL, `serverId` INTEGER, `name` TEXT NOT NULL, `sku` TEXT, `barcode` TEXT, `category` TEXT, `unit` TEXT, `price` REAL NOT NULL, `stock` REAL NOT NULL, `status` TEXT NOT NULL, `imageUrl` TEXT, `payloadJson` TEXT NOT NULL, `pendingSync` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localKey`))",
            "CREATE TABLE IF NOT EXISTS `customers` (`localKey` TEXT NOT NULL, `workspaceKey` TEXT NOT NULL, `serverId` INTEGER, `name` TEXT NOT NULL, `phone` TEXT, `email` TEXT, `address` TEXT, `balance` REAL NOT NULL, `payloadJson` TEXT NOT NULL, `pendingSync` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localKey`))",
            "CREATE TABLE IF NOT EXISTS `receipts` (`localReference` TEXT NOT NULL, `workspaceKey` TEXT NOT NULL, `serverId` INTEGER, `serverReference` TEXT, `customerName` TEXT NOT NULL, `total` REAL NOT NULL, `paid` REAL NOT NULL, `balance` REAL NOT NULL, `status` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `pendingSync` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`localReference`))",
        )
    }
}
