/*
 * Composable callback that carries one of two row layouts in shared untyped fields. Each
 * constructor fixes $r8$classId and fills the fields with matching types: strings and an icon for
 * infoRow, or a category and two Function1 values for CategoryCard. invoke casts the fields back
 * by that id, so a field's meaning depends on which constructor built the object.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.vector.ImageVector;
import core.Unit;
import androidx.compose.runtime.Composer;
import runtime.ComposeUpdater;
import app.cache.query.ProductCategoryEntity;
import app.dashboard.ManagementScreensKt;

public final class SlotComposable implements Function2 {
    public final int $r8$classId;
    public final Object $category;
    public final int $tag$endRow;
    public final int $tag$settlement;
    public final Object $value;
    public final Object $valueTextStyle;

    /**
     * Fixes classId 0. $tag$settlement is the flags source and $tag$endRow is passed as a trailing
     * int.
     */
    public SlotComposable(String str, String str2, ImageVector iconPainter, int i, int i2) {
        this.$r8$classId = 0;
        this.$category = str;
        this.$value = str2;
        this.$valueTextStyle = iconPainter;
        this.$tag$settlement = i;
        this.$tag$endRow = i2;
    }

    /**
     * Fixes classId 1, and the two int fields swap roles: $tag$endRow becomes the flags source and
     * $tag$settlement is an ordinary int argument to CategoryCard.
     */
    public SlotComposable(ProductCategoryEntity productCategoryEntity, int i, Function1 valueAction, Function1 valueAction2, int i2) {
        this.$r8$classId = 1;
        this.$category = productCategoryEntity;
        this.$tag$settlement = i;
        this.$value = valueAction;
        this.$valueTextStyle = valueAction2;
        this.$tag$endRow = i2;
    }

    @Override // callback.ComposableLambda
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Flags are computed inside each branch because the two variants take them from different
        // fields. For example, classId 1 with $tag$endRow 2 gives updateChangedFlags(3).
        if (this.$r8$classId != 0) {
            int changedFlags = ComposeUpdater.updateChangedFlags(this.$tag$endRow | 1);
            ManagementScreensKt.CategoryCard((ProductCategoryEntity) this.$category, this.$tag$settlement, (Function1) this.$value, (Function1) this.$valueTextStyle, composer, changedFlags);
        } else {
            int changedFlags = ComposeUpdater.updateChangedFlags(this.$tag$settlement | 1);
            InventoryReportKt.infoRow((String) this.$category, (String) this.$value, (ImageVector) this.$valueTextStyle, composer, changedFlags, this.$tag$endRow);
        }
        return Unit.INSTANCE;
    }
}
