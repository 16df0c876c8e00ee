// Stand-ins for CameraX's use-case configuration (options, OptionsBundle c0_2, PreviewConfig d0_2, ImageAnalysisConfig N_2, ImageOutputConfig Q_2) and Observable.Observer, under the names CameraAnalysisTask and ObserverToConsumerAdapter use.
package z

class Option(val id: String) {
    companion object {
        val TARGET_NAME = Option("camerax.core.target.name")
    }
}

class MutableOptionsBundle {
    val options = LinkedHashMap<Option, Any?>()
    /** insertOption */
    fun l(option: Option, value: Any?) { options[option] = value }
}

class c0_2(val options: Map<Option, Any?>) {
    companion object {
        /** OptionsBundle.from */
        @JvmStatic fun a(bundle: MutableOptionsBundle) = c0_2(LinkedHashMap(bundle.options))
    }
}

open class UseCaseConfig(val bundle: c0_2)

class d0_2(bundle: c0_2) : UseCaseConfig(bundle)

class N_2(bundle: c0_2) : UseCaseConfig(bundle) {
    companion object {
        @JvmField val K = Option("camerax.core.imageAnalysis.backpressureStrategy")
    }
}

object Q_2 {
    /** validateConfig: a config must name its use case. */
    @JvmStatic fun r(config: UseCaseConfig) = require(Option.TARGET_NAME in config.bundle.options) { "A use case config needs a target name" }
}

interface DataObserver {
    fun onNext(t: Any?)
    fun onError(e: Throwable?)
}
