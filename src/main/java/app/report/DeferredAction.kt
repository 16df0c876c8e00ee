/*
 * Bundles a deferred call as a no-argument function: invoke switches on kind and casts target and
 * argument to the types that branch expects. Kinds 0, 1 and 2 act on a DashboardViewModel: they
 * recall a held sale under a status message, set a signature, or add a product to the cart. Any
 * other kind, including the 3 fixed by the connection constructor, drives an Http2Reader and then
 * reports to the Http2Connection.
 */
package app.report

import app.cache.query.HeldSaleEntity
import app.cache.query.ProductEntity
import app.state.DashboardViewModel
import app.state.RecallHeldTransaction
import java.io.IOException
import M5.c
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader

class DeferredAction : Function0<Any?> {
    val kind: Int
    val target: Any
    val argument: Any

    constructor(target: DashboardViewModel, argument: Any, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Puts the connection in argument and the reader in target, and the else branch of invoke
     * reads them back the same way round.
     */
    constructor(connection: Http2Connection, reader: Http2Reader) {
        this.kind = 3
        this.argument = connection
        this.target = reader
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val vm = this.target as DashboardViewModel
                val record = this.argument as HeldSaleEntity
                vm.runWithStatus(
                    message = "Recalling held transaction...",
                    task = RecallHeldTransaction(vm, record.localKey, null)
                )
                return Unit
            }

            1 -> {
                val vm = this.target as DashboardViewModel
                val reference = this.argument as String
                vm.setSignature(reference)
                return Unit
            }

            2 -> {
                val viewModel = this.target as DashboardViewModel
                viewModel.addToCart(this.argument as ProductEntity)
                return Unit
            }

            else -> {
                val connection = this.argument as Http2Connection
                val reader = this.target as Http2Reader
                // Each of the three exits calls connection.c with its own arguments and then
                // passes the reader to G5.b_2.d. These exits are normal end, IOException, and any
                // other Throwable, which is rethrown.
                try {
                    // The first reader.c call takes true and must return true. A false result
                    // throws an IOException here, and the catch below handles it like any other
                    // read failure.
                    if (!reader.c(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // Keep reading frames until the reader reports no more
                    do {
                    } while (reader.c(false, this))
                } catch (ex: IOException) {
                    connection.c(2, 2, ex)
                    G5.b_2.d(reader)
                    return Unit
                } catch (th: Throwable) {
                    connection.c(3, 3, null)
                    G5.b_2.d(reader)
                    throw th
                }
                connection.c(1, 9, null)
                G5.b_2.d(reader)
                return Unit
            }
        }
    }
}
