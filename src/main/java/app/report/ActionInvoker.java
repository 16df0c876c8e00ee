package app.report;

import app.cache.query.ProductCategoryEntity;
import app.core.Unit;
import app.functions.Action;
import app.functions.ValueAction;

public final class ActionInvoker implements Action {
    public final int variant;
    public final ValueAction onConfirm;
    public final ProductCategoryEntity category;

    public ActionInvoker(ValueAction valueAction, ProductCategoryEntity productCategoryEntity, int variant) {
        this.variant = variant;
        this.onConfirm = valueAction;
        this.category = productCategoryEntity;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing: pass the captured category to onConfirm and return
        // Unit. The variant value never changes the behavior.
        switch (this.variant) {
            case 0:
                this.onConfirm.invoke(this.category);
                return Unit.INSTANCE;
            default:
                this.onConfirm.invoke(this.category);
                return Unit.INSTANCE;
        }
    }
}
