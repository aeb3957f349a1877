/*
 * Builds and shows the more-options popup for a saved measurement row, after possibly showing an
 * interstitial ad. Each handled choice logs an analytics event first. Edit opens the edit screen
 * through the view model's loader, or a locked-feature dialog. Rename and delete open dialogs.
 * Export opens the export dialog, or navigates to subscriptions. The public entry finds the
 * hosting SavedFragment from the view and passes it in.
 */
package app.saved

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.findFragment
import androidx.core.os.bundleOf
import app.firebase.FirebaseManager
import app.measure.util.logFailure
import app.measure.util.navigateSafely
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment
import app.dialog.DialogNavigator
import model.SavedMeasurementView

private suspend fun SavedMeasurementView.savedItemSelected(
    fragment: SavedFragment,
    view: View,
) {
    val item = measurement

    // Runs before the menu is built, so every row tap reaches the ad check whether or not an
    // option is picked.
    fragment.advertViewer.showInterstitialAdIfNeeded()

    val popupThreeDots = PopupMenu(view.context, view)
    popupThreeDots.menuInflater.inflate(R.menu.saved_more_menu, popupThreeDots.menu)

    popupThreeDots.gravity = Gravity.START
    popupThreeDots.setOnMenuItemClickListener {
        when (it.itemId) {
            R.id.savedMoreMenuEdit -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "EditDataClick")
                // When shouldShowAd returns false, the item goes to the locked-feature dialog in a
                // bundle under the key "data".
                if (fragment.advertViewer.shouldShowAd(null)) {
                    fragment.viewModel.launchWithLoader {
                        fragment.openEdiScreen(item)
                    }
                } else {
                    fragment.dialogManager.createLockedFeatureDialog(bundleOf("data" to item))
                }
            }

            R.id.savedMoreMenuRename -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "RenameDataClick")
                fragment.dialogManager.createRenameDialog(item)
            }

            R.id.savedMoreMenuExport -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "ExportDataClick")
                if (fragment.billingHelper.isBillingReady()) {
                    // listOfNotNull yields an empty list for a null measurement and a one-item
                    // list otherwise.
                    fragment.dialogManager.createExportDialog(listOfNotNull(item))
                } else {
                    fragment.navigateSafely(
                        R.id.navigation_subscriptions,
                        fragment.billingHelper.purchaseExtras,
                    )
                }
            }

            R.id.savedMoreMenuDelete -> {
                FirebaseManager.logSimpleEvent(FirebaseManager.Screen.SAVED, "DeleteDataClick")
                fragment.dialogManager.createDeleteMeasurementDialog(item)
            }
        }
        // Returning true marks every click as handled, even ids no branch matches.
        true
    }
    // A failure to show the popup is logged instead of thrown.
    runCatching {
        popupThreeDots.show()
    }.logFailure()
}

/**
 * The item menu of a saved measurement (open, rename, export one, delete), anchored at the row's
 * more button; its actions open this navigator's dialogs for the item.
 */
suspend fun DialogNavigator.showItemMenu(view: View, item: SavedMeasurementView) =
    item.savedItemSelected(view.findFragment<SavedFragment>(), view)
