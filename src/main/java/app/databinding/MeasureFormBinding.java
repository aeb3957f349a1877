/*
 * Abstract data-binding holder for fragment_filter, with thirteen views and a FilterViewModelBase
 * variable. The field names do not match the layout ids they receive. MeasureFormBindingImpl fills
 * them from slots mapped to the date, displacement, segment-count and search views. Its bindings
 * drive only the visibility of divider.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import filter.FilterViewModelBase;

import androidx.databinding.ViewDataBinding;

public abstract class MeasureFormBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX_0 = 0;
    /**
     * MeasureFormBindingImpl.executeBindings reads this to reach the loader-state flow. It stays
     * null until setViewModel stores a value.
     */
    public FilterViewModelBase viewModel;
    /**
     * Receives the dateFrom view. secondaryButton gets dateResetButton and tertiaryButton gets
     * dateTo.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    /**
     * Receives displacementFrom. valueInput gets displacementTo and labelText gets the
     * displacement title.
     */
    public final TextInputEditText nameInput;
    public final MaterialTextView labelText;
    public final TextInputEditText valueInput;
    /**
     * Receives loadingView, whose visibility follows the view model's loader state.
     */
    public final View divider;
    /**
     * Receives numberOfSegmentsFrom. inputField gets numberOfSegmentsTo and resultLabel gets the
     * segments title.
     */
    public final TextInputEditText valueInput2;
    public final MaterialTextView resultLabel;
    public final TextInputEditText inputField;
    public final ConstraintLayout rootLayout;
    public final TextInputEditText searchInput;
    public final MaterialButton showResultsButton;

    public MeasureFormBinding(Object bindingComponent, View root, MaterialButton primaryButton,
            MaterialButton secondaryButton, MaterialButton tertiaryButton, TextInputEditText nameInput,
            MaterialTextView labelText, TextInputEditText valueInput, View divider, TextInputEditText valueInput2,
            MaterialTextView resultLabel, TextInputEditText inputField, ConstraintLayout rootLayout,
            TextInputEditText searchInput, MaterialButton showResultsButton) {
        // Reserves one observable-field slot, which holds the loader-state StateFlow.
        super(bindingComponent, root, 1);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.nameInput = nameInput;
        this.labelText = labelText;
        this.valueInput = valueInput;
        this.divider = divider;
        this.valueInput2 = valueInput2;
        this.resultLabel = resultLabel;
        this.inputField = inputField;
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.showResultsButton = showResultsButton;
    }

    public abstract void setViewModel(FilterViewModelBase viewModel);

    public static MeasureFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_filter, container, attachToParent, null);
    }
}
