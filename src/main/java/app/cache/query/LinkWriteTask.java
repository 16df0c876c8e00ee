/*
 * Carries one of two four-argument writes and runs it in a transaction when called. The
 * constructor used fixes which write happens: the one taking a Long server id sets kind 0 and uses
 * financeRecordDao, and the one taking a String server id sets kind 1 and uses unitConversionDao.
 * Both paths acquire the statement and bind all four positions. They execute between
 * beginTransaction and endTransaction, release the statement in a finally block and return Unit.
 */
package app.cache.query;

import java.util.concurrent.Callable;
import kotlin.Unit;
import U3.ReusableStatement;
import m2.RoomDatabaseHandle;
import s2.BoundStatement;

public final class LinkWriteTask implements Callable {
    /**
     * 0 or 1, assigned only by the constructors; call() dispatches on it.
     */
    public final int kind;

    public final WorkspaceDataDao database;
    public final String localKey;
    public final String payloadJson;
    /**
     * Declared as Object so it can hold either constructor's id type. call() casts it back to Long
     * for kind 0 and to String for kind 1, which always matches because the same constructor sets
     * both kind and the id.
     */
    public final Object serverId;
    public final long updatedAt;

    /**
     * Kind 0 argument order: server id, local key, timestamp, payload.
     */
    public LinkWriteTask(WorkspaceDataDao workspaceDataDao, Long serverId, String localKey, long updatedAt, String payloadJson) {
        this.kind = 0;
        this.database = workspaceDataDao;
        this.serverId = serverId;
        this.localKey = localKey;
        this.updatedAt = updatedAt;
        this.payloadJson = payloadJson;
    }

    /**
     * Kind 1: the String id comes last here and is also bound last.
     */
    public LinkWriteTask(WorkspaceDataDao workspaceDataDao, String localKey, String payloadJson, long updatedAt, String serverId) {
        this.kind = 1;
        this.database = workspaceDataDao;
        this.localKey = localKey;
        this.payloadJson = payloadJson;
        this.updatedAt = updatedAt;
        this.serverId = serverId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ReusableStatement financeRecordDao = this.database.financeRecordDao;
                Long serverId = (Long) this.serverId;
                String localKey = this.localKey;
                long updatedAt = this.updatedAt;
                String payloadJson = this.payloadJson;
                RoomDatabaseHandle roomDatabaseHandle = this.database.database;
                BoundStatement statement = financeRecordDao.acquire();
                // Positions are 1 server id, 2 local key, 3 timestamp and 4 payload; none of them
                // has a null branch.
                statement.bindLong(serverId, 1);
                statement.bindString(2, localKey);
                statement.bindLong(updatedAt, 3);
                statement.bindString(4, payloadJson);
                try {
                    roomDatabaseHandle.beginTransaction();
                    try {
                        statement.execute();
                        roomDatabaseHandle.setTransactionSuccessful();
                        // break leaves the switch only after both finally blocks have run, so kind
                        // 0 never falls into the default branch.
                        break;
                    } finally {
                        roomDatabaseHandle.endTransaction();
                    }
                } finally {
                    financeRecordDao.release(statement);
                }
            // Reached for kind 1, the only other value the constructors assign.
            default:
                ReusableStatement unitConversionDao = this.database.unitConversionDao;
                String localKey2 = this.localKey;
                String payloadJson2 = this.payloadJson;
                long updatedAt2 = this.updatedAt;
                Object serverId2 = this.serverId;
                RoomDatabaseHandle roomDatabaseHandle2 = this.database.database;
                BoundStatement statement2 = unitConversionDao.acquire();
                // The order differs from kind 0: 1 local key, 2 payload, 3 timestamp, 4 server id.
                statement2.bindString(1, localKey2);
                statement2.bindString(2, payloadJson2);
                statement2.bindLong(updatedAt2, 3);
                statement2.bindString(4, (String) serverId2);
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
                    unitConversionDao.release(statement2);
                }
        }
        return Unit.INSTANCE;
    }
}
