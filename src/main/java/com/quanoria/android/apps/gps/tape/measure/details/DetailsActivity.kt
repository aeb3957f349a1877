/*
 * Opens a measurement summary passed in the launching intent: it loads the full summary from the
 * repository, hands it to the presenter and shows the presenter's fragment. Back presses consult
 * the presenter for unsaved changes, but only after the fragment has loaded, because the flag
 * fragmentLoaded is set just after the fragment transaction. If the user confirms saving, the save
 * finishes inside the task before navigation continues.
 */
package com.quanoria.android.apps.gps.tape.measure.details

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.App
import lib.shared.android.apps.common.ads.AdManager
import lib.shared.android.apps.tape.measure.feature.base.BaseActivity
import lib.shared.android.apps.tape.measure.feature.base.launchTask
import lib.shared.android.apps.tape.measure.feature.data.model.summary.MeasurementSummary
import lib.shared.android.apps.tape.measure.feature.details.SummaryPresenter
import lib.shared.android.apps.tape.measure.feature.details.SummaryPresenterContract
import lib.shared.android.apps.tape.measure.feature.dialog.UnsavedChangesDialog
import lib.shared.android.apps.tape.measure.feature.dialog.model.DialogTexts

class DetailsActivity : BaseActivity() {

    /**
     * Looked up on each access, so it resolves only after setContentView in onCreate.
     */
    override val loader: ContentLoadingProgressBar
        get() = findViewById(R.id.detailsLayoutLoader)

    override val supportsAds: Boolean
        get() = true

    private val summaryPresenter: SummaryPresenterContract = SummaryPresenter()
    override val adHelper: AdManager = AdManager.create(this, R.id.adContainer)

    /**
     * Stays false when the extras or the loaded summary are missing, so back then leaves without
     * asking the presenter.
     */
    private var fragmentLoaded = false

    override fun onBackPressed() {
        when {
            // Ask before leaving while the loaded summary has unsaved changes
            fragmentLoaded && summaryPresenter.hasUnsavedChanges() -> {
                // Both dialog buttons route here; with save true, saveChanges runs first and the
                // back navigation waits for it within the same task.
                val onDecision: (Boolean) -> Unit = { save ->
                    launchTask {
                        if (save) summaryPresenter.saveChanges()
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                UnsavedChangesDialog(
                    this@DetailsActivity,
                    DialogTexts(
                        text = App.getString(R.string.youHaveUnsavedChanges, null),
                        aggressive = App.getString(R.string.yes, null),
                        passive = App.getString(R.string.abort, null),
                        cancel = App.getString(R.string.cancel, null)
                    ),
                    aggressive = { onDecision(true) },
                    passive = { onDecision(false) }
                )
            }
            else -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.details_layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        launchTask {
            // If this extra is absent, the task returns and the screen stays without a fragment.
            val summaryView = intent.extras?.getParcelable<MeasurementSummary>("measurementSummaryView") ?: return@launchTask
            // A null title falls back to the localized default string.
            title = summaryView.title ?: App.getString(R.string.myLocalization, null)
            val summary = App.repository().loadSummary(summaryView) ?: return@launchTask
            // The summary is set before getFragment, so the fragment is requested only once data
            // exists.
            summaryPresenter.setSummary(summary)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, summaryPresenter.getFragment())
                .commit()
            fragmentLoaded = true
        }
    }
}
