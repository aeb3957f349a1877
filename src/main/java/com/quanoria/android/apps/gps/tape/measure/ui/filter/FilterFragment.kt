/*
 * Inflates the form binding and binds it to a FilterViewModelImpl scoped to this fragment.
 * onViewReady then fills the inputs once from the current state and sends every edit back through
 * setFilters. The date buttons open a picker whose answer comes back as a fragment result keyed
 * FilterDateFrom or FilterDateTo. Two collectors close the loop: one mirrors the dates onto the
 * buttons, and the other waits for the applied filters, posts them and navigates up.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.MeasureFormBinding
import app.dialog2.BaseDialog
import app.dialogs.DatePickResultHandler
import app.dialogs.DatePickerFragment
import app.navigation.NavigationKey
import com.quanoria.android.apps.gps.tape.measure.R
import filter.FilterFragmentBase
import filter.FilterViewModelBase
import filter.model.FilterState
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * The saved list's filter screen: the form (search phrase, displacement and segment-count ranges,
 * date range) edits the view model's FilterState; "show results" applies it and hands the filters
 * back to the saved list under "FilterViewResult".
 */
class FilterFragment : FilterFragmentBase<FilterViewModelBase>() {

    /**
     * Set in onCreateView, so anything that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDB: MeasureFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDB = MeasureFormBinding.inflate(inflater, container, false).apply {
            // ViewModelProvider(this) ties the view model to this fragment, so it outlives
            // configuration changes, and the binding holds the same instance that getViewModel
            // returns.
            setViewModel(ViewModelProvider(this@FilterFragment)[FilterViewModelImpl::class.java])
            // The layout's bindings need a lifecycle owner to update, and this uses the view's
            // lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        return viewDB.root
    }

    /**
     * Throws if called before onCreateView has put a view model into the binding.
     */
    override fun getViewModel(): FilterViewModelBase = requireNotNull(viewDB.viewModel)

    override fun getNavigationKey(): NavigationKey = NavigationKey.NavigationRequest("FilterView")

    /**
     * Read again on every access, so each copy starts from the latest state and not from one
     * captured earlier.
     */
    private val state: FilterState get() = viewModel.filters.value as FilterState

    override fun onViewReady(savedInstanceState: Bundle?) {
        with(viewDB) {
            // The text is filled before the listeners are attached, so setting the initial values
            // does not call setFilters.
            searchInput.setText(state.search)
            nameInput.setText(state.displacementFrom)
            valueInput.setText(state.displacementTo)
            valueInput2.setText(state.numberOfSegmentsFrom)
            inputField.setText(state.numberOfSegmentsTo)
            // Every listener rebuilds all five text fields from the inputs, so one copy covers an
            // edit to any of them; copy keeps the dates as they are.
            listOf(searchInput, nameInput, valueInput, valueInput2, inputField).forEach {
                it.doAfterTextChanged {
                    viewModel.setFilters(state.copy(
                        search = searchInput.text.toString(),
                        displacementFrom = nameInput.text.toString(),
                        displacementTo = valueInput.text.toString(),
                        numberOfSegmentsFrom = valueInput2.text.toString(),
                        numberOfSegmentsTo = inputField.text.toString()))
                }
            }
            // dateFrom and dateTo show the chosen dates (or the min/max labels) and open the picker.
            primaryButton.setOnClickListener { pickDate("FilterDateFrom", state.dateFrom) }
            tertiaryButton.setOnClickListener { pickDate("FilterDateTo", state.dateTo) }
            secondaryButton.setOnClickListener {
                // Resets both dates to the min and max labels, which applyFilters treats as open
                // ends because they do not parse as dates.
                viewModel.setFilters(state.copy(dateFrom = getString(R.string.min), dateTo = getString(R.string.max)))
            }
            // This only computes the results; the results collector below closes the screen.
            showResultsButton.setOnClickListener { viewModel.applyFilters() }
        }
        // The picked value is stored as its toString. pickDate and applyFilters later try to parse
        // that text as a LocalDate, and text that does not parse counts as no date.
        BaseDialog.DialogHelper.setFragmentResultListener(this, "FilterDateFrom",
            DatePickResultHandler { viewModel.setFilters(state.copy(dateFrom = it.toString())) })
        BaseDialog.DialogHelper.setFragmentResultListener(this, "FilterDateTo",
            DatePickResultHandler { viewModel.setFilters(state.copy(dateTo = it.toString())) })
        // Only the dates are mirrored onto the buttons; the text inputs are not rewritten here, so
        // typing is never overwritten.
        collectFlow(viewModel.filters) { filters, _ ->
            viewDB.primaryButton.text = (filters as FilterState).dateFrom
            viewDB.tertiaryButton.text = filters.dateTo
        }
        // results stays null until applyFilters runs, so the screen closes only after an apply.
        collectFlow(viewModel.results) { results, _ ->
            if (results != null) {
                // Copied into an ArrayList because a Bundle has no set type; the list follows the
                // set's iteration order.
                setFragmentResult("FilterViewResult", bundleOf("filters" to ArrayList(results as Set<*>)))
                findNavController().navigateUp()
            }
        }
    }

    /** The date picker, starting at the field's date or today. */
    private fun pickDate(key: String, current: String) {
        // Text that is not a date, such as the min or max label, falls back to today in the
        // device's time zone.
        val date = runCatching { LocalDate.parse(current) }.getOrElse { Clock.System.todayIn(TimeZone.currentSystemDefault()) }
        DatePickerFragment().apply {
            arguments = bundleOf("year" to date.year, "month" to date.month, "dayOfMonth" to date.dayOfMonth)
            showDialog(parentFragmentManager, viewLifecycleOwner, key)
        }
    }
}
