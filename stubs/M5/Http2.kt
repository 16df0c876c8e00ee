// OkHttp's HTTP/2 connection (c = close with error codes given as ordinal + 1) and frame reader (c = nextFrame) under
// their minified member names, for DeferredAction kind 3 (OkHttp's reader loop).
package M5

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader
import java.io.IOException

fun Http2Connection.c(connectionCode: Int, streamCode: Int, cause: IOException?) = Http2Close.close(this, connectionCode, streamCode, cause)
fun Http2Reader.c(requireSettings: Boolean, handler: Any) = nextFrame(requireSettings, handler as Http2Reader.Handler)
