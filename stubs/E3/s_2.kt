// Stand-in for ML Kit's lazy logger map under its minified name: c(options) = the vision logger, made once.
package E3

class s_2(val kind: Int) {
    private var logger: G3.N4_2? = null

    @Synchronized fun c(options: Any): Any = logger ?: G3.N4_2("vision-common").also { logger = it }
}
