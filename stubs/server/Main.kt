// Stand-in for the app's own backend: starts it from the command line (args: port, seed path).
package server

fun main(args: Array<String>) {
    val server = StandInServer(args.getOrNull(1) ?: "stubs/server/seed.json")
    server.log = true
    val port = server.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Stand-in server on http://127.0.0.1:$port/ (workspaces: ${server.store.workspaces.keys.joinToString()})")
    Thread.currentThread().join()
}
