/*
 * Runs on an executor as one of two camera jobs: kind 0 builds preview and frame-analysis use
 * cases and binds them to a lifecycle, and any other kind processes a single frame. The seven
 * untyped fields are reinterpreted per kind. The setup path creates a FrameAnalyzer around a
 * shared AtomicBoolean, and each frame job pulls that same analyzer back out of its ActionCallback
 * listener to reach the flag, the scanner and the result callback. A frame is turned into an input
 * image (JPEG decoded and rotated into a bitmap, YUV passed with its rotation), logged at a
 * throttled rate, sent to the detector, and its result is routed back through callbacks that
 * receive the shared flag.
 */
package app.report

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.os.SystemClock
import E1.b
import E1.c
import app.adapter.ActionCallback
import app.sync.CallbackAction as ResultLambda
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.CancellationToken
import com.google.common.util.concurrent.ListenableFuture
import androidx.core.os.OperationCanceledException
import com.google.mlkit.common.MlKitException

/**
 * The slots mean different things per kind; for example matrix is the ExecutorService when
 * starting the camera but the sensor-to-target Matrix when analyzing a frame.
 */
class CameraAnalysisTask(
    val target: Any?,
    val source: Any?,
    val matrix: Any?,
    val imageReader: Any?,
    val cropRect: Any?,
    val callback: Any?,
    val completer: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Only 0 starts the camera; every other kind value is treated as a frame.
            0 -> startCamera()
            else -> analyze()
        }
    }

    // Builds the preview and analysis use cases and binds them to the back camera.
    private fun startCamera() {
        val cameraProviderFuture = target as ListenableFuture<*>
        val previewHolder = source as N.k_2
        val executor = matrix as ExecutorService
        // Shared with FrameAnalyzer; set once the first code is handed on, after which analyze()
        // drops every frame.
        val codeFound = imageReader as AtomicBoolean
        val detectorHolder = cropRect as p4.a_2
        val imageDetectorHolder = callback as (Any?) -> Unit
        val lifecycleOwner = completer as LifecycleOwner
        // get() blocks the calling thread until the provider future is done, and a failed future
        // throws out of run.
        val provider = cameraProviderFuture.get() as M.d_2

        val previewBuilder = L.e_2(2)
        val previewConfig = z.d0_2(z.c0_2.a(previewBuilder.b))
        z.Q_2.r(previewConfig)
        val preview = x.Z_2(previewConfig)
        preview.p = x.Z_2.w
        preview.C(previewHolder.getSurfaceProvider())

        val analysisBuilder = L.e_2(1)
        analysisBuilder.b.l(z.N_2.K, 0)
        val analysisConfig = z.N_2(z.c0_2.a(analysisBuilder.b))
        z.Q_2.r(analysisConfig)
        val analysis = x.B_2(analysisConfig)
        val analyzer = FrameAnalyzer(codeFound, detectorHolder, imageDetectorHolder, 0)
        // The outer lock on analysis.p is taken before the inner lock on a0, so the wrapper and
        // the executor are written together; code that needs both locks should take them in this
        // same order.
        synchronized(analysis.p) {
            val abstractAnalyzer = analysis.o
            val analyzerWrapper = ActionCallback(14, analyzer)
            synchronized(abstractAnalyzer.a0) {
                abstractAnalyzer.J = analyzerWrapper
                abstractAnalyzer.P = executor
            }
            // analysis.m() runs only when q is still null, that is, the first time an analyzer is
            // assigned; replacing an existing analyzer skips it.
            if (analysis.q == null) {
                analysis.m()
            }
            analysis.q = analyzer
        }

        // runCatching swallows any failure from f() or the bind call, so a binding error leaves
        // the camera unbound and nothing is reported to the caller.
        runCatching {
            provider.f()
            provider.c(
                lifecycleOwner,
                x.p_2.c,
                preview,
                analysis,
            )
        }
    }

    // Wraps one camera frame and hands it to the detector, then completes the frame future.
    private fun analyze() {
        val analysis = target as x.D_2
        val proxy = source as x.Q_2
        val sensorToTarget = matrix as Matrix
        val original = imageReader as x.Q_2
        val targetCoordinatesInAnalysisImage = cropRect as Rect
        val listener = callback as ActionCallback
        val completer = completer as CallbackToFutureAdapter.Completer<Any?>

        // When the flag b0 is false the frame is failed with an OperationCanceledException and
        // nothing else runs.
        if (!analysis.b0) {
            completer.c(OperationCanceledException("ImageAnalysis is detached"))
            return
        }

        val imageInfo = x.f_2(
            proxy.k().a(),
            proxy.k().b(),
            if (analysis.N) 0 else analysis.K,
            sensorToTarget,
        )
        val analysisImage = x.c0_2(original, null, imageInfo)
        // The copy is clipped to the image bounds; for example, a rect from x 600 to 800 on a
        // 640-wide image shrinks to 600 to 640, and a rect wholly outside becomes empty.
        if (!targetCoordinatesInAnalysisImage.isEmpty) {
            val cropRect = Rect(targetCoordinatesInAnalysisImage)
            if (!cropRect.intersect(0, 0, analysisImage.O, analysisImage.P)) {
                cropRect.setEmpty()
            }
            synchronized(analysisImage.M) {}
        }

        val analyzerTask = listener.delegate as FrameAnalyzer
        val codeFound = analyzerTask.codeFound
        val detectorHolder = analyzerTask.scanner
        val imageDetectorHolder = analyzerTask.onResult
        val image = analysisImage.K.y()
        // Frames are dropped, not queued: the image is closed and the future completes without
        // error when there is no image or a code was already found.
        if (image == null || codeFound.get()) {
            analysisImage.close()
            completer.b(null)
            return
        }

        // This one rotation value feeds the JPEG rotation, the YUV input image and the logged
        // event alike.
        val rotationDegrees = analysisImage.N.c()
        val startMs = SystemClock.elapsedRealtime()
        u4.a_2.b(rotationDegrees)
        // Any other format fails here.
        s3.s_2.a(
            "Only JPEG and YUV_420_888 are supported now",
            image.format == ImageFormat.JPEG || image.format == ImageFormat.YUV_420_888,
        )
        val planes = image.planes

        val inputImage: u4.a_2
        val byteLength: Int
        if (image.format == ImageFormat.JPEG) {
            // Rewinding before the copy makes the byte array start at the beginning of the plane,
            // whatever position an earlier reader left behind.
            byteLength = image.planes[0].buffer.limit()
            s3.s_2.a("Only JPEG is supported now", image.format == ImageFormat.JPEG)
            val jpegPlane = image.planes
            if (jpegPlane == null || jpegPlane.size != 1) {
                throw IllegalArgumentException(
                    "Unexpected image format, JPEG should have exactly 1 image plane",
                )
            }
            val buffer = jpegPlane[0].buffer
            buffer.rewind()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val width = bitmap.width
            val height = bitmap.height
            // At 0 degrees the bitmap is copied unrotated; otherwise it is rotated with filtering,
            // so at 90 or 270 degrees a 640x480 frame becomes 480x640.
            val resultBitmap = if (rotationDegrees == 0) {
                Bitmap.createBitmap(bitmap, 0, 0, width, height)
            } else {
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            }
            inputImage = u4.a_2(resultBitmap)
        } else {
            // Each plane buffer is reset to its start before the image is wrapped, so the detector
            // reads whole planes.
            for (configuredPlane in planes) {
                if (configuredPlane.buffer != null) {
                    configuredPlane.buffer.rewind()
                }
            }
            inputImage = u4.a_2(image, image.width, image.height, rotationDegrees)
            // The YUV size is estimated as 1.5 times the first plane's limit; a limit of 307200
            // gives 460800. Multiplying before dividing avoids losing the fraction in integer
            // math.
            byteLength = image.planes[0].buffer.limit() * 3 / 2
        }

        val format = image.format
        val height = image.height
        val width = image.width
        val loggerClass = G3.P4_2::class.java
        val logger = synchronized(loggerClass) {
            // Both required options are always set, so this check never fails.
            val setFlags = (1 or 2).toByte()
            if (setFlags.toInt() != 3) {
                val builder = StringBuilder()
                if (setFlags.toInt() and 1 == 0) {
                    builder.append(" enableFirelog")
                }
                if (setFlags.toInt() and 2 == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val options = G3.K4_2()
            synchronized(loggerClass) {
                // The shared G3.P4_2.a is created on the first frame only; the null check runs
                // under the class lock, so concurrent frames cannot create two of them.
                if (G3.P4_2.a == null) {
                    G3.P4_2.a = E3.s_2(2)
                }
                G3.P4_2.a.c(options) as G3.N4_2
            }
        }

        val latencyMs = SystemClock.elapsedRealtime() - startMs
        val event = G3.m3_2.INPUT_IMAGE_CONSTRUCTION
        val now = SystemClock.elapsedRealtime()
        val lastLogged = logger.i
        // Logs input image construction at most once every 30 seconds.
        if (lastLogged[event] == null || now - (lastLogged[event] as Long) > TimeUnit.SECONDS.toMillis(30L)) {
            lastLogged[event] = now
            val details = G3.f3_2(0)
            // Any format value not listed here is logged as UNKNOWN_FORMAT.
            details.c = when (format) {
                -1 -> G3.a3_2.BITMAP
                35 -> G3.a3_2.YUV_420_888
                842094169 -> G3.a3_2.YV12
                16 -> G3.a3_2.NV16
                17 -> G3.a3_2.NV21
                else -> G3.a3_2.UNKNOWN_FORMAT
            }
            details.b = G3.g3.ANDROID_MEDIA_IMAGE
            // The 0x7fffffff masks keep the low 31 bits, so a negative value such as -1 is stored
            // as 2147483647 rather than as a negative field.
            details.d = byteLength and 0x7fffffff
            details.f = height and 0x7fffffff
            details.e = width and 0x7fffffff
            details.a = 0x7fffffffffffffffL and latencyMs
            details.g = 0x7fffffff and rotationDegrees
            val imageEvent = G3.h3_2(details)
            val eventBuilder = H2.m_2(8)
            eventBuilder.M = imageEvent
            val eventHolder = k0.v(eventBuilder)
            val version = logger.e
            val versionName = if (version.f()) version.d() as String else s3.f_2.c.a(logger.g)
            n4.k_2.INSTANCE.execute(B2.d_2(logger, eventHolder, versionName))
        }

        val detector = detectorHolder as t4.c_2
        // The detector lock gives one of three outcomes: a closed detector yields a failed task
        // with code 14; an inputImage.c or inputImage.d below 32 (say 31) yields a failed task
        // with code 3; otherwise detection is scheduled.
        val detectionTask: K3.k_2 = synchronized(detector) {
            if (detector.J.get()) {
                val error = MlKitException("This detector is already closed!", 14)
                val failedTask = K3.k_2()
                failedTask.g(error)
                failedTask
            } else if (inputImage.c >= 32 && inputImage.d >= 32) {
                detector.K.a(detector.M, H2.o_2(detector, inputImage), detector.L.K as CancellationToken)
            } else {
                val error = MlKitException("InputImage width and height should be at least 32!", 3)
                val failedTask = K3.k_2()
                failedTask.g(error)
                failedTask
            }
        }

        val resultHandler = o4.a_2(detector, inputImage.c, inputImage.d)
        val mainExecutor = K3.h.a
        val resultTask = K3.k_2()
        // The result handler and later continuations all run on K3.h.a; analysisImage is handed to
        // the continuation registered last rather than closed here as in the early-drop path.
        detectionTask.b.u(K3.i_2(mainExecutor, resultHandler, resultTask))
        detectionTask.l()
        resultTask.b(mainExecutor, ActionCallback(1, ResultLambda(codeFound, 3, imageDetectorHolder)))
        resultTask.b.u(K3.i_2(mainExecutor, ActionCallback(2, analysisImage)))
        resultTask.l()
        // This runs right after the tasks are chained, without waiting for detection to finish.
        completer.b(null)
    }
}
