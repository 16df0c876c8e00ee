/*
 * Executes one of seven writes, chosen by an integer passed to the constructor, each inside its
 * own transaction. The integer is stored as kind. call() switches on it, takes the matching
 * ReusableStatement field from the DAO and binds the server id, timestamp and payload. It executes
 * between beginTransaction and endTransaction and releases the statement in a finally block. Kind
 * 0 also binds a fixed status string and a constant and accepts a null server id; the other kinds
 * bind only the three captured values.
 */
package app.cache.query;

import java.util.concurrent.Callable;
import kotlin.Unit;
import U3.ReusableStatement;
import m2.RoomDatabaseHandle;
import s2.BoundStatement;

public final class StatusWriteTask implements Callable {
    /**
     * Selector for call(): values 0 to 5 pick a specific statement, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;

    public final WorkspaceDataDao database;
    public final String payloadJson;
    /**
     * Only kind 0 accepts null here; the other branches pass it straight to bindString.
     */
    public final String serverId;
    public final long timestamp;

    /**
     * statementId is copied into kind unchanged with no range check; for example 6, 42 or -1 all
     * run the syncQueueDeleteAdapter branch.
     */
    public StatusWriteTask(WorkspaceDataDao workspaceDataDao, String serverId, long timestamp, String payloadJson, int statementId) {
        this.kind = statementId;
        this.database = workspaceDataDao;
        this.serverId = serverId;
        this.timestamp = timestamp;
        this.payloadJson = payloadJson;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ReusableStatement productUnitDeleteAdapter = this.database.productUnitDeleteAdapter;
                String serverId = this.serverId;
                long timestamp = this.timestamp;
                String payloadJson = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle = this.database.database;
                BoundStatement statement = productUnitDeleteAdapter.acquire();
                // Kind 0 layout: position 1 is the literal "failed", position 2 is the constant 1
                // (bindLong takes the value, then the position), 3 is the nullable server id, 4
                // the timestamp and 5 the payload.
                statement.bindString(1, "failed");
                statement.bindLong(1, 2);
                // A null server id binds SQL NULL instead of a string.
                if (serverId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, serverId);
                }
                statement.bindLong(timestamp, 4);
                statement.bindString(5, payloadJson);
                try {
                    roomDatabaseHandle.beginTransaction();
                    try {
                        statement.execute();
                        roomDatabaseHandle.setTransactionSuccessful();
                        // break inside the try still runs both finally blocks before leaving the
                        // switch, so each call executes at most one statement.
                        break;
                    } finally {
                        roomDatabaseHandle.endTransaction();
                    }
                } finally {
                    // Released even when execute throws, so the reusable statement can be acquired
                    // again by the next task.
                    productUnitDeleteAdapter.release(statement);
                }
            // Kinds 1 to 5 and the default share one layout: server id at 1, timestamp at 2 and
            // payload at 3, with no null handling. They differ only in which DAO statement field
            // is acquired and released.
            case 1:
                ReusableStatement financeRecordDeleteAdapter = this.database.financeRecordDeleteAdapter;
                String serverId1 = this.serverId;
                long timestamp1 = this.timestamp;
                String payloadJson1 = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle1 = this.database.database;
                BoundStatement statement1 = financeRecordDeleteAdapter.acquire();
                statement1.bindString(1, serverId1);
                statement1.bindLong(timestamp1, 2);
                statement1.bindString(3, payloadJson1);
                try {
                    roomDatabaseHandle1.beginTransaction();
                    try {
                        statement1.execute();
                        // Skipped when execute throws, which leaves endTransaction to close a
                        // transaction that was never marked successful.
                        roomDatabaseHandle1.setTransactionSuccessful();
                        break;
                    } finally {
                        roomDatabaseHandle1.endTransaction();
                    }
                } finally {
                    financeRecordDeleteAdapter.release(statement1);
                }
            case 2:
                // Kind 2 applies the same three bindings as kind 1, against
                // staleHeldSaleDeleteAdapter.
                ReusableStatement staleHeldSaleDeleteAdapter = this.database.staleHeldSaleDeleteAdapter;
                String serverId2 = this.serverId;
                long timestamp2 = this.timestamp;
                String payloadJson2 = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle2 = this.database.database;
                BoundStatement statement2 = staleHeldSaleDeleteAdapter.acquire();
                statement2.bindString(1, serverId2);
                statement2.bindLong(timestamp2, 2);
                statement2.bindString(3, payloadJson2);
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
                    staleHeldSaleDeleteAdapter.release(statement2);
                }
            case 3:
                // Kind 3 runs staleSessionDeleteAdapter with the identical binding order.
                ReusableStatement staleSessionDeleteAdapter = this.database.staleSessionDeleteAdapter;
                String serverId3 = this.serverId;
                long timestamp3 = this.timestamp;
                String payloadJson3 = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle3 = this.database.database;
                BoundStatement statement3 = staleSessionDeleteAdapter.acquire();
                statement3.bindString(1, serverId3);
                statement3.bindLong(timestamp3, 2);
                statement3.bindString(3, payloadJson3);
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
                    staleSessionDeleteAdapter.release(statement3);
                }
            case 4:
                // Kind 4 binds the same three values into productUnitDao.
                ReusableStatement productUnitDao = this.database.productUnitDao;
                String serverId4 = this.serverId;
                long timestamp4 = this.timestamp;
                String payloadJson4 = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle4 = this.database.database;
                BoundStatement statement4 = productUnitDao.acquire();
                statement4.bindString(1, serverId4);
                statement4.bindLong(timestamp4, 2);
                statement4.bindString(3, payloadJson4);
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
                    productUnitDao.release(statement4);
                }
            case 5:
                // Kind 5 binds the same three values into syncQueueDao.
                ReusableStatement syncQueueDao = this.database.syncQueueDao;
                String serverId5 = this.serverId;
                long timestamp5 = this.timestamp;
                String payloadJson5 = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle5 = this.database.database;
                BoundStatement statement5 = syncQueueDao.acquire();
                statement5.bindString(1, serverId5);
                statement5.bindLong(timestamp5, 2);
                statement5.bindString(3, payloadJson5);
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
                    syncQueueDao.release(statement5);
                }
            // Catch-all for any kind outside 0 to 5; it runs syncQueueDeleteAdapter with the
            // shared three-value layout.
            default:
                ReusableStatement syncQueueDeleteAdapter = this.database.syncQueueDeleteAdapter;
                String serverId6 = this.serverId;
                long timestamp6 = this.timestamp;
                String payloadJson6 = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle6 = this.database.database;
                BoundStatement statement6 = syncQueueDeleteAdapter.acquire();
                statement6.bindString(1, serverId6);
                statement6.bindLong(timestamp6, 2);
                statement6.bindString(3, payloadJson6);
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
                    syncQueueDeleteAdapter.release(statement6);
                }
        }
        // Unit is the Callable's result whichever branch ran; a failing execute throws instead of
        // reaching this line.
        return Unit.INSTANCE;
    }
}
