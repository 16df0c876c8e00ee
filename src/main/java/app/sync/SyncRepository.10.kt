package app.sync

import app.api.ApiService
import app.cache.query.CustomerEntity
import app.cache.query.HeldSaleEntity
import app.cache.query.ProductCategoryEntity
import app.cache.query.ProductEntity
import app.cache.query.ProductUnitEntity
import app.cache.query.WorkspaceDataDao
import app.network.ApiClient
import app.session.TokenStore
import kotlinx.serialization.json.JsonObject

// Pulls categories, units, products, customers and held sales from the server into the local cache,
// with progress reports.
class SyncRepository(
    private val database: WorkspaceDataDao,
    private val client: ApiService,
    private val tokenStore: TokenStore,
    private val apiClient: ApiClient,
    private val baseUrl: String,
) {
    suspend fun pullAll(
        workspaceKey: String,
        data: JsonObject,
        onProgress: suspend (SyncProgress) -> Unit,
    ): DownloadSummary {
        // The payload may arrive wrapped in a "data" object or at the top level. Both shapes are
        // read the same way.
        val source = data.readObject("data") ?: data
        val categories = source.readArray("categories").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            // An id of zero or below counts as no server id, so the key falls back to the
            // lowercased name. "Drinks" and "drinks" therefore share one key.
            val id = item.readDouble("id").toLong()
            val name = item.readFirstString("name")
            if (name.isBlank()) return@mapNotNull null
            ProductCategoryEntity(
                localKey = if (id > 0L) "server-category-$id" else "category-${name.lowercase()}",
                workspaceKey = workspaceKey,
                serverId = id.takeIf { it > 0L },
                name = name,
                slug = item.readFirstString("slug").ifBlank { null },
                rawJson = item.toString(),
                dirty = false,
                updatedAt = nowMillis(),
            )
        }
        // Category names by server id, used when a product only carries its category id.
        val categoryNames = categories.mapNotNull { category ->
            category.serverId?.let { it to category.name }
        }.toMap()
        // An empty list still sends one progress event with total 0, so the listener sees every
        // stage even when nothing arrives.
        if (categories.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_categories",
                    message = "No categories returned by the server.",
                ),
            )
        }
        categories.forEachIndexed { index, category ->
            val existing = category.serverId?.let { database.findProductCategoryByServerId(workspaceKey, it) }
            // A row already cached for this server id keeps its local key, so local rows that
            // point at that key stay linked. Only new server ids get the key built above.
            val saved = category.copy(localKey = existing?.localKey ?: category.localKey)
            database.upsertProductCategory(saved)
            // This runs after the upsert, so the row just written is the one kept. Any other rows
            // with the same server id in this workspace are removed.
            category.serverId?.let { database.deleteProductCategoryDuplicates(workspaceKey, it, saved.localKey) }
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = categories.size,
                    stage = "pull_categories",
                    message = "Downloaded ${saved.name}",
                ),
            )
        }

        // Later entries whose key matches an earlier one are dropped, so the first occurrence
        // wins. Categories are not deduplicated this way.
        val units = source.readArray("unit_records", "units").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val id = item.readDouble("id", "unit_id").toLong()
            val name = item.readFirstString("name", "unit_name").ifBlank { return@mapNotNull null }
            ProductUnitEntity(
                localKey = if (id > 0L) "server-unit-$id" else "unit-${name.lowercase()}",
                workspaceKey = workspaceKey,
                serverId = id.takeIf { it > 0L },
                name = name,
                symbol = item.readFirstString("symbol", "unit_symbol").ifBlank { null },
                unitType = item.readFirstString("unit_type").ifBlank { null },
                rawJson = item.toString(),
                dirty = false,
                updatedAt = nowMillis(),
            )
        }.distinctBy { it.localKey }
        // Units are saved without progress reports.
        units.forEach { unit ->
            val existing = unit.serverId?.let { database.findProductUnitByServerId(workspaceKey, it) }
            val saved = unit.copy(localKey = existing?.localKey ?: unit.localKey)
            database.upsertProductUnit(saved)
            unit.serverId?.let { database.deleteProductUnitDuplicates(workspaceKey, it, saved.localKey) }
        }

        val products = source.readArray("products", "items").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val serverId = item.readDouble("id", "product_id").toLong()
            // Products, customers and held sales need a positive server id and are skipped without
            // one. Categories and units instead fall back to a name-based key.
            if (serverId <= 0L) return@mapNotNull null
            val category = item.readObject("category")
            val categoryId = item.readDouble("category_id").toLong().takeIf { it > 0L }
                ?: category?.readDouble("id")?.toLong()?.takeIf { it > 0L }
            // The category name is looked up in this order: a flat field, then the nested object's
            // name, then the name of a category pulled above under the same id, then
            // "Uncategorized". For example, only category_id 7 plus a pulled category 7 named
            // "Snacks" gives "Snacks".
            val categoryName = item.readFirstString("category_name", "category")
                .ifBlank { category?.readFirstString("name").orEmpty() }
                .ifBlank { categoryId?.let { categoryNames[it] }.orEmpty() }
                .ifBlank { "Uncategorized" }
            // The symbol is preferred, then the unit name, then "pc".
            val unitSymbol = item.readFirstString("selling_unit_symbol", "unit_symbol")
                .ifBlank { item.readFirstString("selling_unit_name", "unit_name").ifBlank { "pc" } }
            ProductEntity(
                localKey = "server-product-$serverId",
                workspaceKey = workspaceKey,
                serverId = serverId,
                name = item.readFirstString("name", "product_name").ifBlank { "Unnamed product" },
                sku = item.readFirstString("sku").ifBlank { null },
                barcode = item.readFirstString("barcode", "bar_code").ifBlank { null },
                categoryName = categoryName,
                unitSymbol = unitSymbol,
                price = item.readDouble("selling_price", "price", "unit_price"),
                stock = item.readDouble("stock_quantity", "stock", "quantity_available", "available_stock"),
                status = item.readFirstString("status").ifBlank { "active" },
                imageUrl = item.readFirstString("image_url", "image").ifBlank { null },
                rawJson = item.toString(),
                dirty = false,
                updatedAt = nowMillis(),
            )
        }
        if (products.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_products",
                    message = "No products returned by the server.",
                ),
            )
        }
        products.forEachIndexed { index, product ->
            val existing = product.serverId?.let { database.findProductByServerId(workspaceKey, it) }
            val saved = product.copy(localKey = existing?.localKey ?: product.localKey)
            database.upsertProduct(saved)
            product.serverId?.let { database.deleteProductDuplicates(workspaceKey, it, saved.localKey) }
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = products.size,
                    stage = "pull_products",
                    message = "Downloaded ${saved.name}",
                ),
            )
        }

        val customers = source.readArray("customers").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val serverId = item.readDouble("id", "customer_id").toLong()
            if (serverId <= 0L) return@mapNotNull null
            CustomerEntity(
                localKey = serverId.toString(),
                workspaceKey = workspaceKey,
                serverId = serverId,
                name = item.readFirstString("name", "customer_name").ifBlank { "Unnamed customer" },
                phone = item.readFirstString("phone", "telephone").ifBlank { null },
                email = item.readFirstString("email").ifBlank { null },
                address = item.readFirstString("address", "location").ifBlank { null },
                balance = item.readDouble("balance", "current_balance"),
                rawJson = item.toString(),
                dirty = false,
                updatedAt = nowMillis(),
            )
        }
        if (customers.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_customers",
                    message = "No customers returned by the server.",
                ),
            )
        }
        customers.forEachIndexed { index, customer ->
            val existing = customer.serverId?.let { database.findCustomerByServerId(workspaceKey, it) }
            val saved = customer.copy(localKey = existing?.localKey ?: customer.localKey)
            database.upsertCustomer(saved)
            customer.serverId?.let { database.deleteCustomerDuplicates(workspaceKey, it, saved.localKey) }
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = customers.size,
                    stage = "pull_customers",
                    message = "Downloaded ${saved.name}",
                ),
            )
        }

        // Every parsed product has a positive server id, so the 0 fallback never becomes a key. A
        // cart line without product_id looks up 0 and finds no product.
        val productById = products.associateBy { it.serverId ?: 0L }
        val heldSales = source.readArray("held_transactions", "held_sales", "transactions").mapNotNull { element ->
            val item = element.asObjectOrNull() ?: return@mapNotNull null
            val serverId = item.readDouble("id").toLong()
            if (serverId <= 0L) return@mapNotNull null
            val cart = item.readArray("cart", "items").toList()
            val subtotal = cart.sumOf { row ->
                val line = row.asObjectOrNull() ?: return@sumOf 0.0
                val product = productById[line.readDouble("product_id").toLong()]
                // A positive line price wins, then the price of a product pulled in this run, then
                // 0. Negative quantities count as 0. For example, price 0 with product price 2.5
                // and qty 4 gives 10.0.
                val unit = line.readDouble("unit_price", "price").takeIf { it > 0.0 } ?: product?.price ?: 0.0
                unit * line.readDouble("quantity", "qty").coerceAtLeast(0.0)
            }
            // Positive server totals win. Otherwise the item count is the number of cart rows and
            // the quantity is the raw sum of the rows' quantities.
            HeldSaleEntity(
                localKey = "server-held-$serverId",
                workspaceKey = workspaceKey,
                serverId = serverId,
                customerId = item.readDouble("customer_id").toLong().takeIf { it > 0L }?.toString(),
                customerName = item.readFirstString("customer_name").ifBlank { "Walk-in Customer" },
                itemCount = item.readDouble("item_count").toInt().takeIf { it > 0 } ?: cart.size,
                totalQuantity = item.readDouble("total_quantity").takeIf { it > 0.0 }
                    ?: cart.sumOf { row -> row.asObjectOrNull()?.readDouble("quantity", "qty") ?: 0.0 },
                subtotal = subtotal,
                rawJson = item.toString(),
                dirty = false,
                updatedAt = nowMillis(),
            )
        }
        if (heldSales.isEmpty()) {
            onProgress(
                SyncProgress(
                    current = 0,
                    total = 0,
                    stage = "pull_held",
                    message = "No held sales returned by the server.",
                ),
            )
        }
        heldSales.forEachIndexed { index, held ->
            val existing = held.serverId?.let { database.findHeldSaleByServerId(workspaceKey, it) }
            val saved = held.copy(localKey = existing?.localKey ?: held.localKey)
            database.upsertHeldSale(saved)
            held.serverId?.let { database.deleteHeldSaleDuplicates(workspaceKey, it, saved.localKey) }
            // Held sales are numbered in the message because they carry no name.
            onProgress(
                SyncProgress(
                    current = index + 1,
                    total = heldSales.size,
                    stage = "pull_held",
                    message = "Downloaded held sale ${index + 1}",
                ),
            )
        }

        // The counts are entries parsed from the payload, not rows left in the cache.
        return DownloadSummary(
            products = products.size,
            customers = customers.size,
            heldSales = heldSales.size,
            categories = categories.size,
            units = units.size,
        )
    }
}
