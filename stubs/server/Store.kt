// Stand-in for the app's own backend: workspaces, accounts, catalogue, stock, parties and documents kept in memory.
package server

import kotlinx.serialization.json.*
import java.time.*
import java.time.format.DateTimeFormatter
import java.util.UUID

typealias Rec = LinkedHashMap<String, JsonElement>

class ApiError(val status: Int, message: String) : Exception(message)

fun fail(status: Int, message: String): Nothing = throw ApiError(status, message)

fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    else -> JsonPrimitive(v.toString())
}

fun rec(vararg pairs: Pair<String, Any?>): Rec = pairs.associateTo(Rec()) { it.first to j(it.second) }

fun Map<String, JsonElement>.str(vararg keys: String): String = keys.firstNotNullOfOrNull { k ->
    (this[k] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
} ?: ""

fun Map<String, JsonElement>.num(vararg keys: String): Double = keys.firstNotNullOfOrNull { k ->
    (this[k] as? JsonPrimitive)?.contentOrNull?.replace(",", "")?.trim()?.toDoubleOrNull()
} ?: 0.0

fun Map<String, JsonElement>.id(vararg keys: String): Long = num(*keys).toLong()

fun Map<String, JsonElement>.flag(key: String): Boolean? =
    (this[key] as? JsonPrimitive)?.contentOrNull?.trim()?.lowercase()?.let { it in setOf("1", "true", "yes", "on", "active") }

fun Map<String, JsonElement>.list(key: String): List<JsonObject> = (this[key] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

fun Map<String, JsonElement>.out(): JsonObject = JsonObject(filterKeys { !it.startsWith("_") })

private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun stamp(ms: Long): String = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(STAMP)

/** `since` as the app sends it (ISO instant, UTC) or as the server writes it (local date-time); null when absent. */
fun parseSince(text: String?): Long? {
    val t = text?.trim().orEmpty().ifEmpty { return null }
    runCatching { return OffsetDateTime.parse(t).toInstant().toEpochMilli() }
    runCatching { return LocalDateTime.parse(t.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
    fail(422, "The since parameter is not a date.")
}

class Workspace(val id: Long, val slug: String, val seed: JsonObject) {
    val name = seed.str("name").ifEmpty { slug }
    var offlineSyncPaid = false
    val branches = mutableListOf<Rec>()
    val tables = HashMap<String, LinkedHashMap<Long, Rec>>()
    val stock = HashMap<Long, HashMap<Long, Double>>()
    var invoiceSeq = 0
    fun table(name: String) = tables.getOrPut(name) { LinkedHashMap() }
    fun branch(id: Long) = branches.firstOrNull { it.id("id") == id }
    fun find(table: String, id: Long): Rec? = table(table)[id]?.takeUnless { it.flag("_deleted") == true }
    fun get(table: String, id: Long, what: String): Rec = find(table, id) ?: fail(404, "$what $id was not found.")
    fun byClient(table: String, key: String): Rec? =
        if (key.isBlank()) null else table(table).values.firstOrNull { it.str("_client") == key && it.flag("_deleted") != true }
    fun rows(table: String, since: Long?, keep: (Rec) -> Boolean = { true }) = table(table).values.filter {
        it.flag("_deleted") != true && (since == null || it.num("_t") >= since) && keep(it)
    }
    fun stockOf(productId: Long, branchId: Long) = stock[productId]?.get(branchId) ?: 0.0
}

class Membership(val id: Long, val ws: Workspace, val branchId: Long, val role: String, val permissions: List<String>)
class Account(val id: Long, val uuid: String, val name: String, val email: String, val password: String, val memberships: List<Membership>)
class Session(val token: String, val account: Account, val m: Membership, val branchId: Long, val deviceId: String) {
    val ws get() = m.ws
    fun can(permission: String) = "all" in m.permissions || permission in m.permissions
}

class Store(seed: JsonObject) {
    private var seq = 0L
    val workspaces = LinkedHashMap<String, Workspace>()
    val accounts = mutableListOf<Account>()
    val sessions = HashMap<String, Session>()

    fun nextId() = ++seq

    init {
        for (w in seed.list("workspaces")) {
            val ws = Workspace(nextId(), w.str("slug"), w)
            workspaces[ws.slug] = ws
            w.list("branches").forEach { ws.branches += rec("id" to nextId(), "name" to it.str("name"), "code" to it.str("code").ifEmpty { null }) }
            w.list("categories").forEach { saveSimple(ws, CATEGORY, it, null) }
            w.list("units").forEach { saveSimple(ws, UNIT, it, null) }
            w.list("customers").forEach { saveSimple(ws, CUSTOMER, it, null) }
            w.list("suppliers").forEach { saveSimple(ws, SUPPLIER, it, null) }
            for (p in w.list("products")) {
                val product = saveProduct(ws, ws.branches.first().id("id"), p, null)
                val byBranch = p["stock"] as? JsonObject ?: JsonObject(mapOf(ws.branches.first().str("code") to j(p.num("stock"))))
                byBranch.forEach { (code, qty) ->
                    val b = ws.branches.firstOrNull { it.str("code") == code } ?: fail(500, "Seed: no branch $code in ${ws.slug}")
                    ws.stock.getOrPut(product.id("id")) { HashMap() }[b.id("id")] = qty.jsonPrimitive.double
                }
            }
        }
        for (a in seed.list("accounts")) {
            val ms = a.list("memberships").map { m ->
                val ws = workspaces[m.str("workspace")] ?: fail(500, "Seed: no workspace ${m.str("workspace")}")
                val branch = ws.branches.firstOrNull { it.str("code") == m.str("branch") } ?: ws.branches.first()
                Membership(nextId(), ws, branch.id("id"), m.str("role"), (m["permissions"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content })
            }
            accounts += Account(nextId(), UUID.nameUUIDFromBytes(a.str("email").toByteArray()).toString(), a.str("name"), a.str("email"), a.str("password"), ms)
        }
    }

    fun touch(r: Rec): Rec {
        val t = System.currentTimeMillis()
        r["_t"] = j(t)
        r["updated_at"] = j(stamp(t))
        if ("created_at" !in r) r["created_at"] = j(stamp(t))
        return r
    }

    fun insert(ws: Workspace, table: String, r: Rec, clientKey: String = ""): Rec {
        val id = nextId()
        val row = Rec().also { it["id"] = j(id); it.putAll(r) }
        if (clientKey.isNotBlank()) row["_client"] = j(clientKey)
        ws.table(table)[id] = touch(row)
        return row
    }

    fun delete(r: Rec) { r["_deleted"] = j(true); touch(r) }

    /** Copies the fields of [defaults] from [body] into [r], coerced to each default's type; absent fields keep r's value or the default. */
    fun assign(r: Rec, body: JsonObject, defaults: Map<String, Any>) {
        for ((k, d) in defaults) {
            val given = body[k]?.takeUnless { it is JsonNull }
            r[k] = when {
                given == null -> r[k] ?: j(d)
                d is Boolean -> j(body.flag(k) ?: d)
                d is Double -> j(body.num(k))
                else -> j(body.str(k))
            }
        }
    }

    // ---- auth

    fun login(identity: String, password: String, deviceId: String, membershipId: Long, slug: String, branchId: Long): JsonObject {
        val account = accounts.firstOrNull { it.email.equals(identity.trim(), true) && it.password == password }
            ?: return buildJsonObject { put("success", false); put("message", "Invalid email or password.") }
        val m = when {
            membershipId > 0 -> account.memberships.firstOrNull { it.id == membershipId }
            slug.isNotBlank() -> account.memberships.firstOrNull { it.ws.slug.equals(slug, true) }
            account.memberships.size == 1 -> account.memberships.first()
            else -> return buildJsonObject {
                put("success", true); put("message", "Choose the workspace you want to open."); put("requires_selection", true)
                put("memberships", j(account.memberships.map { membershipJson(it, null) }))
                put("user", userJson(account, null))
            }
        } ?: return buildJsonObject {
            put("success", false)
            put("message", if (slug.isNotBlank()) "This account has no access to the workspace \"$slug\"." else "That workspace membership was not found.")
        }
        val branch = m.ws.branch(branchId) ?: m.ws.branch(m.branchId)!!
        val token = "sk_" + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "").take(8)
        val s = Session(token, account, m, branch.id("id"), deviceId.ifBlank { UUID.randomUUID().toString() })
        sessions[token] = s
        val paid = m.ws.offlineSyncPaid
        return buildJsonObject {
            put("success", true); put("message", "Signed in to ${m.ws.name}.")
            put("token", token); put("token_type", "Bearer"); put("requires_selection", false)
            put("memberships", j(account.memberships.map { membershipJson(it, s) }))
            put("user", userJson(account, m))
            put("company", j(companyJson(m.ws)))
            put("branch", branch.out())
            put("scope", j(mapOf("allowed_branch_ids" to m.ws.branches.map { it.str("id") })))
            put("workspace", m.ws.slug)
            put("membership", membershipJson(m, s))
            put("offline", j(mapOf("device_uuid" to s.deviceId, "offline_sync_enabled" to paid, "offline_login_allowed" to paid)))
        }
    }

    fun auth(header: String?): Session {
        val token = header?.trim()?.removePrefix("Bearer")?.trim().orEmpty()
        if (token.isEmpty()) fail(401, "Unauthenticated.")
        val s = sessions[token] ?: fail(401, "Your session expired. Please sign in again.")
        return s
    }

    fun membershipJson(m: Membership, s: Session?) = j(mapOf(
        "membership_id" to m.id, "tenant_id" to m.ws.id, "company_id" to m.ws.id, "branch_id" to m.branchId,
        "workspace_name" to m.ws.name, "tenant_name" to m.ws.name, "tenant_slug" to m.ws.slug,
        "branch_name" to m.ws.branch(m.branchId)!!.str("name"), "role_name" to m.role, "is_current" to (s?.m === m)))

    fun userJson(a: Account, m: Membership?) = j(mapOf("id" to a.id, "uuid" to a.uuid, "name" to a.name, "email" to a.email,
        "role" to m?.role.orEmpty(), "role_name" to m?.role.orEmpty(), "membership_id" to (m?.id ?: 0L),
        "permissions" to m?.permissions.orEmpty(), "status" to "active", "offline_login_allowed" to (m?.ws?.offlineSyncPaid ?: false)))

    fun companyJson(ws: Workspace) = mapOf("id" to ws.id, "name" to ws.seed.str("company_name").ifEmpty { ws.name }, "slug" to ws.slug,
        "currency" to "NGN", "address" to ws.seed.str("address"), "phone" to ws.seed.str("phone"))

    // ---- catalogue and parties

    class Kind(val table: String, val key: String, val what: String, val defaults: Map<String, Any>, val uniqueName: Boolean)

    fun saveSimple(ws: Workspace, kind: Kind, body: JsonObject, existing: Rec?): Rec {
        val client = body.str("client_uuid", "local_key")
        if (existing == null) ws.byClient(kind.table, client)?.let { return it }
        val name = body.str("name").ifEmpty { existing?.str("name").orEmpty() }
        if (name.isEmpty()) fail(422, "The ${kind.what.lowercase()} name is required.")
        if (kind.uniqueName && ws.rows(kind.table, null).any { it !== existing && it.str("name").equals(name, true) })
            fail(422, "A ${kind.what.lowercase()} named \"$name\" already exists.")
        val r = existing ?: Rec()
        assign(r, body, kind.defaults)
        r["name"] = j(name)
        if (kind === CATEGORY) r["slug"] = j(name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-'))
        if (kind === UNIT && r.str("symbol").isEmpty()) r["symbol"] = j(name.lowercase())
        if (existing != null) return touch(existing)
        if (kind === CUSTOMER || kind === SUPPLIER) r["balance"] = j(body.num("balance"))
        return insert(ws, kind.table, r, client)
    }

    fun adjustBalance(r: Rec?, delta: Double) {
        if (r == null || delta == 0.0) return
        r["balance"] = j(r.num("balance") + delta); touch(r)
    }

    fun deleteSimple(ws: Workspace, kind: Kind, id: Long) {
        val r = ws.get(kind.table, id, kind.what)
        val field = if (kind === CATEGORY) "category_id" else "base_unit_id"
        if ((kind === CATEGORY || kind === UNIT) && ws.rows("products", null).any { it.id(field) == id })
            fail(422, "${kind.what} \"${r.str("name")}\" is still used by products.")
        delete(r)
    }

    private fun findOrCreate(ws: Workspace, kind: Kind, id: Long, name: String): Rec? =
        ws.find(kind.table, id) ?: name.takeIf { it.isNotBlank() }?.let { n ->
            ws.rows(kind.table, null).firstOrNull { it.str("name").equals(n, true) || (kind === UNIT && it.str("symbol").equals(n, true)) }
                ?: saveSimple(ws, kind, buildJsonObject { put("name", n) }, null)
        }

    fun saveProduct(ws: Workspace, branchId: Long, body: JsonObject, existing: Rec?): Rec {
        val client = body.str("client_uuid", "local_key")
        if (existing == null) ws.byClient("products", client)?.let { return it }
        val name = body.str("name", "product_name").ifEmpty { existing?.str("name").orEmpty() }
        if (name.isEmpty()) fail(422, "The product name is required.")
        for (field in listOf("sku", "barcode")) {
            val v = body.str(field)
            if (v.isNotEmpty() && ws.rows("products", null).any { it !== existing && it.str(field).equals(v, true) })
                fail(422, "The ${field.uppercase().takeIf { field == "sku" } ?: field} \"$v\" is already used by another product.")
        }
        val r = existing ?: Rec()
        val category = findOrCreate(ws, CATEGORY, body.id("category_id"), body.str("category_name", "category"))
            ?: existing?.let { ws.find("categories", it.id("category_id")) }
        val unit = findOrCreate(ws, UNIT, body.id("base_unit_id", "unit_id"), body.str("unit_name", "unit"))
            ?: existing?.let { ws.find("units", it.id("base_unit_id")) } ?: findOrCreate(ws, UNIT, 0, "Piece")!!
        r["name"] = j(name)
        assign(r, body, mapOf("sku" to "", "barcode" to "", "generic_name" to "", "dosage_form" to "", "description" to "",
            "item_type" to "stock_item", "serial_tracking_mode" to "none", "selling_price" to 0.0, "cost_price" to 0.0,
            "min_stock_level" to 0.0, "track_inventory" to true, "requires_batch" to false, "allow_decimal_qty" to false,
            "is_controlled" to false, "status" to "active"))
        r["category_id"] = j(category?.id("id")); r["category_name"] = j(category?.str("name") ?: "Uncategorized")
        r["base_unit_id"] = j(unit.id("id")); r["unit_name"] = j(unit.str("name")); r["unit_symbol"] = j(unit.str("symbol"))
        if (existing != null) return touch(existing)
        r["product_unit_id"] = j(nextId())
        val row = insert(ws, "products", r, client)
        val initial = body.num("initial_stock", "stock_quantity")
        if (initial > 0) ws.stock.getOrPut(row.id("id")) { HashMap() }[branchId] = initial
        return row
    }

    fun productJson(ws: Workspace, p: Rec, branchId: Long): JsonObject {
        val qty = ws.stockOf(p.id("id"), branchId)
        return JsonObject(p.out() + mapOf("stock_quantity" to j(qty), "low_stock" to j(qty <= p.num("min_stock_level"))))
    }

    fun addStock(ws: Workspace, productId: Long, branchId: Long, delta: Double): Double {
        val p = ws.get("products", productId, "Product")
        val byBranch = ws.stock.getOrPut(productId) { HashMap() }
        val next = maxOf(0.0, (byBranch[branchId] ?: 0.0) + delta)
        byBranch[branchId] = next
        touch(p)
        return next
    }

    fun adjust(s: Session, productId: Long, body: JsonObject): JsonObject {
        val ws = s.ws
        ws.byClient("adjustments", body.str("client_uuid", "local_key"))?.let { return it.out() }
        val p = ws.get("products", productId, "Product")
        val qty = body.num("quantity")
        if (qty < 0) fail(422, "The quantity must not be negative.")
        val before = ws.stockOf(productId, s.branchId)
        val type = body.str("type", "adjustment_type")
        val delta = when (type) { "add" -> qty; "subtract" -> -qty; "set" -> qty - before; else -> fail(422, "The type must be add, subtract or set.") }
        val after = addStock(ws, productId, s.branchId, delta)
        return insert(ws, "adjustments", rec("product_id" to productId, "product_name" to p.str("name"), "type" to type,
            "quantity" to qty, "previous_stock" to before, "new_stock" to after, "reason" to body.str("reason").ifEmpty { "Stock adjustment" },
            "branch_id" to s.branchId, "user_name" to s.account.name), body.str("client_uuid", "local_key")).out()
    }

    // ---- sales

    private fun customerFor(ws: Workspace, body: JsonObject): Rec? =
        body.id("customer_id").takeIf { it > 0 }?.let { ws.get("customers", it, "Customer") } ?: ws.byClient("customers", body.str("client_customer_uuid"))

    private fun lines(ws: Workspace, items: List<JsonObject>, qtyKey: String): List<Rec> {
        if (items.isEmpty()) fail(422, "Add at least one item.")
        return items.map { line ->
            val p = line.id("product_id").takeIf { it > 0 }?.let { ws.get("products", it, "Product") }
                ?: ws.byClient("products", line.str("client_product_uuid", "local_product_key"))
                ?: fail(422, "Product \"${line.str("product_name")}\" is not on the server yet.")
            val unitId = line.id("product_unit_id")
            if (unitId > 0 && unitId != p.id("product_unit_id")) fail(422, "Unit $unitId does not belong to ${p.str("name")}.")
            val qty = line.num(qtyKey, "quantity")
            if (qty <= 0) fail(422, "The quantity of ${p.str("name")} must be above zero.")
            val price = line.num("unit_price").takeIf { "unit_price" in line } ?: p.num("selling_price")
            rec("product_id" to p.id("id"), "product_unit_id" to p.id("product_unit_id"), "product_name" to p.str("name"),
                "sku" to p.str("sku"), "unit_name" to line.str("unit_name").ifEmpty { p.str("unit_symbol") },
                "unit_price" to price, "quantity" to qty, "subtotal" to price * qty).also { r ->
                listOf("batch_number", "expiry_date").filter { line.str(it).isNotEmpty() }.forEach { r[it] = j(line.str(it)) }
            }
        }
    }

    private fun payment(s: Session, fields: Rec, client: String = ""): Rec = insert(s.ws, "payments",
        fields.apply { put("branch_id", j(s.branchId)); put("user_name", j(s.account.name)); put("status", j("completed")) }, client)

    fun sale(s: Session, body: JsonObject): Rec {
        val ws = s.ws
        ws.byClient("sales", body.str("client_sale_uuid"))?.let { return it }
        // Each line keeps the product's cost at the time of sale, for the sale's profit.
        val items = lines(ws, body.list("items"), "quantity").onEach { it["cost_price"] = j(ws.get("products", it.id("product_id"), "Product").num("cost_price")) }
        val customer = customerFor(ws, body)
        val subtotal = items.sumOf { it.num("subtotal") }
        val discount = body.num("discount_amount").coerceIn(0.0, subtotal)
        val tax = body.num("tax_amount").coerceAtLeast(0.0)
        val total = if ("total_amount" in body) body.num("total_amount") else subtotal - discount + tax
        val paid = body.num("paid_amount").coerceAtLeast(0.0)
        val method = body.str("payment_method").ifEmpty { "cash" }
        if (paid < total && customer == null) fail(422, "Select a customer before completing a credit sale.")
        val applied = minOf(paid, total)
        val invoice = "INV-%06d".format(++ws.invoiceSeq)
        items.forEach { addStock(ws, it.id("product_id"), s.branchId, -it.num("quantity")) }
        adjustBalance(customer, total - applied)
        val sale = insert(ws, "sales", rec("invoice_number" to invoice, "client_sale_uuid" to body.str("client_sale_uuid"),
            "local_reference" to body.str("local_reference"), "branch_id" to s.branchId, "branch_name" to ws.branch(s.branchId)!!.str("name"),
            "customer_id" to customer?.id("id"), "customer_name" to (customer?.str("name") ?: "Walk-in Customer"),
            "cashier_name" to s.account.name, "items" to items, "subtotal" to subtotal, "discount_type" to body.str("discount_type").ifEmpty { "fixed" },
            "discount_value" to body.num("discount_value"), "discount_amount" to discount, "tax_enabled" to (body.flag("tax_enabled") ?: false),
            "tax_amount" to tax, "total_amount" to total, "paid_amount" to paid, "change_due" to maxOf(0.0, paid - total),
            "balance_due" to total - applied, "payment_method" to method,
            "payment_status" to if (applied >= total) "paid" else if (applied > 0) "partial" else "unpaid",
            "status" to "completed", "notes" to body.str("notes")), body.str("client_sale_uuid"))
        if (applied > 0) payment(s, rec("type" to "sale", "sale_id" to sale.id("id"), "party_name" to sale.str("customer_name"),
            "customer_id" to customer?.id("id"), "payment_method" to method, "amount" to applied, "reference" to invoice,
            "sale_reference" to invoice, "is_incoming" to true, "date" to stamp(System.currentTimeMillis()).take(10)))
        return sale
    }

    fun void(s: Session, id: Long): Rec {
        val ws = s.ws
        val sale = ws.get("sales", id, "Sale")
        if (!s.can("sales.void")) fail(403, "Your role may not void sales.")
        if (sale.str("status") == "voided") fail(422, "Sale ${sale.str("invoice_number")} is already voided.")
        sale.list("items").forEach { addStock(ws, it.id("product_id"), sale.id("branch_id"), it.num("quantity")) }
        adjustBalance(ws.find("customers", sale.id("customer_id")), -sale.num("balance_due"))
        ws.rows("payments", null) { it.id("sale_id") == id }.forEach { it["status"] = j("voided"); touch(it) }
        sale["status"] = j("voided"); sale["voided_by_name"] = j(s.account.name)
        return touch(sale)
    }

    fun hold(s: Session, body: JsonObject): Rec {
        val ws = s.ws
        ws.byClient("held", body.str("client_held_uuid"))?.let { return it }
        val cart = lines(ws, body.list("cart"), "quantity")
        val customer = customerFor(ws, body)
        return insert(ws, "held", rec("customer_id" to customer?.id("id"), "customer_name" to (customer?.str("name") ?: "Walk-in Customer"),
            "cart" to cart, "item_count" to cart.size, "total_quantity" to cart.sumOf { it.num("quantity") },
            "subtotal" to cart.sumOf { it.num("subtotal") }, "notes" to body.str("notes"), "status" to "held",
            "branch_id" to s.branchId, "held_by_name" to s.account.name), body.str("client_held_uuid"))
    }

    fun recall(s: Session, id: Long): Rec {
        val held = s.ws.get("held", id, "Held sale")
        if (held.str("status") != "held") fail(422, "Held sale $id was already recalled.")
        held["status"] = j("recalled")
        return touch(held)
    }

    // ---- finance documents

    fun expense(s: Session, body: JsonObject): Rec {
        s.ws.byClient("expenses", body.str("local_key", "client_uuid"))?.let { return it }
        if (body.num("amount") <= 0) fail(422, "The expense amount must be above zero.")
        val r = Rec()
        assign(r, body, mapOf("date" to stamp(System.currentTimeMillis()).take(10), "amount" to 0.0, "category" to "General",
            "description" to "", "reference" to "EXP-${UUID.randomUUID().toString().take(8).uppercase()}"))
        r["user_name"] = j(s.account.name); r["branch_id"] = j(s.branchId)
        return insert(s.ws, "expenses", r, body.str("local_key", "client_uuid"))
    }

    private fun supplierFor(ws: Workspace, body: JsonObject): Rec? =
        body.id("supplier_id").takeIf { it > 0 }?.let { ws.get("suppliers", it, "Supplier") }
            ?: ws.byClient("suppliers", body.str("client_supplier_uuid"))
            ?: body.str("supplier_name").takeIf { it.isNotEmpty() }?.let { n -> ws.rows("suppliers", null).firstOrNull { it.str("name").equals(n, true) } }

    fun purchase(s: Session, body: JsonObject): Rec {
        val ws = s.ws
        ws.byClient("purchases", body.str("local_key", "client_uuid"))?.let { return it }
        val supplier = supplierFor(ws, body) ?: fail(422, "Choose a supplier that is on the server.")
        val items = lines(ws, body.list("items"), "quantity")
        val total = items.sumOf { it.num("subtotal") }
        val p = insert(ws, "purchases", rec("reference" to body.str("reference").ifEmpty { "PO-%05d".format(ws.table("purchases").size + 1) },
            "supplier_id" to supplier.id("id"), "supplier_name" to supplier.str("name"), "date" to body.str("date").ifEmpty { stamp(System.currentTimeMillis()).take(10) },
            "status" to body.str("status").takeUnless { it.isEmpty() || it == "received" }.orEmpty().ifEmpty { "ordered" }, "branch_id" to s.branchId, "items" to items, "total_amount" to total, "paid_amount" to 0.0,
            "balance_due" to total, "payment_status" to "unpaid", "payment_method" to body.str("payment_method").ifEmpty { "cash" },
            "notes" to body.str("notes"), "created_by_name" to s.account.name, "payments" to emptyList<Any>()), body.str("local_key", "client_uuid"))
        adjustBalance(supplier, total)
        if (body.str("status") == "received") receive(s, p.id("id"))
        val paid = body.num("paid_amount").coerceAtMost(total)
        if (paid > 0) purchasePayment(s, p.id("id"), buildJsonObject { put("amount", paid); put("payment_method", p.str("payment_method")); put("date", p.str("date")) })
        return p
    }

    fun receive(s: Session, id: Long): Rec {
        val p = s.ws.get("purchases", id, "Purchase")
        if (p.str("status") == "received") fail(422, "Purchase ${p.str("reference")} was already received.")
        p.list("items").forEach { addStock(s.ws, it.id("product_id"), p.id("branch_id"), it.num("quantity")) }
        p["status"] = j("received"); p["received_by_name"] = j(s.account.name); p["received_at"] = j(stamp(System.currentTimeMillis()))
        return touch(p)
    }

    fun purchasePayment(s: Session, id: Long, body: JsonObject): Rec {
        val p = s.ws.get("purchases", id, "Purchase")
        val amount = body.num("amount")
        val due = p.num("balance_due")
        if (amount <= 0 || amount > due + 0.005) fail(422, "The payment must be above zero and at most the balance of ${"%.2f".format(due)}.")
        val method = body.str("payment_method").ifEmpty { "cash" }
        val pay = payment(s, rec("type" to "purchase_payment", "purchase_id" to id, "supplier_id" to p.id("supplier_id"),
            "party_name" to p.str("supplier_name"), "payment_method" to method, "amount" to amount,
            "reference" to "PAY-%05d".format(s.ws.table("payments").size + 1), "purchase_reference" to p.str("reference"),
            "is_incoming" to false, "date" to body.str("date").ifEmpty { stamp(System.currentTimeMillis()).take(10) }))
        val paid = p.num("paid_amount") + amount
        p["paid_amount"] = j(paid); p["balance_due"] = j(maxOf(0.0, p.num("total_amount") - paid)); p["payment_method"] = j(method)
        p["payment_status"] = j(if (p.num("balance_due") <= 0.0) "paid" else "partial")
        p["payments"] = JsonArray((p["payments"] as? JsonArray).orEmpty() + pay.out())
        adjustBalance(s.ws.find("suppliers", p.id("supplier_id")), -amount)
        return touch(p)
    }

    fun partyPayment(s: Session, body: JsonObject, incoming: Boolean): Rec {
        val ws = s.ws
        ws.byClient("payments", body.str("local_key", "client_uuid"))?.let { return it }
        val amount = body.num("amount")
        if (amount <= 0) fail(422, "The payment amount must be above zero.")
        val party = if (incoming) customerFor(ws, body) else supplierFor(ws, body)
        if (party == null) fail(422, if (incoming) "Choose a customer that is on the server." else "Choose a supplier that is on the server.")
        adjustBalance(party, -amount)
        return payment(s, rec((if (incoming) "customer_id" else "supplier_id") to party.id("id"),
            "party_name" to party.str("name"), "type" to if (incoming) "customer_payment" else "supplier_payment",
            "payment_method" to body.str("payment_method").ifEmpty { "cash" }, "amount" to amount,
            "reference" to body.str("reference").ifEmpty { "PAY-%05d".format(ws.table("payments").size + 1) },
            "date" to body.str("date").ifEmpty { stamp(System.currentTimeMillis()).take(10) }, "is_incoming" to incoming,
            "party_balance" to party.num("balance")), body.str("local_key", "client_uuid"))
    }

    // ---- transfers

    fun transfer(s: Session, body: JsonObject): Rec {
        val ws = s.ws
        ws.byClient("transfers", body.str("local_key", "client_uuid"))?.let { return it }
        val from = ws.branch(body.id("source_branch_id").takeIf { it > 0 } ?: s.branchId) ?: fail(422, "Unknown source branch.")
        val to = ws.branch(body.id("destination_branch_id")) ?: fail(422, "Choose a destination branch.")
        if (from === to) fail(422, "The source and destination branches must differ.")
        val items = lines(ws, body.list("items"), "requested_quantity").map {
            rec("product_id" to it["product_id"], "product_name" to it["product_name"], "sku" to it["sku"],
                "requested_quantity" to it["quantity"], "approved_quantity" to 0.0, "dispatched_quantity" to 0.0, "received_quantity" to 0.0)
        }
        val t = insert(ws, "transfers", rec("transfer_number" to body.str("transfer_number").ifEmpty { "TR-%05d".format(ws.table("transfers").size + 1) },
            "source_branch_id" to from.id("id"), "source_branch_name" to from.str("name"),
            "destination_branch_id" to to.id("id"), "destination_branch_name" to to.str("name"),
            "status" to "requested", "notes" to body.str("notes"), "requested_by_name" to s.account.name, "items" to items,
            "events" to emptyList<Any>()), body.str("local_key", "client_uuid"))
        return event(t, "requested", s, body.str("notes"))
    }

    private fun event(t: Rec, type: String, s: Session, notes: String): Rec {
        t["events"] = JsonArray((t["events"] as? JsonArray).orEmpty() + rec("event_type" to type, "event_by_name" to s.account.name,
            "notes" to notes, "created_at" to stamp(System.currentTimeMillis())).out())
        return touch(t)
    }

    fun transferAction(s: Session, id: Long, action: String, notes: String): Rec {
        val ws = s.ws
        val t = ws.get("transfers", id, "Transfer")
        val status = t.str("status")
        val items = t.list("items").map { Rec(it) }
        fun each(field: String, from: String) = items.forEach { it[field] = it[from]!! }
        val next = when (action) {
            "approve" -> { if (status != "requested") fail(422, "Only a requested transfer can be approved."); each("approved_quantity", "requested_quantity"); "approved" }
            "dispatch" -> {
                if (status != "approved") fail(422, "Only an approved transfer can be dispatched.")
                val source = t.id("source_branch_id")
                items.firstOrNull { ws.stockOf(it.id("product_id"), source) < it.num("approved_quantity") }?.let {
                    fail(422, "Not enough ${it.str("product_name")} at ${t.str("source_branch_name")}: ${ws.stockOf(it.id("product_id"), source)} in stock.")
                }
                items.forEach { addStock(ws, it.id("product_id"), source, -it.num("approved_quantity")) }
                each("dispatched_quantity", "approved_quantity"); "dispatched"
            }
            "receive" -> {
                if (status != "dispatched" && status != "in_transit") fail(422, "Only a dispatched transfer can be received.")
                items.forEach { addStock(ws, it.id("product_id"), t.id("destination_branch_id"), it.num("dispatched_quantity")) }
                each("received_quantity", "dispatched_quantity"); "received"
            }
            "cancel" -> {
                if (status == "received" || status == "cancelled") fail(422, "A $status transfer cannot be cancelled.")
                if (status == "dispatched" || status == "in_transit")
                    items.forEach { addStock(ws, it.id("product_id"), t.id("source_branch_id"), it.num("dispatched_quantity")) }
                "cancelled"
            }
            else -> fail(422, "Unknown transfer action \"$action\".")
        }
        t["items"] = j(items); t["status"] = j(next)
        when (next) { "approved" -> t["approved_by_name"] = j(s.account.name); "dispatched" -> t["dispatched_by_name"] = j(s.account.name)
            "received" -> t["received_by_name"] = j(s.account.name) }
        return event(t, next, s, notes)
    }

    companion object {
        val CATEGORY = Kind("categories", "category", "Category", mapOf("description" to "", "status" to "active"), true)
        val UNIT = Kind("units", "unit", "Unit", mapOf("symbol" to "", "unit_type" to "count", "conversion_factor" to 1.0, "is_active" to true), true)
        val CUSTOMER = Kind("customers", "customer", "Customer", mapOf("phone" to "", "email" to "", "address" to ""), false)
        val SUPPLIER = Kind("suppliers", "supplier", "Supplier", mapOf("contact_person" to "", "phone" to "", "email" to "", "address" to "", "status" to "active"), false)
    }
}
