// Stands for kotlin.ResultKt: the Result check a compiled coroutine makes on resuming.
package app.dashboard;

public final class ResultUtils {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    private ResultUtils() {
    }
}
