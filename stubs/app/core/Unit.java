// Stands for kotlin.Unit: INSTANCE is the one Unit object.
package app.core;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
