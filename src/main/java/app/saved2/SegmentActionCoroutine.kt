/*
 * Handles a button press on a saved segment: it first may show an interstitial ad, then logs an
 * event through FirebaseManager and acts on the segment according to the pressed button's id.
 */
package app.saved2

import androidx.annotation.IdRes
import app.firebase.FirebaseManager
import app.measure.Segment
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed.SavedDetailedFragment

suspend fun handleSegmentAction(
    fragment: SavedDetailedFragment,
    @IdRes actionId: Int,
    segment: Segment
) {
    fragment.advertViewer.showInterstitialAdIfNeeded()
    if (actionId == R.id.zoomButton) {
        FirebaseManager.defaults.logSimpleEvent("DetailsZoomSegmentClick")
        fragment.segmentSelector.removeSegment(segment)
    }
    else if (actionId == R.id.removeButton) {
        FirebaseManager.defaults.logSimpleEvent("DetailsRemoveSegmentClick")
        fragment.viewModel.removeSegment(segment)
    }
}
