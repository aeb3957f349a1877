/*
 * Requests Bluetooth permission, then either warns that no external device is configured or, while
 * the fragment is attached, shows a single-choice dialog of the configured device names, reusing
 * one already registered under the same tag.
 */
package app.wear

import androidx.core.os.bundleOf
import app.dialogs.SingleChoiceDialogFragment
import app.ui.ext.getStringResource
import app.ui.ext.showInfoMessage
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment

suspend fun SettingsFragment.displayPairedDevices() {
    bluetoothHelper.requestPermission()
    // A null list is handled like an empty one.
    val deviceNames = adsConfig.deviceNames ?: emptyList()
    if (deviceNames.isEmpty()) {
        showInfoMessage(getStringResource(R.string.externalDeviceWarning))
    } else {
        val bundle = bundleOf(
            "title" to getStringResource(R.string.externalDevice),
            "items" to ArrayList(deviceNames)
        )
        if (isAdded) {
            val fragmentManager = parentFragmentManager
            // Falls back to the fragment itself when its view is not available
            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrDefault(this)
            val existingDialog =
                fragmentManager.findFragmentByTag("BluetoothDevicesNamesDialog") as SingleChoiceDialogFragment?
            if (existingDialog != null) {
                // The reused dialog keeps the arguments it was created with; the new bundle is not
                // applied to it.
                existingDialog.showDialog(fragmentManager, lifecycleOwner, "BluetoothDevicesNamesDialog")
            } else {
                // Created by reflection through its no-argument constructor, then given the bundle
                // before it is shown.
                SingleChoiceDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
                    arguments = bundle
                    showDialog(fragmentManager, lifecycleOwner, "BluetoothDevicesNamesDialog")
                }
            }
        }
    }
}
