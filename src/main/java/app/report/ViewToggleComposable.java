/*
 * Composable callback that draws a single icon for switching between table and list views. The
 * captured boolean picks both the icon and its description, and the tint comes from the value the
 * Composer supplies for ColorLocal.INSTANCE. When the incoming int and the Composer allow it, the
 * call skips drawing and leaves the group as it was.
 */
package app.report;

import kotlin.jvm.functions.Function2;
import core.Unit;
import icons.ViewListIcon;
import icons.TableIcon;
import widgets.IconDefaults;
import widgets.AppColors;
import widgets.ColorLocal;
import androidx.compose.runtime.Composer;

public final class ViewToggleComposable implements Function2 {
    public final int $r8$classId;
    public final boolean $isTableView;

    public ViewToggleComposable(int i, boolean z) {
        this.$r8$classId = i;
        this.$isTableView = z;
    }

    @Override // callback.ComposableLambda
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two bits equal 2 and the composer reports skipping. For example,
        // 2 & 3 = 2 can skip, while 3 & 3 = 3 always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both branches draw the same icon, so $r8$classId does not change the result.
            switch (this.$r8$classId) {
                case 0:
                    // When $isTableView is true, the code shows ViewListIcon with "Switch to list
                    // view". When it is false, it shows TableIcon with "Switch to table view".
                    IconDefaults.Icon(this.$isTableView ? ViewListIcon.getIcon() : TableIcon.getIcon(), this.$isTableView ? "Switch to list view" : "Switch to table view", null, AppColors.value(composer.consume(ColorLocal.INSTANCE)), composer, 0, 4);
                    break;
                default:
                    IconDefaults.Icon(this.$isTableView ? ViewListIcon.getIcon() : TableIcon.getIcon(), this.$isTableView ? "Switch to list view" : "Switch to table view", null, AppColors.value(composer.consume(ColorLocal.INSTANCE)), composer, 0, 4);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
