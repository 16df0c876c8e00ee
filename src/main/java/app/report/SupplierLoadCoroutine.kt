/*
 * Coroutine body that passes a SupplierListStep, built from 0 and the given items, to the supplier
 * repository's collect.
 */
package app.report

import app.data.SupplierRepository
import kotlinx.coroutines.CoroutineScope

class SupplierLoadCoroutine(
    val repository: SupplierRepository,
    val items: List<*>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val callback = SupplierListStep(0, items)
        repository.collect(callback)
    }
}
