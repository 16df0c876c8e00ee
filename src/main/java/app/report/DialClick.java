/*
 * Copies a category entity's name into a mutable state holder when invoked. Both variants write
 * getName() into nameState. The default variant reads the name first and then a static field of
 * ProductScreens before the write.
 */
package app.report;

import app.cache.query.ProductCategoryEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;
import androidx.compose.runtime.MutableState;

public final class DialClick implements Function0 {
    public final ProductCategoryEntity device;
    public final MutableState nameState;
    public final int variant;

    /**
     * The entity and state are captured here, but the name is read only when invoke runs, not at
     * construction.
     */
    public DialClick(ProductCategoryEntity productCategoryEntity, MutableState mutableState, int i) {
        this.variant = i;
        this.device = productCategoryEntity;
        this.nameState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.nameState;
        ProductCategoryEntity productCategoryEntity = this.device;
        switch (this.variant) {
            case 0:
                mutableState.setValue(productCategoryEntity.getName());
                break;
            default:
                String str = productCategoryEntity.getName();
                // ensures ProductScreens is initialized
                LinkedHashMap linkedHashMap = ProductScreens.itemTypes;
                mutableState.setValue(str);
                break;
        }
        return unit;
    }
}
