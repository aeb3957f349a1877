/*
 * Binds MapModel records to rows showing the straight-line displacement between each record's
 * start and end coordinates, plus both coordinate pairs as coloured HTML. The adapter is the click
 * listener for every row container: binding stores the row position in the container's tag, and
 * onClick reads it back, runs the interstitial check and forwards the position to clickCallback.
 * showAnimation marks one position and requests a rebind, and that bind plays a one-shot fade
 * overlay.
 */
package com.quanoria.android.apps.gps.tape.measure.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.location.Location
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.ads.main.AdvertViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.toMString
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools

class MapsRecycleAdapter(private val context: Activity,
                         private val advertViewer: AdvertViewer,
                         private val mainList: ArrayList<MapModel>,
                         private val clickCallback: (pos: Int) -> Unit)
    : RecyclerView.Adapter<MapsRecycleAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Position whose next bind plays the fade overlay; -1 means none is pending.
     */
    private var animationPosition = -1

        override fun onClick(view: View?) {
        advertViewer.checkInterstitial {}
        // A missing tag falls back to 0, and the bounds check drops clicks on a row whose position
        // is no longer in the list, e.g. tag 5 after the list shrank to 5 items.
        val pos = view?.tag as Int? ?: 0
        if (pos >= itemCount) return
        when (view?.id) {
            R.id.mainContainer -> clickCallback(pos)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playStopAnimContainerView: RelativeLayout = view.findViewById(R.id.playStopAnimView)
        val mainContainer: View = view.findViewById<ConstraintLayout>(R.id.mainContainer)
        val date: TextView = view.findViewById(R.id.date)
        val latitude: TextView = view.findViewById(R.id.latitude)
        val longitude: TextView = view.findViewById(R.id.longitude)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_view_map, parent, false)
        val viewHolder = ViewHolder(view)
        // One listener is shared by all holders, so onClick identifies the row by the tag set in
        // onBindViewHolder.
        viewHolder.mainContainer.setOnClickListener(this)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, p: Int) {
        val startEndLatLng = mainList[p].startEndLatLng
        // distanceBetween writes the distance in meters to index 0 and bearings to the following
        // slots; only index 0 is read here.
        val result = FloatArray(10)
        // Calculating distance between two points
        Location.distanceBetween(
                startEndLatLng.startLatitude, startEndLatLng.startLongitude,
                startEndLatLng.endLatitude, startEndLatLng.endLongitude,
                result)
        holder.date.text = "${context.getString(R.string.displacement)}: ${SettingsTools.formatDisplacement(result[0].toDouble()).toMString()}"
        val startLatLng = SettingsTools.convertLatLng(startEndLatLng.startLatitude, startEndLatLng.startLongitude)
        val endLatLng = SettingsTools.convertLatLng(startEndLatLng.endLatitude, startEndLatLng.endLongitude)
        // Label and values get separate font colours through Html.fromHtml; each line pairs the
        // start value with the end value, separated by a comma.
        val latitude = "<font color=#616161>${context.getString(R.string.latitude)}:</font> <font color=#00695C>${startLatLng?.first.toMString()} , ${endLatLng?.first.toMString()}</font>"
        val longitude = "<font color=#616161>${context.getString(R.string.longitude)}:</font> <font color=#00695C>${startLatLng?.second.toMString()} , ${endLatLng?.second.toMString()}</font>"
        holder.latitude.text = Html.fromHtml(latitude)
        holder.longitude.text = Html.fromHtml(longitude)
        // Reset on every bind because holders are recycled and the tag must match the row
        // currently shown.
        holder.mainContainer.tag = p
        if (animationPosition == p) {
            // Cleared before animating so a later rebind of the same row does not replay the fade.
            animationPosition = -1
            handleAnimation(holder.playStopAnimContainerView)
        }
    }

    fun showAnimation(position: Int) {
        animationPosition = position
        notifyItemChanged(position)
    }

    private fun handleAnimation(container: RelativeLayout) {
        // The overlay starts at 0.8 alpha and fades to 0 over 1000 ms, then is set GONE so it
        // stops covering the row.
        container.alpha = 0.8F
        container.visibility = View.VISIBLE
        container.animate().alpha(0F).setDuration(1000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        container.visibility = View.GONE
                    }
                }).start()
    }

    override fun getItemCount(): Int {
        return mainList.size
    }

}
