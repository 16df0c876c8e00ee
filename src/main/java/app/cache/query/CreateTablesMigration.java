/*
 * Room migration that creates one of five offline-cache tables and its indices, picked by the
 * group number given at construction. Each of these tables has a TEXT localKey primary key, a
 * workspaceKey column, a nullable INTEGER serverId and an INTEGER NOT NULL pendingSync flag. Every
 * statement uses IF NOT EXISTS, so running a group on a database that already has that table or
 * index leaves them unchanged.
 */
package app.cache.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import sqlbatch.SqlBatch;

public final class CreateTablesMigration extends Migration {
    /**
     * Picks the branch in migrate: 0 to 3 each name one table, and every other value, negative
     * ones included, falls through to the finance_records group.
     */
    public final int tableGroup;

    /**
     * startVersion and endVersion go to Room's Migration unchanged, and the group number is
     * independent of them, so separate instances can pair any group with any version step.
     */
    public CreateTablesMigration(int startVersion, int endVersion, int tableGroup) {
        super(startVersion, endVersion);
        this.tableGroup = tableGroup;
    }

    // Each instance creates one group of tables together with their indices.
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (tableGroup) {
            case 0:
                // Group 0: held_sales keeps a customer name, the item count, quantity and amount
                // totals, and a JSON payload. The table and its three indices go to SqlBatch in
                // one call.
                SqlBatch.execute(db,
                        "CREATE TABLE IF NOT EXISTS `held_sales` (\n    `localKey` TEXT NOT NULL,\n    `workspaceKey` TEXT NOT NULL,\n    `serverId` INTEGER,\n    `customerLocalKey` TEXT,\n    `customerName` TEXT NOT NULL,\n    `itemCount` INTEGER NOT NULL,\n    `totalQuantity` REAL NOT NULL,\n    `totalAmount` REAL NOT NULL,\n    `payloadJson` TEXT NOT NULL,\n    `pendingSync` INTEGER NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    PRIMARY KEY(`localKey`)\n)",
                        "CREATE INDEX IF NOT EXISTS `index_held_sales_workspaceKey` ON `held_sales` (`workspaceKey`)",
                        "CREATE INDEX IF NOT EXISTS `index_held_sales_serverId` ON `held_sales` (`serverId`)",
                        "CREATE INDEX IF NOT EXISTS `index_held_sales_localKey` ON `held_sales` (`localKey`)");
                return;
            case 1:
                // Group 1 runs its three statements one by one with execSQL, table first, because
                // both indices refer to the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_categories` (\n    `localKey` TEXT NOT NULL,\n    `workspaceKey` TEXT NOT NULL,\n    `serverId` INTEGER,\n    `name` TEXT NOT NULL,\n    `slug` TEXT,\n    `payloadJson` TEXT NOT NULL,\n    `pendingSync` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`localKey`)\n)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_categories_workspaceKey` ON `product_categories` (`workspaceKey`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_categories_serverId` ON `product_categories` (`serverId`)");
                return;
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_units` (\n    `localKey` TEXT NOT NULL,\n    `workspaceKey` TEXT NOT NULL,\n    `serverId` INTEGER,\n    `name` TEXT NOT NULL,\n    `symbol` TEXT,\n    `unitType` TEXT,\n    `payloadJson` TEXT NOT NULL,\n    `pendingSync` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`localKey`)\n)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_units_workspaceKey` ON `product_units` (`workspaceKey`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_units_serverId` ON `product_units` (`serverId`)");
                return;
            case 3:
                // Group 3: inventory_adjustments stores the change together with the quantity
                // before and after it. It also gets an index on productLocalKey for lookups by
                // product.
                SqlBatch.execute(db,
                        "CREATE TABLE IF NOT EXISTS `inventory_adjustments` (\n    `localKey` TEXT NOT NULL,\n    `workspaceKey` TEXT NOT NULL,\n    `serverId` INTEGER,\n    `productLocalKey` TEXT NOT NULL,\n    `productName` TEXT NOT NULL,\n    `adjustmentType` TEXT NOT NULL,\n    `quantity` REAL NOT NULL,\n    `previousQuantity` REAL NOT NULL,\n    `newQuantity` REAL NOT NULL,\n    `reason` TEXT,\n    `userName` TEXT,\n    `pendingSync` INTEGER NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    PRIMARY KEY(`localKey`)\n)",
                        "CREATE INDEX IF NOT EXISTS `index_inventory_adjustments_workspaceKey` ON `inventory_adjustments` (`workspaceKey`)",
                        "CREATE INDEX IF NOT EXISTS `index_inventory_adjustments_productLocalKey` ON `inventory_adjustments` (`productLocalKey`)",
                        "CREATE INDEX IF NOT EXISTS `index_inventory_adjustments_serverId` ON `inventory_adjustments` (`serverId`)");
                return;
            default:
                // Default group, reached for example with tableGroup 4: finance_records is created
                // with indices on workspaceKey, type and serverId through the batch.
                SqlBatch.execute(db,
                        "CREATE TABLE IF NOT EXISTS `finance_records` (\n    `localKey` TEXT NOT NULL,\n    `workspaceKey` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `serverId` INTEGER,\n    `reference` TEXT,\n    `payloadJson` TEXT NOT NULL,\n    `pendingSync` INTEGER NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`localKey`)\n)",
                        "CREATE INDEX IF NOT EXISTS `index_finance_records_workspaceKey` ON `finance_records` (`workspaceKey`)",
                        "CREATE INDEX IF NOT EXISTS `index_finance_records_type` ON `finance_records` (`type`)",
                        "CREATE INDEX IF NOT EXISTS `index_finance_records_serverId` ON `finance_records` (`serverId`)");
                // The reference index is created after the batch returns, when the table already
                // exists.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_finance_records_reference` ON `finance_records` (`reference`)");
                return;
        }
    }
}
