// Stand-in for the Kotlin runtime's FunctionReferenceImpl under its minified name, built as (arity, flags, owner, receiver, name, signature).
package kotlin.jvm.internal;

public class o_2 extends FunctionReferenceImpl {
    public o_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
