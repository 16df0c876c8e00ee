package app.report

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The scanner's frame analyzer, as CameraAnalysisTask reads it: [codeFound] is set once a code was handed on (later frames are
 * dropped), [scanner] is the barcode detector and [onResult] takes the code.
 */
class FrameAnalyzer(@JvmField val codeFound: AtomicBoolean, @JvmField val scanner: p4.a_2, @JvmField val onResult: (Any?) -> Unit, @JvmField val kind: Int)
