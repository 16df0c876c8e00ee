// Stand-in for ML Kit's lazily made logger holder under its minified name: a = the logger factory.
package G3;

public final class P4_2 {
    public static E3.s_2 a;
}
