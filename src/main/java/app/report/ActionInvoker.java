/*
 * Adapts a one-argument callback into a no-argument function by binding a product category: each
 * invoke passes the stored category to onConfirm and returns Unit.
 */
package app.report;

import app.cache.query.ProductCategoryEntity;
import app.core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int variant;
    public final Function1 onConfirm;
    public final ProductCategoryEntity category;

    public ActionInvoker(Function1 valueAction, ProductCategoryEntity productCategoryEntity, int variant) {
        this.variant = variant;
        this.onConfirm = valueAction;
        this.category = productCategoryEntity;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so any variant value, including ones other than 0,
        // forwards the category the same way.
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
