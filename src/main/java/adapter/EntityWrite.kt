package adapter

import app.cache.query.Table
import app.cache.query.WorkspaceDataDao
import java.util.concurrent.Callable

/** Insert-or-replace of one entity through the DAO's adapter for its table, in a Room transaction so live reads see it; kind numbers the write. */
class EntityWrite(private val dao: WorkspaceDataDao, @JvmField val kind: Int, private val entity: Any) : Callable<Unit> {
    override fun call() = dao.database.runInTransaction<Unit> { dao.insertAdapter(Table.of(entity)).insert(entity) }
}
