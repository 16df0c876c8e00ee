/*
 * Executes the DAO's productDao statement once in a transaction, binding a nullable server id at
 * position 1 and a local key at position 2, then releases the statement.
 */
package app.cache.query;

import java.util.concurrent.Callable;
import kotlin.Unit;
import U3.ReusableStatement;
import m2.RoomDatabaseHandle;
import s2.BoundStatement;

public final class ClearWriteTask implements Callable {
    public final WorkspaceDataDao database;
    public final String localKey;
    public final Long serverId;

    public ClearWriteTask(WorkspaceDataDao workspaceDataDao, Long serverId, String localKey) {
        this.database = workspaceDataDao;
        this.serverId = serverId;
        this.localKey = localKey;
    }

    @Override
    public final Object call() {
        ReusableStatement productDao = this.database.productDao;
        Long serverId = this.serverId;
        String localKey = this.localKey;
        RoomDatabaseHandle roomDatabaseHandle = this.database.database;
        BoundStatement statement = productDao.acquire();
        // A null server id becomes SQL NULL; the local key at position 2 is bound without a null
        // check.
        if (serverId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(serverId, 1);
        }
        statement.bindString(2, localKey);
        try {
            roomDatabaseHandle.beginTransaction();
            try {
                statement.execute();
                // The transaction is marked successful only if execute did not throw; the finally
                // below ends it either way, and the outer finally returns the statement.
                roomDatabaseHandle.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabaseHandle.endTransaction();
            }
        } finally {
            productDao.release(statement);
        }
    }
}
