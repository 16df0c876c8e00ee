package app.report

/** The list rows' tap actions (recall a held sale, add a product to the cart) are DeferredAction's kinds. */
typealias ViewModelItemAction = DeferredAction
