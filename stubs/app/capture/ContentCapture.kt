// Compose ui's content-capture shims (API 29/30 helpers, ContentCaptureSessionCompat) under the names the code uses.
package app.capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat

class ContentCaptureAdapter(session: ContentCaptureSession, view: View) {
    @JvmField val session: ContentCaptureSessionCompat = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
}

object ContentCaptureApi29 {
    fun getContentCaptureSession(view: View): ContentCaptureSession? = view.contentCaptureSession
}

object ContentCaptureApi30 {
    fun setImportantForContentCapture(view: View, mode: Int) { view.importantForContentCapture = mode }
}
