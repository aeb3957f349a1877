package app.saved

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import app.firebase.FirebaseManager
import app.measure.util.logFailure
import app.measure.util.navigateSafely
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment

private suspend fun SavedMeasurementView.Binding.savedItemSelected(
    fragment: SavedFragment,
    view: View,
) {
    // The listener uses the item read here, even if the binding's item changes later.
    val item = item

    fragment.advertViewer.showInterstitialAdIfNeeded()

    val popupThreeDots = PopupMenu(view.context, view)
    popupThreeDots.menuInflater.inflate(R.menu.saved_more_menu, popupThreeDots.menu)

    popupThreeDots.gravity = Gravity.START
    popupThreeDots.setOnMenuItemClickListener {
        when (it.itemId) {
            R.id.savedMoreMenuEdit -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "EditDataClick")
                // When an ad may show, editing goes through a coroutine; otherwise the item is
                // emitted under the "data" key.
                if (fragment.advertViewer.shouldShowAd(null)) {
                    fragment.viewModel.launch {
                        fragment.openEdiScreen(item)
                    }
                } else {
                    fragment.savedViewModel.emit(bundleOf("data" to item))
                }
            }

            R.id.savedMoreMenuRename -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "RenameDataClick")
                fragment.savedViewModel.renameItem(item)
            }

            R.id.savedMoreMenuExport -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "ExportDataClick")
                if (fragment.subscriptionManager.isPremium()) {
                    // A null item exports an empty list.
                    fragment.savedViewModel.exportItems(listOfNotNull(item))
                } else {
                    // Non-premium users are sent to subscriptions instead.
                    fragment.navigateSafely(
                        R.id.navigation_subscriptions,
                        fragment.subscriptionManager.navigationArgs(),
                    )
                }
            }

            R.id.savedMoreMenuDelete -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "DeleteDataClick")
                fragment.savedViewModel.deleteItem(item)
            }
        }
        // Every click counts as handled, including unmatched ids.
        true
    }
    // A failure to show the menu is logged, not thrown.
    runCatching {
        popupThreeDots.show()
    }.logFailure()
}
