/*
 * Wraps each dashboard write or list load as an object that runs one suspend call when invoked.
 * Each constructor captures its arguments in a lambda handed to StateJob or StateLoader, and
 * invoking the object later runs that lambda against the view model. Constructor order follows how
 * callers build these objects, so it often differs from the order the target function takes. The
 * Continuation parameter is accepted but never read. The loaders ignore the CoroutineScope they
 * are invoked with and only load one list for the given workspace key.
 */
package app.state

import api.dto.WorkspaceMembershipDto
import kotlin.coroutines.Continuation

// The jobs as their callers build them in compiled form: the captured arguments, then the continuation.
class HostConfigurer(state: UiState, viewModel: DashboardViewModel, c: Continuation<*>?) : StateJob({ configureHost(viewModel, state) })
/**
 * Unlike HostConfigurer above, which takes state first, this constructor's order matches
 * openWorkspace's: view model, state, then the chosen membership.
 */
class WorkspaceOpener(viewModel: DashboardViewModel, state: UiState, workspace: WorkspaceMembershipDto, c: Continuation<*>?) :
    StateJob({ openWorkspace(viewModel, state, workspace) })
/**
 * Both deleters capture only the record's local key and pass it on unchanged.
 */
class CategoryDeleter(viewModel: DashboardViewModel, localKey: String, c: Continuation<*>?) : StateJob({ deleteCategory(viewModel, localKey) })
class CustomerDeleter(viewModel: DashboardViewModel, localKey: String, c: Continuation<*>?) : StateJob({ deleteCustomer(viewModel, localKey) })
/**
 * Calls the view model method directly, so the held sale is recalled when the job runs, not when
 * it is built.
 */
class RecallHeldTransaction(viewModel: DashboardViewModel, localKey: String, c: Continuation<*>?) : StateJob({ viewModel.recallHeldTransaction(localKey) })
/**
 * All captured values reach savePurchaseOrder in the same order, with allowUnlinkedPayload last.
 */
class PurchaseOrderSaver(
    viewModel: DashboardViewModel, supplierLocalKey: String, date: String, reference: String, status: String, paidAmount: Double,
    paymentMethod: String, notes: String, items: List<PurchaseItem>, allowUnlinkedPayload: Boolean, c: Continuation<*>?,
) : StateJob({ savePurchaseOrder(viewModel, supplierLocalKey, date, reference, status, paidAmount, paymentMethod, notes, items, allowUnlinkedPayload) })
/**
 * items arrives untyped, so filterIsInstance keeps only TransferItem elements at run time; any
 * other element is left out, and a list with none yields an empty item list.
 */
class TransferRequestSaver(
    viewModel: DashboardViewModel, sourceBranchId: Long, destinationBranchId: Long, notes: String, items: List<*>, force: Boolean, c: Continuation<*>?,
) : StateJob({ saveTransferRequest(viewModel, sourceBranchId, destinationBranchId, notes, items.filterIsInstance<TransferItem>(), force) })
/**
 * amount leads the constructor and the continuation sits in the middle, but recordPurchasePayment
 * receives purchase key, amount, method, date and markSynced in that order.
 */
class RecordPurchasePayment(
    amount: Double, viewModel: DashboardViewModel, c: Continuation<*>?, purchaseLocalKey: String, method: String, date: String, markSynced: Boolean,
) : StateJob({ viewModel.recordPurchasePayment(purchaseLocalKey, amount, method, date, markSynced) })
/**
 * Order matches recordCustomerPayment exactly, with the continuation last.
 */
class RecordCustomerPayment(
    viewModel: DashboardViewModel, customerLocalKey: String, amount: Double, method: String, reference: String, date: String, markSynced: Boolean,
    c: Continuation<*>?,
) : StateJob({ viewModel.recordCustomerPayment(customerLocalKey, amount, method, reference, date, markSynced) })
/**
 * Reorders on the way through: the constructor takes localKey second and phone before email, while
 * saveCustomerCoroutine gets name, email, phone, address, then localKey, which may be null.
 */
class SaveCustomerCoroutine(
    viewModel: DashboardViewModel, localKey: String?, name: String, phone: String, email: String, address: String, enqueueOnly: Boolean,
    c: Continuation<*>?,
) : StateJob({ saveCustomerCoroutine(viewModel, name, email, phone, address, localKey, enqueueOnly) })
class SaveExpenseCoroutine(
    viewModel: DashboardViewModel, date: String, amount: Double, category: String, description: String, reference: String, localOnly: Boolean,
    c: Continuation<*>?,
) : StateJob({ saveExpenseCoroutine(viewModel, date, amount, category, description, reference, localOnly) })
/**
 * id is nullable and passed on as is.
 */
class SaveCategoryCoroutine(
    viewModel: DashboardViewModel, id: String?, name: String, description: String, status: String, offlineOnly: Boolean, c: Continuation<*>?,
) : StateJob({ saveCategoryCoroutine(viewModel, id, name, description, status, offlineOnly) })
/**
 * quantity leads the constructor but moves to fourth place in the saveStockAdjustment call, after
 * the adjustment type.
 */
class StockAdjustmentSaver(
    quantity: Double, viewModel: DashboardViewModel, c: Continuation<*>?, productLocalKey: String, adjustmentType: String, reason: String, localOnly: Boolean,
) : StateJob({ saveStockAdjustment(viewModel, productLocalKey, adjustmentType, quantity, reason, localOnly) })

// The list loaders StartAllTasks launches.
class ProductListLoader(viewModel: DashboardViewModel, workspaceKey: String, c: Continuation<*>?) : StateLoader({ loadProducts(viewModel, workspaceKey) })
/**
 * Like ProductListLoader above, each loader here loads one list for workspaceKey and ignores the
 * scope it is given.
 */
class CategoryListLoader(viewModel: DashboardViewModel, workspaceKey: String, c: Continuation<*>?) : StateLoader({ loadCategories(viewModel, workspaceKey) })
class UnitListLoader(viewModel: DashboardViewModel, workspaceKey: String, c: Continuation<*>?) : StateLoader({ loadUnits(viewModel, workspaceKey) })
class CustomerListLoader(viewModel: DashboardViewModel, workspaceKey: String, c: Continuation<*>?) : StateLoader({ loadCustomers(viewModel, workspaceKey) })
class ReceiptListLoader(viewModel: DashboardViewModel, workspaceKey: String, c: Continuation<*>?) : StateLoader({ loadReceipts(viewModel, workspaceKey) })
