// Calls OkHttp's Http2Connection.close(ErrorCode, ErrorCode, IOException), internal to Kotlin callers outside OkHttp.
package M5;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

final class Http2Close {
    static void close(Http2Connection connection, int connectionCode, int streamCode, IOException cause) {
        ErrorCode[] codes = ErrorCode.values();
        connection.close$okhttp(codes[connectionCode - 1], codes[streamCode - 1], cause);
    }
}
