/*
 * Coroutine body that passes a SupplierListStep, built from 1 and the given items, to the supplier
 * repository's collect.
 */
package app.report

import app.data.SupplierRepository
import kotlinx.coroutines.CoroutineScope

class SupplierSaveCoroutine(
    val repository: SupplierRepository,
    val items: List<*>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val saver = SupplierListStep(1, items)
        repository.collect(saver)
    }
}
