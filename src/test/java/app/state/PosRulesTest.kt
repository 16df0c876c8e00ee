/*
 * Runs DashboardViewModel against a local HTTP server on a free port. signedIn wipes the settings
 * DataStore and the database, finishes onboarding, registers the device against the server, then
 * logs in and waits until the shell and products have loaded. Tests then drive the cart and sale
 * methods and read back the sale the server recorded. The ViewModelStore and the server are torn
 * down after each test.
 */
package app.state

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import app.cache.query.SettingsStore
import app.cache.query.kasuaSettings
import kotlinx.coroutines.runBlocking
import ng.kasua.mobile.core.local.KasuaDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import server.num

/** The rules the till rests on: stock caps on the cart, and a sale's discount, VAT and payment checks. */
@RunWith(RobolectricTestRunner::class)
class PosRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started at construction on a free port; its baseUrl is read later in signedIn.
     */
    private val server = StandInServer().apply { start(0) }
    private val store = ViewModelStore()

    @After fun tearDown() {
        store.clear()
        server.stop()
    }

    private fun signedIn(): DashboardViewModel {
        runBlocking {
            // The DataStore and the database both persist across tests, so they are cleared before
            // the view model reads them.
            app.kasuaSettings.edit { it.clear() }
            KasuaDatabase.get(app).clearAllTables()
            SettingsStore(app).finishOnboarding()
            SettingsStore(app).registerDevice(server.baseUrl, "demo-store", "device-1")
        }
        // Created only after the settings are written, since its start-up routing reads them to
        // reach Login.
        val vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[DashboardViewModel::class.java]
        vm.awaitState { it.route == Route.Login }
        vm.updateEmail("manager@demo.test")
        vm.updatePassword("manager123")
        vm.signIn()
        // Waits for loading to finish, not just for the route, so the products that add picks from
        // are present.
        vm.awaitState { it.route == Route.Shell && it.products.isNotEmpty() && !it.isBusy }
        return vm
    }

    /**
     * first throws NoSuchElementException if the loaded catalogue has no product of that name.
     */
    private fun DashboardViewModel.add(name: String) = addToCart(uiState.value.products.first { it.name == name })

    @Test fun theCartNeverHoldsMoreThanTheStockAndALineAtZeroLeaves() {
        val vm = signedIn()
        repeat(4) { vm.add("Plantain Chips") }
        // The fourth add is refused with an error naming the available stock, and the line stays
        // at 3.
        assertEquals("Only 3 pk available for Plantain Chips.", vm.uiState.value.error)
        assertEquals(3.0, vm.uiState.value.cartItems.single().quantity, 0.0)
        // The second argument is a delta, so +1 at the cap leaves the quantity at 3.
        vm.changeCartQuantity(vm.uiState.value.cartItems.single().localKey, 1.0)
        assertEquals(3.0, vm.uiState.value.cartItems.single().quantity, 0.0)
        // −3 takes the line to zero, which removes it from the cart.
        vm.changeCartQuantity(vm.uiState.value.cartItems.single().localKey, -3.0)
        assertEquals(emptyList<PosCartItem>(), vm.uiState.value.cartItems)
    }

    @Test fun aPercentageDiscountComesOffBeforeVatAndACardMustCoverTheTotal() {
        val vm = signedIn()
        repeat(2) { vm.add("Cola 50cl") }
        // A 10% discount that comes to 60 puts the two Colas at 600. The VAT of 40.5 on the
        // remaining 540 is 7.5%, so the total is 580.5.
        vm.setAmountForType("percentage", 10.0)
        vm.setVatApplied(true)
        vm.setPaymentMethod("card")
        vm.setAmountPaid(580.0)
        vm.completeSale()
        // 580 is 0.5 short of the total, so the card payment is refused and no sale is recorded.
        assertEquals("Amount paid must cover the sale total for Card payments.", vm.awaitState { it.error.isNotBlank() }.error)
        vm.setAmountPaid(580.5)
        vm.completeSale()
        // The first sale on a fresh server gets invoice number 1.
        assertEquals("INV-000001", vm.awaitState { it.lastSaleNumber.isNotBlank() }.lastSaleNumber)
        // Locks the server's store, as AppDriver.stock does, before reading its rows.
        val sale = synchronized(server.store) { server.store.workspaces.getValue("demo-store").rows("sales", null).single() }
        assertEquals(60.0, sale.num("discount_amount"), 0.0)
        assertEquals(40.5, sale.num("tax_amount"), 0.0)
        assertEquals(580.5, sale.num("total_amount"), 0.0)
    }
}
