// Stand-ins for CameraX's use cases and image types under their minified names (Preview Z_2, ImageAnalysis B_2 with its
// analyzer D_2, CameraSelector p_2, ImageProxy Q_2, ImmutableImageInfo f_2, SettableImageProxy c0_2), and the camera's frames.
package x

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.report.CameraAnalysisTask
import java.nio.ByteBuffer
import java.util.concurrent.Executor

fun interface SurfaceProvider {
    fun onSurfaceRequested(preview: Z_2?)
}

abstract class UseCase {
    open fun attach() {}
    open fun detach() {}
}

/** Preview: p = the surface provider's executor, C = setSurfaceProvider; streams to the provider while bound. */
class Z_2(config: z.d0_2) : UseCase() {
    @JvmField var p: Executor = w
    private var provider: SurfaceProvider? = null
    private var attached = false

    fun C(provider: SurfaceProvider?) {
        this.provider = provider
        if (attached) request(this)
    }

    override fun attach() { attached = true; request(this) }
    override fun detach() { attached = false; request(null) }
    private fun request(preview: Z_2?) = provider?.let { p.execute { it.onSurfaceRequested(preview) } }

    companion object {
        @JvmField val w = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}

/** ImageAnalysis: p = the analysis lock, o = its analyzer, q = the subscribed analyzer, m = notifyActive. */
class B_2(config: z.N_2) : UseCase() {
    @JvmField val p = Any()
    @JvmField val o = D_2()
    @JvmField var q: Any? = null
    var active = false
        private set

    fun m() { active = true }
    override fun attach() { o.b0 = true }
    override fun detach() { o.b0 = false }
}

/** ImageAnalysisAbstractAnalyzer: J = the analyzer, P = its executor, b0 = attached, N = output rotation on, K = relative rotation. */
class D_2 {
    @JvmField val a0 = Any()
    @JvmField var J: Any? = null
    @JvmField var P: Executor? = null
    @JvmField @Volatile var b0 = false
    @JvmField var N = false
    @JvmField var K = 0

    /** A frame from the camera: analysed on the analyzer's executor; the frame is closed if that fails. */
    fun frame(image: ImageProxyHolder) {
        val (analyzer, executor) = synchronized(a0) { J to P }
        if (analyzer == null || executor == null) return image.close()
        val future = CallbackToFutureAdapter.getFuture<Any?> { completer ->
            executor.execute(CameraAnalysisTask(this, image, Matrix(), image, Rect(), analyzer, completer, 1))
            "analyzeImage"
        }
        val callback = ObserverToConsumerAdapter(0, image)
        future.addListener({
            try { callback.onComplete(future.get()) } catch (e: Exception) { callback.dispose(e.cause ?: e) }
        }, Runnable::run)
    }
}

class p_2 {
    companion object {
        @JvmField val c = p_2()
    }
}

/** ImageInfo: a = tag bundle, b = timestamp, c = rotation degrees. */
interface ImageInfo {
    fun a(): Any?
    fun b(): Long
    fun c(): Int
}

class f_2(private val tags: Any?, private val timestamp: Long, private val rotation: Int, @JvmField val matrix: Matrix) : ImageInfo {
    override fun a() = tags
    override fun b() = timestamp
    override fun c() = rotation
}

/** ImageProxy: k = image info, y = the media image. */
interface Q_2 : AutoCloseable {
    val width: Int
    val height: Int
    fun k(): ImageInfo
    fun y(): Image?
    override fun close()
}

class c0_2(@JvmField val K: Q_2, resolution: Size?, @JvmField val N: ImageInfo) : Q_2 {
    @JvmField val M = Any()
    @JvmField val O = resolution?.width ?: K.width
    @JvmField val P = resolution?.height ?: K.height
    override val width get() = O
    override val height get() = P
    override fun k() = N
    override fun y() = K.y()
    override fun close() = K.close()
}

/** A frame of the camera stand-in. */
class ImageProxyHolder(private val image: FrameImage) : Q_2 {
    private val info = f_2(null, image.timestamp, 0, Matrix())
    override val width get() = image.width
    override val height get() = image.height
    override fun k() = info
    override fun y(): Image = image
    override fun close() = image.close()
}

/** A YUV_420_888 frame of 640×480 whose first plane holds the bytes of the code it shows. */
class FrameImage(code: String) : Image() {
    private val planes = arrayOf(plane(code.toByteArray()), plane(ByteArray(0)), plane(ByteArray(0)))
    private val time = SystemClock.elapsedRealtimeNanos()

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = 640
    override fun getHeight() = 480
    override fun getTimestamp() = time
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes(): Array<Plane> = planes
    override fun close() {}

    private fun plane(bytes: ByteArray): Plane = object : Plane() {
        private val buffer = ByteBuffer.wrap(bytes)
        override fun getRowStride() = 640
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer
    }
}
