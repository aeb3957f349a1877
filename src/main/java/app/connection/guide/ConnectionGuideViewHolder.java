/*
 * Binds one LocationProblemView to a guide row: the description text, which of the fix button,
 * solved indicator and loader are visible, and the indicator's icon and tint. All of these follow
 * the row's ProblemStatus, and getItemViews returns only the fix button.
 */
package app.connection.guide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.model.LocationProblemView;
import app.model.ProblemStatus;

import app.ui.binding2.FixStatusBinding;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ui.list.ItemViewHolder;

public final class ConnectionGuideViewHolder extends ItemViewHolder<LocationProblemView> {
    public final FixStatusBinding binding;

    public ConnectionGuideViewHolder(FixStatusBinding fixStatusBinding) {
        super(fixStatusBinding.getRoot());
        this.binding = fixStatusBinding;
    }

    @Override
    public final View[] getItemViews() {
        Button fixButton = this.binding.fixButton;
        Intrinsics.checkNotNullExpressionValue(fixButton, "fixButton");
        return new View[]{fixButton};
    }

    @Override
    public final void bind(LocationProblemView data) {
        Intrinsics.checkNotNullParameter(data, "data");
        LocationProblemView data2 = (LocationProblemView) data;
        FixStatusBinding fixStatusBinding = this.binding;
        Context context = fixStatusBinding.getRoot().getContext();
        fixStatusBinding.description.setText(data2.description);
        Button fixButton = fixStatusBinding.fixButton;
        Intrinsics.checkNotNullExpressionValue(fixButton, "fixButton");
        ProblemStatus state = data2.state;
        // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE; INVISIBLE keeps the view's space,
        // so the row layout does not shift between states. The fix button shows only for Bad.
        fixButton.setVisibility(state != ProblemStatus.Bad ? 4 : 0);
        ImageView solvedIndicator = fixStatusBinding.solvedIndicator;
        Intrinsics.checkNotNullExpressionValue(solvedIndicator, "solvedIndicator");
        // The solved indicator and its loader are exact opposites: while Fixing the loader shows
        // and the indicator is hidden, and in every other state the reverse.
        solvedIndicator.setVisibility(state == ProblemStatus.Fixing ? 4 : 0);
        View solvedIndicatorLoader = fixStatusBinding.solvedIndicatorLoader;
        Intrinsics.checkNotNullExpressionValue(solvedIndicatorLoader, "solvedIndicatorLoader");
        solvedIndicatorLoader.setVisibility(state != ProblemStatus.Fixing ? 4 : 0);
        // Picked by the status ordinal: 0 gives the check icon in green, 1 and 2 the new_releases
        // icon in red, and 3 the same icon in orange. A status with an ordinal above 3 makes bind
        // throw NoWhenBranchMatchedException.
        Pair iconAndColor = switch (state.ordinal()) {
            case 0 -> new Pair<>(R.drawable.ic_baseline_check_circle_24, R.color.green_500);
            case 1 -> new Pair<>(R.drawable.ic_baseline_new_releases_24, R.color.red_500);

            case 2 -> new Pair<>(R.drawable.ic_baseline_new_releases_24, R.color.red_500);

            case 3 -> new Pair<>(R.drawable.ic_baseline_new_releases_24, R.color.orange_500);
            default -> throw new NoWhenBranchMatchedException();
        };

        // The color resource is resolved against the row's context and applied as a tint over the
        // chosen icon.
        int color = ContextCompat.getColor(context, ((Number) iconAndColor.getSecond()).intValue());
        solvedIndicator.setImageResource(((Number) iconAndColor.getFirst()).intValue());
        ImageViewCompat.setImageTintList(solvedIndicator, ColorStateList.valueOf(color));
    }
}
