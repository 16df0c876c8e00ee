/*
 * Draws four labeled rows for one party inside a composition. The contact person and phone are
 * read from the party's JSON form, followed by the formatted balance and a status derived from the
 * stored amount. When the composer reports it can skip and the low change bits equal 2, it skips
 * the whole group instead.
 */
package app.report;

import app.cache.query.FinanceRecordEntity;
import app.dashboard.CheckoutScreens;
import app.dashboard.ComposeForms;
import app.graphics.ColorFactory;
import androidx.compose.runtime.Composer;
import app.text.StringUtils;
import app.theme.AppColors;
import app.theme.ColorLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows contact, phone, balance and status rows for a party.
 */
public final class ContactBalanceContent implements Function2 {
    public final double amount;
    public final FinanceRecordEntity party;

    public ContactBalanceContent(FinanceRecordEntity party, double amount) {
        this.party = party;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A blank value is shown as "-", so the row always has some text.
            String contact = ComposeForms.firstNonBlankString(ComposeForms.toJsonObject(this.party), "contact_person");
            ComposeForms.LabeledValueRow(
                    6,
                    12,
                    0L,
                    "Contact",
                    StringUtils.isBlank(contact) ? "-" : contact,
                    composer,
                    false);
            String phone = ComposeForms.firstNonBlankString(ComposeForms.toJsonObject(this.party), "phone");
            ComposeForms.LabeledValueRow(
                    6,
                    12,
                    0L,
                    "Phone",
                    StringUtils.isBlank(phone) ? "-" : phone,
                    composer,
                    false);
            String balText = CheckoutScreens.formatCurrency(this.amount);
            // This group wraps only the color choice because only one branch reads
            // ColorLocal.current. Keeping that read inside a replaceable group lets the branch
            // flip between recompositions without disturbing the slots of the surrounding rows.
            composer.startReplaceableGroup(-899128208);
            // Only a strictly positive amount takes the theme color; zero and negative amounts use
            // the fixed color constant.
            boolean positive = this.amount > 0.0;
            long balColor = positive
                    ? AppColors.color(composer.consume(ColorLocal.current))
                    : ColorFactory.fromLong(0xFF16A34AL);
            composer.endReplaceableGroup();
            ComposeForms.LabeledValueRow(
                    390,
                    0,
                    balColor,
                    "Current Balance",
                    balText,
                    composer,
                    true);
            // Uses the same threshold as the color: 150.0 shows "To Pay", while 0.0 and -20.0 both
            // show "Cleared / Advance".
            String status = this.amount > 0.0 ? "To Pay" : "Cleared / Advance";
            ComposeForms.LabeledValueRow(
                    6,
                    12,
                    0L,
                    "Status",
                    status,
                    composer,
                    false);
        }
        return Unit.INSTANCE;
    }
}
