/*
 * Runs one of eight single-argument statements, picked by the integer given to the constructor,
 * each inside its own transaction. Every branch binds only the local key at position 1. call()
 * switches on kind, takes the matching ReusableStatement field from the DAO and acquires it. It
 * binds the key and executes between beginTransaction and endTransaction, marking success only
 * after execute returns. It releases the statement in a finally block before returning Unit.
 */
package app.cache.query;

import java.util.concurrent.Callable;
import kotlin.Unit;
import U3.ReusableStatement;
import m2.RoomDatabaseHandle;
import s2.BoundStatement;

public final class SyncWriteTask implements Callable {
    /**
     * Copied from the constructor without validation: 0 to 6 select the listed cases, and any
     * other value selects categoryIndexDao.
     */
    public final int kind;
    public final WorkspaceDataDao database;
    /**
     * The sole bound value for every branch, always at position 1; any further placeholder in the
     * chosen statement is left unbound by this task.
     */
    public final String localKey;

    public SyncWriteTask(WorkspaceDataDao workspaceDataDao, String localKey, int statementId) {
        this.kind = statementId;
        this.database = workspaceDataDao;
        this.localKey = localKey;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ReusableStatement heldSaleDeleteAdapter = this.database.heldSaleDeleteAdapter;
                String localKey = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle = this.database.database;
                BoundStatement statement = heldSaleDeleteAdapter.acquire();
                statement.bindString(1, localKey);
                // Binding happens before beginTransaction, so the transaction covers only execute.
                try {
                    roomDatabaseHandle.beginTransaction();
                    try {
                        statement.execute();
                        roomDatabaseHandle.setTransactionSuccessful();
                        // break runs the inner and outer finally blocks before leaving the switch,
                        // so only one statement executes per call.
                        break;
                    } finally {
                        roomDatabaseHandle.endTransaction();
                    }
                } finally {
                    // Returning the statement in finally keeps it available for the next acquire
                    // even after a failed execute.
                    heldSaleDeleteAdapter.release(statement);
                }
            case 1:
                // Kinds 1 to 6 and the default repeat the kind 0 sequence exactly, differing only
                // in which DAO statement field is acquired and released; a change to the pattern
                // has to be made in every branch.
                ReusableStatement inventoryAdjustmentDeleteAdapter = this.database.inventoryAdjustmentDeleteAdapter;
                String localKey2 = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle2 = this.database.database;
                BoundStatement statement2 = inventoryAdjustmentDeleteAdapter.acquire();
                statement2.bindString(1, localKey2);
                try {
                    roomDatabaseHandle2.beginTransaction();
                    try {
                        statement2.execute();
                        roomDatabaseHandle2.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle2.endTransaction();
                    }
                } finally {
                    inventoryAdjustmentDeleteAdapter.release(statement2);
                }
            case 2:
                ReusableStatement workspaceSnapshotDeleteAdapter = this.database.workspaceSnapshotDeleteAdapter;
                String localKey3 = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle3 = this.database.database;
                BoundStatement statement3 = workspaceSnapshotDeleteAdapter.acquire();
                statement3.bindString(1, localKey3);
                try {
                    roomDatabaseHandle3.beginTransaction();
                    try {
                        statement3.execute();
                        roomDatabaseHandle3.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle3.endTransaction();
                    }
                } finally {
                    workspaceSnapshotDeleteAdapter.release(statement3);
                }
            case 3:
                ReusableStatement customerDeleteAdapter = this.database.customerDeleteAdapter;
                String localKey4 = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle4 = this.database.database;
                BoundStatement statement4 = customerDeleteAdapter.acquire();
                statement4.bindString(1, localKey4);
                try {
                    roomDatabaseHandle4.beginTransaction();
                    try {
                        statement4.execute();
                        roomDatabaseHandle4.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle4.endTransaction();
                    }
                } finally {
                    customerDeleteAdapter.release(statement4);
                }
            case 4:
                ReusableStatement productCategoryDao = this.database.productCategoryDao;
                String localKey5 = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle5 = this.database.database;
                BoundStatement statement5 = productCategoryDao.acquire();
                statement5.bindString(1, localKey5);
                try {
                    roomDatabaseHandle5.beginTransaction();
                    try {
                        statement5.execute();
                        roomDatabaseHandle5.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle5.endTransaction();
                    }
                } finally {
                    productCategoryDao.release(statement5);
                }
            case 5:
                ReusableStatement inventoryAdjustmentDao = this.database.inventoryAdjustmentDao;
                String localKey6 = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle6 = this.database.database;
                BoundStatement statement6 = inventoryAdjustmentDao.acquire();
                statement6.bindString(1, localKey6);
                try {
                    roomDatabaseHandle6.beginTransaction();
                    try {
                        statement6.execute();
                        roomDatabaseHandle6.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle6.endTransaction();
                    }
                } finally {
                    inventoryAdjustmentDao.release(statement6);
                }
            case 6:
                ReusableStatement customerDao = this.database.customerDao;
                String localKey7 = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle7 = this.database.database;
                BoundStatement statement7 = customerDao.acquire();
                statement7.bindString(1, localKey7);
                try {
                    roomDatabaseHandle7.beginTransaction();
                    try {
                        statement7.execute();
                        roomDatabaseHandle7.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle7.endTransaction();
                    }
                } finally {
                    customerDao.release(statement7);
                }
            // Any kind outside 0 to 6, for example 7, 100 or -1, runs categoryIndexDao.
            default:
                ReusableStatement categoryIndexDao = this.database.categoryIndexDao;
                String localKey8 = this.localKey;
                RoomDatabaseHandle roomDatabaseHandle8 = this.database.database;
                BoundStatement statement8 = categoryIndexDao.acquire();
                statement8.bindString(1, localKey8);
                try {
                    roomDatabaseHandle8.beginTransaction();
                    try {
                        statement8.execute();
                        roomDatabaseHandle8.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle8.endTransaction();
                    }
                } finally {
                    categoryIndexDao.release(statement8);
                }
        }
        // Unit is returned only when a branch completed; an exception from execute propagates
        // after the finally blocks have run.
        return Unit.INSTANCE;
    }
}
