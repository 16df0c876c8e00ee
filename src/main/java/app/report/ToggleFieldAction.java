package app.report;

/**
 * Kind 0 draws showFilterBar and every other kind SwitchRow; label, checked and onChange are
 * passed to either one as stored.
 */
public final class ToggleFieldAction implements b5.e_2 {
    public final int kind;
    public final String label;
    public final boolean checked;
    public final b5.c_2 onChange;
    public final int changed;

    public ToggleFieldAction(String label, boolean checked, b5.c_2 onChange, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.checked = checked;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        t0.o_2 composer = (t0.o_2) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                InventoryReportKt.showFilterBar(this.label, this.checked, this.onChange, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
            default:
                ProductScreens.SwitchRow(this.label, this.checked, this.onChange, composer, t0.d_2.V(this.changed | 1));
                return O4.F_2.a;
        }
    }
}
