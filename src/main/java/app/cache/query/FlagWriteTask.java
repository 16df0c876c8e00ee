/*
 * Writes a boolean as 1 or 0 together with a local key through the DAO's
 * productCategoryDeleteAdapter statement, executing it inside one transaction and releasing the
 * statement afterwards.
 */
package app.cache.query;

import java.util.concurrent.Callable;
import kotlin.Unit;
import U3.ReusableStatement;
import m2.RoomDatabaseHandle;
import s2.BoundStatement;

public final class FlagWriteTask implements Callable {
    public final WorkspaceDataDao database;
    public final boolean enabled;
    public final String localKey;

    public FlagWriteTask(WorkspaceDataDao workspaceDataDao, boolean enabled, String localKey) {
        this.database = workspaceDataDao;
        this.enabled = enabled;
        this.localKey = localKey;
    }

    @Override
    public final Object call() {
        ReusableStatement productCategoryDeleteAdapter = this.database.productCategoryDeleteAdapter;
        // The boolean is stored as an integer: true binds 1 and false binds 0, at position 1.
        int flag = this.enabled ? 1 : 0;
        String localKey = this.localKey;
        RoomDatabaseHandle roomDatabaseHandle = this.database.database;
        BoundStatement statement = productCategoryDeleteAdapter.acquire();
        statement.bindLong((long) flag, 1);
        statement.bindString(2, localKey);
        // endTransaction runs in the inner finally and release in the outer one, so a failing
        // execute still closes the transaction and returns the statement.
        try {
            roomDatabaseHandle.beginTransaction();
            try {
                statement.execute();
                roomDatabaseHandle.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabaseHandle.endTransaction();
            }
        } finally {
            productCategoryDeleteAdapter.release(statement);
        }
    }
}
