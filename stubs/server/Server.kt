// Stand-in for the app's own backend: the api/v1 routes the app calls, served on 127.0.0.1 over the in-memory Store.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Start with [start] (port 0 picks a free port) and end with [stop]. Tests may switch a workspace's paid
 * offline-sync add-on with [setOfflineSyncPaid]; nothing else can.
 */
class StandInServer(seed: JsonObject) {
    constructor(seedPath: String = "stubs/server/seed.json") : this(Json.parseToJsonElement(File(seedPath).readText()).jsonObject)

    val store = Store(seed)
    var log = false
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    val port get() = http?.address?.port ?: 0
    val baseUrl get() = "http://127.0.0.1:$port/"

    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        pool = Executors.newFixedThreadPool(4).also { server.executor = it }
        server.start()
        http = server
        return server.address.port
    }

    fun stop() {
        http?.stop(0); pool?.shutdownNow()
        http = null; pool = null
    }

    fun setOfflineSyncPaid(slug: String, paid: Boolean) = synchronized(store) { workspace(slug).offlineSyncPaid = paid }
    private fun workspace(slug: String) = store.workspaces[slug] ?: throw IllegalArgumentException("No workspace $slug")

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        val (status, bytes) = try {
            val query = ex.requestURI.rawQuery.orEmpty().let(::form)
            val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = when {
                raw.isBlank() -> JsonObject(emptyMap())
                else -> runCatching { Json.parseToJsonElement(raw) as JsonObject }.getOrElse { fail(400, "The request body is not a JSON object.") }
            }
            if (!path.startsWith("api/v1/")) fail(404, "Not found: /$path")
            val p = path.removePrefix("api/v1/").split('/')
            val host = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port") + "/"
            val (code, out) = synchronized(store) { route(ex.requestMethod, p, JsonObject(query + body), ex.requestHeaders.getFirst("Authorization"), host) }
            code to out.toString().toByteArray()
        } catch (e: Exception) {
            val status = (e as? ApiError)?.status ?: 500
            if (status == 500) e.printStackTrace()
            status to buildJsonObject { put("success", false); put("message", e.message ?: e.toString()) }.toString().toByteArray()
        }
        if (log) System.err.println("${ex.requestMethod} /$path -> $status")
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(text: String) = JsonObject(text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to JsonPrimitive(URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
    })

    private fun ok(vararg pairs: Pair<String, Any?>) = 200 to JsonObject(mapOf("success" to j(true)) + pairs.associate { it.first to j(it.second) })

    private fun route(method: String, p: List<String>, q: JsonObject, bearer: String?, host: String): Pair<Int, JsonObject> {
        when (method + " " + p.joinToString("/")) {
            "POST mobile/login" -> return 200 to store.login(q.str("identity", "email", "login"), q.str("password"),
                q.str("device_id", "device_uuid"), q.id("membership_id"), q.str("workspace_slug", "workspace"), q.id("branch_id", "requested_branch_id"))
            "GET mobile/public-config" -> return publicConfig(q.str("workspace_slug", "workspace", "slug"), host)
            "POST mobile/pairing/resolve" -> {
                val code = q.str("code", "pairing_code", "workspace_slug", "slug")
                val ws = store.workspaces.values.firstOrNull { it.seed.str("pairing_code").equals(code, true) || it.slug.equals(code, true) }
                    ?: return 200 to buildJsonObject { put("success", false); put("message", "Pairing code \"$code\" is not recognised.") }
                return ok("message" to "Paired with ${ws.name}. Sign in to continue.",
                    "data" to mapOf("recommended_server_url" to host, "workspace_slug" to ws.slug, "workspace_name" to ws.name))
            }
        }
        val s = store.auth(bearer)
        return 200 to JsonObject(mapOf("success" to j(true)) + dispatch(s, method, p, q, host).mapValues { j(it.value) })
    }

    private fun dispatch(s: Session, method: String, p: List<String>, q: JsonObject, host: String): Map<String, Any?> {
        val ws = s.ws
        val id = p.firstNotNullOfOrNull { it.toLongOrNull() } ?: 0L
        val key = method + " " + p.joinToString("/") { if (it.toLongOrNull() != null) "{id}" else it }
        val since = parseSince(q.str("since"))
        fun need(permission: String) { if (!s.can(permission)) fail(403, "Your role (${s.m.role}) may not do this.") }
        fun product(r: Rec) = store.productJson(ws, r, s.branchId)
        fun list(table: String) = ws.rows(table, since).sortedByDescending { it.id("id") }.map { it.out() }
        return when (key) {
            "GET mobile/shell" -> shell(s, host)
            "GET pos/context" -> mapOf("server_time" to stamp(System.currentTimeMillis()), "data" to mapOf(
                "categories" to list("categories"), "unit_records" to list("units"),
                "products" to ws.rows("products", since).map { product(it) }, "customers" to list("customers"),
                "held_transactions" to ws.rows("held", since) { it.str("status") == "held" && it.id("branch_id") == s.branchId }.map { it.out() }))
            "POST pos/sale" -> store.sale(s, q).let { mapOf("message" to "Sale ${it.str("invoice_number")} recorded.", "sale" to it.out()) }
            "POST pos/hold" -> store.hold(s, q).let { mapOf("message" to "Sale held.", "id" to it.id("id"), "transaction" to it.out()) }
            "POST pos/recall/{id}" -> mapOf("transaction" to store.recall(s, id).out())
            "GET sales/history" -> mapOf("data" to mapOf("sales" to ws.rows("sales", since) { it.id("branch_id") == s.branchId }
                .sortedByDescending { it.id("id") }.map { it.out() }))
            "GET sales/{id}" -> mapOf("sale" to ws.get("sales", id, "Sale").out())
            "POST sales/{id}/void" -> mapOf("message" to "Sale voided.", "sale" to store.void(s, id).out())
            "POST customers/{id}/delete" -> { store.delete(ws.get("customers", id, "Customer")); mapOf("message" to "Customer deleted.") }
            "POST pos/customer" -> mapOf("customer" to store.saveSimple(ws, Store.CUSTOMER, q, null).out())
            "POST customers/{id}/update" -> mapOf("customer" to store.saveSimple(ws, Store.CUSTOMER, q, ws.get("customers", id, "Customer")).out())
            "POST catalog/product" -> { need("products.manage"); mapOf("product" to product(store.saveProduct(ws, s.branchId, q, ws.find("products", q.id("product_id"))))) }
            "POST catalog/product/{id}/update" -> { need("products.manage"); mapOf("product" to product(store.saveProduct(ws, s.branchId, q, ws.get("products", id, "Product")))) }
            "POST catalog/product/{id}/delete" -> { need("products.manage"); store.delete(ws.get("products", id, "Product")); mapOf("message" to "Product deleted.") }
            "POST catalog/category", "POST catalog/unit", "POST catalog/category/{id}/update", "POST catalog/unit/{id}/update" -> {
                need("products.manage")
                val kind = if (p[1] == "unit") Store.UNIT else Store.CATEGORY
                mapOf(kind.key to store.saveSimple(ws, kind, q, if (id > 0) ws.get(kind.table, id, kind.what) else null).out())
            }
            "POST catalog/category/{id}/delete", "POST catalog/unit/{id}/delete" -> {
                need("products.manage"); store.deleteSimple(ws, if (p[1] == "unit") Store.UNIT else Store.CATEGORY, id); mapOf("message" to "Deleted.")
            }
            "POST inventory/{id}/adjust" -> {
                need("inventory.adjust")
                mapOf("adjustment" to store.adjust(s, id, q), "product" to product(ws.get("products", id, "Product")))
            }
            "GET expenses" -> mapOf("expenses" to list("expenses"))
            "POST expenses/{id}/delete" -> { store.delete(ws.get("expenses", id, "Expense")); mapOf("message" to "Expense deleted.") }
            "GET suppliers" -> mapOf("suppliers" to list("suppliers"))
            "POST suppliers/{id}/delete" -> { store.delete(ws.get("suppliers", id, "Supplier")); mapOf("message" to "Supplier deleted.") }
            "GET purchases" -> mapOf("purchases" to list("purchases"))
            "GET purchases/{id}" -> mapOf("purchase" to ws.get("purchases", id, "Purchase").out())
            "GET payments" -> mapOf("payments" to list("payments"))
            "GET transfers/{id}" -> mapOf("transfer" to ws.get("transfers", id, "Transfer").out())
            "POST expenses" -> mapOf("expense" to store.expense(s, q).out())
            "POST suppliers" -> mapOf("supplier" to store.saveSimple(ws, Store.SUPPLIER, q, ws.find("suppliers", q.id("supplier_id"))).out())
            "POST suppliers/{id}/update" -> mapOf("supplier" to store.saveSimple(ws, Store.SUPPLIER, q, ws.get("suppliers", id, "Supplier")).out())
            "POST purchases" -> mapOf("purchase" to store.purchase(s, q).out())
            "POST purchases/{id}/receive" -> mapOf("message" to "Purchase received.", "purchase" to store.receive(s, id).out())
            "POST purchases/{id}/payment" -> mapOf("message" to "Payment recorded.", "purchase" to store.purchasePayment(s, id, q).out())
            "POST payments/receive", "POST payments/pay" -> mapOf("payment" to store.partyPayment(s, q, p[1] == "receive").out())
            "GET transfers" -> mapOf("transfers" to list("transfers"), "branches" to ws.branches.map { it.out() })
            "POST transfers" -> mapOf("transfer" to store.transfer(s, q).out())
            "POST sync/push" -> push(s, q, host)
            else -> if (key.startsWith("POST transfers/{id}/") && p.size == 3) mapOf("transfer" to store.transferAction(s, id, p[2], q.str("notes")).out())
                else fail(404, "No route for $method /api/v1/${p.joinToString("/")}.")
        }
    }

    /** Queued operations: {"operations": [{client_uuid, module, entity_type, operation, payload}]} or one such object. */
    private fun push(s: Session, q: JsonObject, host: String): Map<String, Any?> {
        val accepted = mutableListOf<String>(); val failed = mutableListOf<String>(); val results = mutableListOf<Map<String, Any?>>()
        for (op in q.list("operations").ifEmpty { listOf(q) }) {
            val opId = op.str("client_uuid", "operation_id", "local_key")
            val payload = op["payload"] as? JsonObject ?: op.str("payload_json", "payload").let { runCatching { Json.parseToJsonElement(it) as JsonObject }.getOrNull() }
                ?: JsonObject(emptyMap())
            val words = listOf(op.str("module"), op.str("entity_type", "entity"), op.str("operation", "action"))
            try {
                val path = opPath(words.map { it.lowercase() }, payload)
                results += mapOf("client_uuid" to opId, "status" to "accepted", "path" to path) + dispatch(s, "POST", path.split('/'), payload, host)
                accepted += opId
            } catch (e: ApiError) {
                results += mapOf("client_uuid" to opId, "status" to "failed", "message" to e.message)
                failed += opId
            }
        }
        return mapOf("accepted_operation_ids" to accepted, "failed_operation_ids" to failed, "results" to results)
    }

    private fun opPath(w: List<String>, b: JsonObject): String {
        fun has(vararg x: String) = x.any { it in w }
        val act = listOf("update", "delete", "receive", "payment", "pay", "approve", "reject", "dispatch", "cancel").firstOrNull { it in w } ?: "create"
        fun crud(base: String, vararg idKeys: String) = if (act == "update" || act == "delete") "$base/${b.id(*idKeys)}/$act" else base
        return when {
            has("pos_sale", "sale") -> "pos/sale"
            has("pos_hold", "held_sale") -> "pos/hold"
            has("catalog_category", "category") -> crud("catalog/category", "category_id")
            has("catalog_unit", "unit") -> crud("catalog/unit", "unit_id")
            has("inventory", "inventory_adjustment") -> "inventory/${b.id("product_id")}/adjust"
            has("catalog", "product") -> crud("catalog/product", "product_id")
            has("customers", "customer") -> if (act == "create") "pos/customer" else "customers/${b.id("customer_id")}/$act"
            has("suppliers", "supplier") -> crud("suppliers", "supplier_id", "suppliers_id")
            has("expenses", "expense") -> crud("expenses", "expense_id", "expenses_id")
            has("purchases", "purchase", "purchase_action") -> if (act == "create") "purchases" else "purchases/${b.id("purchase_id")}/$act"
            has("payments", "payment") -> if (act == "pay") "payments/pay" else "payments/receive"
            has("transfers", "transfer", "transfer_action") -> if (act == "create") "transfers" else "transfers/${b.id("transfer_id")}/$act"
            else -> fail(422, "Unknown queued operation ${w.joinToString(".")}.")
        }
    }

    // ---- shell and public config

    private val modules = ("dashboard:Dashboard:insight pos:Point of Sale:sell sales:Sales:sell customers:Customers:sell products:Products:stock " +
        "categories:Categories:stock units:Units:stock inventory:Inventory:stock transfers:Transfers:stock purchases:Purchases:money " +
        "suppliers:Suppliers:money expenses:Expenses:money payments:Payments:money reports:Reports:insight sync:Sync:system settings:Settings:system")
        .replace("Point of Sale", "Point_of_Sale").split(' ').map { it.replace('_', ' ').split(':') }
    private val alwaysOn = setOf("dashboard", "pos", "sales", "customers", "products", "sync", "settings")
    private val endpoints = listOf("mobile/shell", "pos/context", "sales/history", "sync/push", "mobile/pairing/resolve", "mobile/public-config")
        .associate { it.substringAfterLast('/').replace('-', '_') to "api/v1/$it" }

    private fun flags(ws: Workspace) = modules.associate { it[0] to "enabled" } + mapOf("offline_sync" to if (ws.offlineSyncPaid) "enabled" else "disabled")

    private fun offlinePolicy(ws: Workspace) = mapOf("enabled" to ws.offlineSyncPaid, "session_hours" to 168, "sync_poll_seconds" to 30, "sync_batch_limit" to 200)

    private fun entitlements(ws: Workspace) = mapOf("mobile_web" to true, "desktop_client" to false, "mobile_app" to true,
        "mobile_client" to true, "offline_sync" to if (ws.offlineSyncPaid) "included" else "not_included")

    private fun capabilities(ws: Workspace) = mapOf("multi_branch" to (ws.branches.size > 1), "offline_sync" to ws.offlineSyncPaid,
        "transfers" to (ws.branches.size > 1), "approvals" to true, "hq_reports" to false, "thermal_printing" to true,
        "native_mobile_app" to true, "native_android_app" to true)

    private fun branding(ws: Workspace) = mapOf("company_name" to store.companyJson(ws)["name"], "company_short_name" to ws.name,
        "workspace_name" to ws.name, "workspace_short_name" to ws.slug, "footer_text" to ws.seed.str("receipt_footer"),
        "receipt_powered_by_text" to "Powered by the stand-in server")

    private fun theme(ws: Workspace) = mapOf("name" to "Default", "primary_color" to "#0F9F55", "secondary_color" to "#F4510B",
        "accent_color" to "#0EA5E9", "surface_color" to "#FFF8EF", "sidebar_color" to "#0F6B3B") + (ws.seed["theme"] as? JsonObject).orEmpty()

    private fun instance(host: String) = mapOf("app_name" to "Kasua", "app_url" to host, "resolved_base_url" to host,
        "api_base" to host + "api/v1/", "environment" to "local", "platform" to "stand-in", "api_version" to "v1")

    private fun shell(s: Session, host: String): Map<String, Any?> {
        val ws = s.ws
        return mapOf("message" to "Workspace loaded.", "client" to "mobile", "instance" to instance(host),
            "user" to mapOf("id" to s.account.id, "name" to s.account.name, "email" to s.account.email, "role_name" to s.m.role,
                "role" to s.m.role, "permissions" to s.m.permissions, "membership_id" to s.m.id),
            "workspace" to mapOf("tenant_id" to ws.id, "tenant_slug" to ws.slug, "tenant_name" to ws.name, "company_id" to ws.id,
                "company_name" to store.companyJson(ws)["name"], "branch_id" to s.branchId,
                "branch_name" to ws.branch(s.branchId)!!.str("name"), "allowed_branch_ids" to ws.branches.map { it.id("id") }),
            "branding" to branding(ws), "theme" to theme(ws),
            "capabilities" to capabilities(ws) + mapOf("offline" to offlinePolicy(ws), "client_entitlements" to entitlements(ws), "module_flags" to flags(ws)),
            "memberships" to s.account.memberships.map { store.membershipJson(it, s) },
            "navigation" to modules.map { it[2] }.distinct().map { section ->
                mapOf("key" to section, "label" to section.replaceFirstChar { it.uppercase() }, "items" to modules.filter { it[2] == section }.map { (m, title) ->
                    mapOf("key" to m, "label" to title, "icon" to m, "route" to m, "visible" to (m in alwaysOn || s.can("$m.view") || s.can("$m.manage")))
                })
            },
            "default_module_key" to "dashboard", "endpoints" to endpoints)
    }

    private fun publicConfig(slug: String, host: String): Pair<Int, JsonObject> {
        val ws = if (slug.isEmpty()) null else store.workspaces.values.firstOrNull { it.slug.equals(slug, true) }
            ?: fail(404, "No workspace \"$slug\" on this server. Check the workspace slug.")
        val base = mapOf("message" to if (ws == null) "Enter your workspace slug." else "Connected to ${ws.name}.",
            "instance" to instance(host), "endpoints" to endpoints,
            "mobile" to mapOf("offline_login" to (ws?.offlineSyncPaid ?: false), "supported_platforms" to listOf("android"), "sync_endpoints" to endpoints),
            "workspace" to mapOf("tenant_id" to (ws?.id ?: 0), "tenant_slug" to ws?.slug, "branch_id" to (ws?.branches?.first()?.id("id") ?: 0)))
        if (ws == null) return ok(*base.toList().toTypedArray())
        val brand = branding(ws)
        return ok(*(base + mapOf("company" to store.companyJson(ws), "branding" to brand, "workspace_brand" to brand, "default_branding" to brand,
            "document_branding" to mapOf("receipt_powered_by_text" to brand["receipt_powered_by_text"], "receipt_footer" to brand["footer_text"]),
            "theme" to theme(ws), "settings" to mapOf("currency" to "NGN", "tax_rate" to 7.5), "modules" to modules.map { it[0] },
            "module_flags" to flags(ws), "offline" to offlinePolicy(ws), "capabilities" to capabilities(ws),
            "client_entitlements" to entitlements(ws))).toList().toTypedArray())
    }
}
