/*
 * Walks one product and one sync-queue item through the Room access object that SyncRepository
 * exposes as database, under Robolectric's application context. Writes go through the access
 * object. The repository's products and observePendingCount flows are read once with first() to
 * check their effect.
 */
package app.sync

import androidx.test.core.app.ApplicationProvider
import app.cache.query.ProductEntity
import app.cache.query.SyncQueueEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalCacheTest {
    @Test
    fun daoWritesAndReadsThroughRoom() = runBlocking {
        val repository = SyncRepository(ApplicationProvider.getApplicationContext())
        val dao = repository.database
        dao.upsertProduct(ProductEntity("p1", "ws", null, "Rice", "SKU1", null, "Food", "bag", 10.0, 3.0, "active", null, "{}", true, 1))
        assertEquals("Rice", dao.findProductByLocalKey("p1")?.name)
        // Marking the record synced gives it server id 9, and it can then be found by workspace
        // and server id.
        dao.markRecordSyncedWithTexts("p1", 9, "{\"id\":9}", null, 2)
        assertEquals(9L, dao.findProductByServerId("ws", 9)?.serverId)
        assertEquals(1, repository.products("ws").first().size)
        dao.insertSyncQueueItem(SyncQueueEntity("q1", "ws", "pos_sale", "sale", "create", "{}", createdAt = 1, updatedAt = 1))
        // A newly inserted queue item counts as pending.
        assertEquals(1, repository.observePendingCount("ws").first())
        // Recording an error text turns the item's status to failed, yet findPendingSyncQueue
        // still returns it.
        dao.updateTimestamp("q1", "boom", 3)
        assertEquals("failed", dao.findPendingSyncQueue("ws").single().status)
        dao.deleteByWorkspaceKey("q1")
        // Deleting the item brings the pending count back to 0.
        assertEquals(0, repository.observePendingCount("ws").first())
        dao.deleteProductByLocalKey("p1")
        assertNull(dao.findProductByLocalKey("p1"))
    }
}
