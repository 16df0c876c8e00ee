// Stands for kotlin.ResultKt: b is throwOnFailure, a is createFailure.
package F3;

public final class R5_2 {
    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    private R5_2() {
    }
}
