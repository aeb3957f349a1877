/*
 * Lists stored location records from LocationDataDatabase in a RecyclerView driven by
 * RecycleAdapter. onViewCreated obtains the database and the host's advertViewer, builds the
 * adapter with a delete callback that removes an item from the database and an empty callback that
 * reveals emptyLayout, then loads all records. Swiping a row hands its position to the adapter's
 * dialogIfRemove, and showDeleteDialog wipes the whole table after confirmation. The database is
 * closed in onDestroy.
 */
package com.quanoria.android.apps.gps.tape.measure.recycle

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.ads.main.AdvertViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.mShow
import com.quanoria.android.apps.gps.tape.measure.database.LocationDataDatabase
import com.quanoria.android.apps.gps.tape.measure.main.OwnerActivity
import com.quanoria.android.apps.gps.tape.measure.utils.OneToast
import com.quanoria.android.apps.gps.tape.measure.view.CustomDividerItemDecoration

class RecycleFragment : Fragment() {

    private var advertViewer: AdvertViewer? = null

    private var database: LocationDataDatabase? = null

    var recycleAdapter: RecycleAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_recycle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { activity ->
            database = LocationDataDatabase.getDatabase(activity)

            // Null when the host is not an OwnerActivity; assigned before initRecycleView because
            // the adapter receives the value at construction.
            advertViewer = (activity as? OwnerActivity)?.advertViewer

            // The adapter must exist before updateList, whose callback writes into recycleAdapter.
            initRecycleView(activity)
            updateList()
        }
    }

    private fun initRecycleView(activity: Activity) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(CustomDividerItemDecoration(activity))

        recycleAdapter = RecycleAdapter(activity, advertViewer, { item ->
            database?.delete(item)
        }, {
            requireView().findViewById<RelativeLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = recycleAdapter

        val swipeHandler = object : SwipeToDeleteCallback(activity) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Removal goes through the adapter's dialogIfRemove for the swiped position rather
                // than straight to the database.
                recycleAdapter?.dialogIfRemove(viewHolder.adapterPosition)
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
    }

    override fun onDestroy() {
        // Closed in onDestroy, so the database lives as long as the fragment rather than its view.
        database?.close()
        super.onDestroy()
    }

    private fun updateList() {
        database?.getAll { list ->
            activity?.runOnUiThread {
                recycleAdapter?.updateList(list)
            }
        }
    }

    fun showDeleteDialog() {
        val builder = AlertDialog.Builder(activity)
                .setMessage(R.string.clearAllData)
                .setPositiveButton(R.string.clear) { _: DialogInterface, _: Int ->
                    database?.deleteAll()
                    // Database, adapter and empty view are cleared together so the screen matches
                    // the now empty table; the negative button only closes the dialog.
                    recycleAdapter?.updateList(listOf())
                    requireView().findViewById<RelativeLayout>(R.id.emptyLayout).visibility = View.VISIBLE
                    OneToast.show(R.string.allRemoved)
                }.setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
                }.create()
        builder.mShow(activity)
    }
}
