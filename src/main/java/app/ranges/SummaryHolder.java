/*
 * Exposes a Compose state whose value is the RangeStore held in summary, which starts with null
 * fields and the empty RangeSet and ExtraRanges; getValue reads it through summary.
 */
package app.ranges;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.extras.ExtraRanges;
import app.summary.RangeSet;
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel;

import t0.O_2;
import t0.d_2;

public final class SummaryHolder implements State {
    public CartesianChartModel summarySource;
    public final MutableState<RangeStore> summary = d_2.K(new RangeStore(null, null, RangeSet.EMPTY, ExtraRanges.EMPTY), O_2.O);

    @Override
    public final Object getValue() {
        return summary.getValue();
    }
}
