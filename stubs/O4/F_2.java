// Stands for kotlin.Unit: a is the one Unit object.
package O4;

public final class F_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private F_2() {
    }
}
