/*
 * Holds one five-argument write and runs it inside a transaction when called. The two constructors
 * take the same types in different orders. Passing the timestamp before the payload selects kind 0
 * and the sessionDeleteAdapter statement; passing the payload first selects kind 1 and
 * productIndexDao. Each path acquires the statement, binds all five positions and executes between
 * beginTransaction and endTransaction, marking success only after execute returns. It releases the
 * statement in a finally block before Unit is returned.
 */
package app.cache.query;

import java.util.concurrent.Callable;
import kotlin.Unit;
import U3.ReusableStatement;
import m2.RoomDatabaseHandle;
import s2.BoundStatement;

public final class RecordWriteTask implements Callable {
    /**
     * 0 or 1 depending on which constructor ran; nothing else writes it.
     */
    public final int kind;

    public final WorkspaceDataDao database;
    public final String localKey;
    public final String payloadJson;
    public final Long serverId;
    public final long updatedAt;
    public final String workspaceKey;

    /**
     * Kind 0 constructor: updatedAt comes before payloadJson in the argument list.
     */
    public RecordWriteTask(WorkspaceDataDao workspaceDataDao, Long serverId, String localKey, long updatedAt, String payloadJson, String workspaceKey) {
        this.kind = 0;
        this.database = workspaceDataDao;
        this.serverId = serverId;
        this.localKey = localKey;
        this.updatedAt = updatedAt;
        this.payloadJson = payloadJson;
        this.workspaceKey = workspaceKey;
    }

    /**
     * Kind 1 constructor: payloadJson comes before updatedAt, so swapping those two arguments at a
     * call site silently selects the other statement.
     */
    public RecordWriteTask(WorkspaceDataDao workspaceDataDao, Long serverId, String localKey, String payloadJson, long updatedAt, String workspaceKey) {
        this.kind = 1;
        this.database = workspaceDataDao;
        this.serverId = serverId;
        this.localKey = localKey;
        this.payloadJson = payloadJson;
        this.updatedAt = updatedAt;
        this.workspaceKey = workspaceKey;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ReusableStatement sessionDeleteAdapter = this.database.sessionDeleteAdapter;
                Long serverId = this.serverId;
                String localKey = this.localKey;
                long updatedAt = this.updatedAt;
                String payloadJson = this.payloadJson;
                String workspaceKey = this.workspaceKey;
                RoomDatabaseHandle roomDatabaseHandle = this.database.database;
                BoundStatement statement = sessionDeleteAdapter.acquire();
                // Kind 0 binds the server id, local key and timestamp at positions 1 to 3 without
                // null checks; only the payload at position 4 may be null, and then it becomes SQL
                // NULL.
                statement.bindLong(serverId, 1);
                statement.bindString(2, localKey);
                statement.bindLong(updatedAt, 3);
                if (payloadJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, payloadJson);
                }
                // The workspace key always goes last, at position 5.
                statement.bindString(5, workspaceKey);
                try {
                    roomDatabaseHandle.beginTransaction();
                    try {
                        statement.execute();
                        roomDatabaseHandle.setTransactionSuccessful();
                        // break exits the switch only after the finally blocks end the transaction
                        // and release the statement, so kind 1's code does not also run.
                        break;
                    } finally {
                        roomDatabaseHandle.endTransaction();
                    }
                } finally {
                    sessionDeleteAdapter.release(statement);
                }
            // Any kind other than 0, which from the constructors can only be 1.
            default:
                ReusableStatement productIndexDao = this.database.productIndexDao;
                Long serverId2 = this.serverId;
                String localKey2 = this.localKey;
                String payloadJson2 = this.payloadJson;
                long updatedAt2 = this.updatedAt;
                String workspaceKey2 = this.workspaceKey;
                RoomDatabaseHandle roomDatabaseHandle2 = this.database.database;
                BoundStatement statement2 = productIndexDao.acquire();
                // Kind 1 reverses the nullability rules: the server id and local key may be null
                // and bind as SQL NULL, while the payload at 3, the timestamp at 4 and the
                // workspace key at 5 are bound directly.
                if (serverId2 == null) {
                    statement2.bindNull(1);
                } else {
                    statement2.bindLong((long) serverId2.longValue(), 1);
                }
                if (localKey2 == null) {
                    statement2.bindNull(2);
                } else {
                    statement2.bindString(2, localKey2);
                }
                statement2.bindString(3, payloadJson2);
                statement2.bindLong(updatedAt2, 4);
                statement2.bindString(5, workspaceKey2);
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
                    productIndexDao.release(statement2);
                }
        }
        return Unit.INSTANCE;
    }
}
