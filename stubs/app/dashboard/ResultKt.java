// Stands for kotlin.ResultKt: a compiled coroutine's Result check (throwOnFailure, checkFailure) and failure value (createFailure, failureOf).
package app.dashboard;

public final class ResultKt {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void checkFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static Object failureOf(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    private ResultKt() {
    }
}
