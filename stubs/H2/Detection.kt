// Stand-ins for ML Kit internals under their minified names: o_2 = the detection Callable, m_2 = a log event builder (M = the event).
package H2

import java.util.concurrent.Callable

class o_2(private val detector: t4.c_2, private val image: u4.a_2) : Callable<Any?> {
    override fun call() = detector.detect(image)
}

class m_2(val kind: Int) {
    @JvmField var M: Any? = null
}
