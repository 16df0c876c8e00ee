// Stand-in for ML Kit's log-sending Runnable under its minified name.
package B2

class d_2(private val logger: G3.N4_2, private val event: k0.v, private val version: String) : Runnable {
    override fun run() { logger.send(event, version) }
}
