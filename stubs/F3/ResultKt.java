// Stands for kotlin.ResultKt: the Result check a compiled coroutine makes on resuming.
package F3;

public final class ResultKt {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    private ResultKt() {
    }
}
