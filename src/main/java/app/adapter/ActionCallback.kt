package app.adapter

/**
 * A callback picked by kind: 1 hands a detection result to [delegate], 2 closes the frame in [delegate] once its detection
 * is done; 14 is the ImageAnalysis analyzer, whose [delegate] FrameAnalyzer CameraAnalysisTask reads for each frame.
 */
class ActionCallback(@JvmField val kind: Int, @JvmField val delegate: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> (delegate as (Any?) -> Any?)(arg)
        2 -> (delegate as AutoCloseable).close()
        else -> Unit
    }
}
