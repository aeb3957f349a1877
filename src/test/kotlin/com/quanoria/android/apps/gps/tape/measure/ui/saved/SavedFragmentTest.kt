/*
 * Drives the Saved tab end to end under Robolectric. Each test starts MainActivity, switches to
 * the tab and saves two measurements through the tab's own data manager. It then acts on the
 * screen as a user would, through menu items, row popups and dialogs. The helpers share the
 * activity and controller fields, so openSavedTab must run first in every test, and close then
 * shuts the app and drops the process-wide database. Work moves between the main looper and
 * background threads, so every action is followed by idle(), and results are read from laid-out
 * RecyclerView rows or from the adapter's items.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.location.LatLng2
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SortType
import app.measure.SyncState
import app.saved.SavedItemViewHolder
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity
import com.quanoria.android.apps.gps.tape.measure.ui.StartedApp
import com.quanoria.android.apps.gps.tape.measure.ui.closeApp
import com.quanoria.android.apps.gps.tape.measure.ui.filter.FilterFragment
import com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed.SavedDetailedFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import androidx.lifecycle.lifecycleScope
import ads.tracking.Registry
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.Duration

/** The Saved tab as the program starts it: App, MainActivity, the tab, measurements saved through its data manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, instrumentedPackages = ["stubserver"])
class SavedFragmentTest {
    private lateinit var activity: MainActivity

    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun close() {
        controller.closeApp()
        // The database is the process's one instance; the next test's App starts with an empty one.
        MeasurementDatabase.instance?.close()
        MeasurementDatabase.instance = null
    }

    /**
     * Alternates 30 times between moving the main looper 10 ms of virtual time ahead and a real 5
     * ms sleep. Work finished on background threads can then post back and be handled. One call
     * costs about 150 ms of real time.
     */
    private fun idle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    /**
     * Every segment starts at 52.0, 21.0 and runs north by the given number of degrees of
     * latitude. [day] sets the day of the month for both timestamps, so a larger day is newer. One
     * degree of latitude is about 111.2 km, so 0.001 is about 111 m.
     */
    private fun measurement(id: String, name: String, day: Int, vararg lengthsInDegrees: Double) =
        SavedMeasurementWithSegments(id, name, Instant.parse("2024-05-%02dT10:00:00Z".format(day)), Instant.parse("2024-05-%02dT10:00:00Z".format(day)),
            SyncState.NotSynced.INSTANCE, lengthsInDegrees.map { Segment(LatLng2(52.0, 21.0), LatLng2(52.0 + it, 21.0), Instant.parse("2024-05-01T10:00:00Z")) })

    /**
     * The fragment shown by the nav host inside fragmentContainer. Both lookups throw if nothing
     * is there, so this is only valid once the activity is set up.
     */
    private fun current(): Fragment = requireNotNull(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer))
        .childFragmentManager.primaryNavigationFragment!!

    /** Starts the app on the Saved tab with Garden (1 segment) and Field (2 segments) saved. */
    private fun openSavedTab(): SavedFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        activity.findViewById<View>(R.id.navigation_saved).performClick()
        idle()
        val fragment = current() as SavedFragment
        // The measurements are added after the tab is open, so the list must pick up the change.
        // Garden is older (day 1) and shorter: one segment of 0.001°. Field is newer (day 2) and
        // longer: two segments of 0.002°.
        runBlocking { fragment.dataManager.create(arrayListOf(measurement("a", "Garden", 1, 0.001), measurement("b", "Field", 2, 0.002, 0.002))) }
        idle()
        return fragment
    }

    /** Lays the list out on a 1080 x 1920 screen. */
    private fun SavedFragment.layOut() = viewDB.recyclerView.apply {
        // Without an exact measure and layout pass, the RecyclerView under Robolectric has no
        // child views, so names() and itemMenu would find no rows.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The names the rows on screen show, top to bottom. */
    private fun SavedFragment.names() = layOut().let { list ->
        list.children.map { (list.getChildViewHolder(it) as SavedItemViewHolder).binding.mSegmentsValue.text.toString() }.toList()
    }

    /**
     * Dialogs are looked up by tag in the current fragment's parent FragmentManager. This throws
     * if the tagged fragment is not a DialogFragment or its dialog is not created yet.
     */
    private fun dialog(tag: String): Dialog = requireNotNull((current().parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog)

    /**
     * Clicks one button of the tagged AlertDialog, the positive one unless told otherwise, then
     * lets the result settle.
     */
    private fun press(tag: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
        (dialog(tag) as AlertDialog).getButton(button).performClick()
        idle()
    }

    /** Opens the item menu of the row at [position] and picks [itemId]. */
    private fun SavedFragment.itemMenu(position: Int, itemId: Int) {
        // The view holder is null unless the row is laid out on screen, hence the layOut call;
        // requireNotNull turns a missing row into a clear failure.
        requireNotNull(layOut().findViewHolderForAdapterPosition(position)).itemView.findViewById<View>(R.id.moreButton).performClick()
        idle()
        // The item menu (appcompat's PopupMenu) lists its items in a popup window, in the menu's order.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // Turns the menu item id into its position in the popup list. This list must follow the
        // menu's order, and an id not in it gives -1.
        val position = listOf(R.id.savedMoreMenuEdit, R.id.savedMoreMenuRename, R.id.savedMoreMenuExport, R.id.savedMoreMenuDelete).indexOf(itemId)
        (popup.contentView as? ListView ?: popup.contentView.findViewById(android.R.id.list) as ListView).performItemClick(null, position, 0)
        idle()
    }

    @Test
    fun listShowsTheMeasurementsWithTotalsSortedByEachSortType() {
        val fragment = openSavedTab()
        // mapOf keeps insertion order, so SizeDesc is the last sort applied. That is why the
        // totals below come in Field, Garden order.
        val expected = mapOf(SortType.AToZ to listOf("Field", "Garden"), SortType.ZToA to listOf("Garden", "Field"),
            SortType.NewToOld to listOf("Field", "Garden"), SortType.OldToNew to listOf("Garden", "Field"),
            SortType.SizeAsc to listOf("Garden", "Field"), SortType.SizeDesc to listOf("Field", "Garden"))
        for ((type, names) in expected) {
            // Each round opens the sort dialog and checks the row at the SortType's ordinal, which
            // relies on the dialog listing the types in enum order. It then confirms with the
            // positive button.
            fragment.onMenuItemSelected(R.id.savedMenuSort)
            idle()
            (dialog("SortDialog") as AlertDialog).listView.performItemClick(null, type.ordinal, type.ordinal.toLong())
            press("SortDialog")
            assertEquals(type.toString(), names, fragment.names())
        }
        // The test locale (US) starts in imperial units.
        assertEquals(listOf("1460 ft", "365 ft"), fragment.savedRecycleViewAdapter.items.map { it.totalDisplacement })
        assertEquals(listOf("2", "1"), fragment.savedRecycleViewAdapter.items.map { it.numberOfSegments })
    }

    @Test
    fun aFilterNarrowsTheList() {
        val fragment = openSavedTab()
        fragment.onMenuItemSelected(R.id.savedMenuFilter)
        idle()
        // The filter is its own destination, so current() now returns the FilterFragment. After
        // Show results the Saved tab is current again and is looked up anew.
        val filter = current() as FilterFragment
        // The lower-case "gard" still matches Garden, as the assertion below shows.
        filter.viewDB.searchInput.setText("gard")
        filter.viewDB.showResultsButton.performClick()
        idle()

        val saved = current() as SavedFragment
        assertEquals(listOf("Garden"), saved.names())
        // The title switches to the applied-filters text with a count of one.
        assertEquals(activity.getString(R.string.appliedNFilters, 1), saved.viewDB.titleText.text.toString())
    }

    @Test
    fun renameDeleteAndRemoveAllAfterConfirmation() {
        val fragment = openSavedTab()
        // Row positions depend on the current sort, so rows are found by name, and after the
        // rename the names are compared as a set.
        val garden = fragment.names().indexOf("Garden")
        fragment.itemMenu(garden, R.id.savedMoreMenuRename)
        dialog("RenameDialog").findViewById<EditText>(R.id.editText).setText("Orchard")
        press("RenameDialog")
        assertEquals(setOf("Field", "Orchard"), fragment.names().toSet())

        fragment.itemMenu(fragment.names().indexOf("Orchard"), R.id.savedMoreMenuDelete)
        // Deleting one row asks first; only the positive button in DeleteConfirmDialog removes it.
        press("DeleteConfirmDialog")
        assertEquals(listOf("Field"), fragment.names())

        fragment.onMenuItemSelected(R.id.savedMenuRemoveAll)
        idle()
        // Remove all is confirmed the same way, and the list ends empty.
        press("DeleteAllConfirmDialog")
        assertTrue(fragment.names().isEmpty())
    }

    @Test
    fun exportAllExportOneAndImportByAnUnpaidUserOpenThePaywall() {
        val fragment = openSavedTab()
        val navController = activity.navController
        for (action in listOf<() -> Unit>({ fragment.onMenuItemSelected(R.id.savedMenuExportKml) },
            { fragment.itemMenu(0, R.id.savedMoreMenuExport) }, { fragment.onMenuItemSelected(R.id.savedMenuImportKml) })) {
            action()
            idle()
            // For an unpaid user each of the three actions lands on a destination inside the
            // billing graph. Popping back to navigation_saved, not inclusive, returns to the Saved
            // tab before the next action.
            assertEquals(R.id.billing_lib_nav_graph, navController.currentDestination?.parent?.id)
            navController.popBackStack(R.id.navigation_saved, false)
            idle()
        }
        // No share chooser and no document picker was started (only the app start's permission request).
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), started.none { it == Intent.ACTION_CHOOSER || it == Intent.ACTION_OPEN_DOCUMENT })
        // No export file was written either: the my_files folder is missing or empty.
        assertTrue(File(activity.getExternalFilesDir(null), "my_files").listFiles().isNullOrEmpty())
    }

    /** Opens Garden for editing: the feature is locked, so through the rewarded advert the locked-feature dialog offers. */
    private fun openGardenDetail(fragment: SavedFragment): SavedDetailedFragment {
        // The user gives consent in the consent form (the stand-in's answer); the ads load.
        activity.lifecycleScope.launch {
            Registry.Instances.sharedInstance.updateConsentInfo(activity)
            Registry.Instances.sharedInstance.requestTracking(activity)
        }
        // Two seconds of virtual time let the consent and ad loading started above finish before
        // editing is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Editing is locked here, so this opens LockedFeatureDialog instead of the detail screen.
        fragment.itemMenu(fragment.names().indexOf("Garden"), R.id.savedMoreMenuEdit)
        // "Watch advert": the rewarded advert unlocks editing and the measurement opens.
        press("LockedFeatureDialog", DialogInterface.BUTTON_NEGATIVE)
        // Five virtual seconds let the rewarded advert play out and the detail screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idle()
        return current() as SavedDetailedFragment
    }

    /** Drags the segment's end (52.001, 21.0) on the map to 52.002, doubling its length. */
    private fun SavedDetailedFragment.dragEndPoint() {
        // The map arrives in a callback; idle() lets it run before map is read, or the lateinit
        // read throws.
        lateinit var map: GoogleMap
        viewDB.mapView.getMapAsync { map = it }
        idle()
        // single() fails if no marker, or more than one, sits exactly at the segment's end.
        val end = map.markers.single { it.position == LatLng(52.001, 21.0) }
        // Moving the end from 0.001° to 0.002° north of the start doubles the segment, from about
        // 111 m to about 222 m.
        map.simulateMarkerDrag(end, LatLng(52.002, 21.0))
        idle()
    }

    @Test
    fun theDetailScreenMovesAnEndPointAndSavesTheNewLength() {
        val detail = openGardenDetail(openSavedTab())
        // 365 ft is Garden's 0.001° in imperial units; after the drag the same display must read
        // 730 ft.
        assertEquals("365 ft", detail.viewDB.totalDisplacement.text.toString())
        detail.dragEndPoint()
        assertEquals("730 ft", detail.viewDB.totalDisplacement.text.toString())

        // Saving leaves the detail screen for the list, which must show Garden's new length.
        detail.onMenuItemSelected(R.id.savedDetailedMenuSave)
        idle()
        val saved = current() as SavedFragment
        val garden = saved.savedRecycleViewAdapter.items.single { it.name == "Garden" }
        assertEquals("730 ft", garden.totalDisplacement)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val detail = openGardenDetail(openSavedTab())
        detail.dragEndPoint()
        // Back with unsaved edits keeps the detail screen and shows UnsavedChangesDialog instead
        // of leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(current() is SavedDetailedFragment)
        // "Abort" leaves without saving.
        press("UnsavedChangesDialog", DialogInterface.BUTTON_NEUTRAL)
        val saved = current() as SavedFragment
        // Garden keeps its stored 365 ft, since nothing was saved.
        assertEquals("365 ft", saved.savedRecycleViewAdapter.items.single { it.name == "Garden" }.totalDisplacement)
    }
}
