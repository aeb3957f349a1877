/*
 * Lists saved measurements in a RecyclerView, where each LocationData row shows a start point and
 * a finish point and has share and map buttons. updateList replaces the adapter's own copy of the
 * data. onCreateViewHolder attaches the adapter itself as the click listener for both buttons, and
 * onBindViewHolder fills the text and stores each row's position in the button tags. onClick reads
 * that tag back and, through advertViewer.checkInterstitial, either builds share text or opens
 * MapsActivity. dialogIfRemove asks for confirmation, removes the item locally and then calls
 * removeCallback. emptyCallback fires whenever a refresh or removal leaves the list empty.
 */
package com.quanoria.android.apps.gps.tape.measure.recycle

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.ads.main.AdvertViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.mShow
import com.quanoria.android.apps.gps.tape.measure.application.toMString
import com.quanoria.android.apps.gps.tape.measure.database.LocationData
import com.quanoria.android.apps.gps.tape.measure.database.StartEndLatLng
import com.quanoria.android.apps.gps.tape.measure.map.MapsActivity
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools
import com.quanoria.android.apps.gps.tape.measure.utils.TimeConverter

/**
 * activity is nullable, and sharing, opening the map and building the share text each do nothing
 * when it is null.
 */
class RecycleAdapter(
    private val activity: Activity?,
    private val advertViewer: AdvertViewer?,
    private val removeCallback: (LocationData) -> Unit,
    private val emptyCallback: () -> Unit
) : RecyclerView.Adapter<RecycleAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * updateList copies items into this list, so later changes to the caller's list are not seen
     * until the next updateList call.
     */
    private val mainList = ArrayList<LocationData>()

    /**
     * Each view is force-unwrapped, so inflating a layout that lacks any of these IDs throws while
     * the holder is being created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv = view.findViewById<TextView>(R.id.nameTV)!!
        val dateTV = view.findViewById<TextView>(R.id.dateDateYearTV)!!
        val timeUtcTV = view.findViewById<TextView>(R.id.timeTV)!!
        val streetTV = view.findViewById<TextView>(R.id.streetTV)!!
        val postCodeCity = view.findViewById<TextView>(R.id.postCodeCityTv)!!
        val latitudeTV = view.findViewById<TextView>(R.id.latTV)!!
        val longitudeTV = view.findViewById<TextView>(R.id.lngTV)!!
        val endDateTV = view.findViewById<TextView>(R.id.endDateDateYearTV)!!
        val endTimeUtcTV = view.findViewById<TextView>(R.id.endTimeTV)!!
        val endStreetTV = view.findViewById<TextView>(R.id.endStreetTV)!!
        val endPostCodeCity = view.findViewById<TextView>(R.id.endPostCodeCityTv)!!
        val endLatitudeTV = view.findViewById<TextView>(R.id.endLatitudeTV)!!
        val endLongitudeTV = view.findViewById<TextView>(R.id.endLongitudeTV)!!
        val mapBT = view.findViewById<ImageButton>(R.id.mapClick)!!
        val shareBT = view.findViewById<ImageButton>(R.id.share)!!
    }

    /**
     * Clears and refills the list, then redraws every row; emptyCallback runs only after that
     * redraw, and only when the given list is empty.
     */
    fun updateList(list : List<LocationData>) {
        mainList.clear()
        mainList.addAll(list)
        notifyDataSetChanged()
        if (list.isEmpty()) {
            emptyCallback.invoke()
        }
    }

    override fun onClick(v: View?) {
        // The tag is the Int position set in onBindViewHolder; a null view or a missing tag falls
        // back to 0.
        val position: Int = (v?.tag ?: 0) as Int
        // Ignores stale tags, for example a tag of 2 after a removal has shrunk the list to 2
        // items.
        if (position >= itemCount) {
            return
        }
        val data = mainList[position]
        when(v?.id) {
            // The action runs only inside the lambda passed to checkInterstitial, so with a null
            // advertViewer neither sharing nor the map opens.
            R.id.share -> advertViewer?.checkInterstitial {
                shareData(data)
            }
            R.id.mapClick -> advertViewer?.checkInterstitial {
                openMaps(data)
            }
        }
    }

    /**
     * Sends plain text through a chooser titled with R.string.chooser, and uses an empty subject
     * when the name is null.
     */
    private fun shareData(locationData: LocationData) {
        activity?.let {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, locationData.name ?: "")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getShareText(locationData))

            it.startActivity(Intent.createChooser(sharingIntent, it.getString(R.string.chooser)))
        }
    }

    /**
     * Builds the start section from the first entry's start fields and the finish section from the
     * last entry's end fields; with a single entry, both come from that one entry. It returns an
     * empty string when the list is empty or no activity is set.
     */
    private fun getShareText(locationData: LocationData) : String {
        var result = ""

        val start = locationData.startEndLatLng.firstOrNull()
        val finish = locationData.startEndLatLng.lastOrNull()
        val act = activity
        if (start == null || finish == null || act == null) {
            return result
        }

        // convertLatLng may return null, which is why the pair is read with ?. before toMString.
        val pairStartLatLng = SettingsTools.convertLatLng(start.startLatitude, start.startLongitude)
        val pairFinishLatLng = SettingsTools.convertLatLng(finish.endLatitude, finish.endLongitude)

        val stringBuffer = StringBuffer()
        stringBuffer.append(act.getString(R.string.start) + "\n\n")
        stringBuffer.append(act.getString(R.string.latitude) + " (LAT): ")
        stringBuffer.append(pairStartLatLng?.first.toMString() + "\n")
        stringBuffer.append(act.getString(R.string.longitude) + " (LONG): ")
        stringBuffer.append(pairStartLatLng?.second.toMString() + "\n")
        // The map link uses the raw start coordinates, not the converted pair shown above it.
        stringBuffer.append(
            "https://maps.google.com/?q=" + start.startLatitude + "," + start.startLongitude
                    + "\n\n"
        )
        // The street line needs both street and featureName, and the postcode line needs both
        // countryPostal and city.
        if (locationData.street != null && locationData.featureName != null) {
            stringBuffer.append(
                act.getString(R.string.street) + ": " + locationData.street + " "
                        + locationData.featureName + "\n"
            )
        }
        if (locationData.countryPostal != null && locationData.city != null) {
            stringBuffer.append(
                act.getString(R.string.postcode) + ": " + locationData.countryPostal
                        + " " + locationData.city + "\n"
            )
        }
        if (locationData.country != null) {
            stringBuffer.append(
                act.getString(R.string.country) + ": " + locationData.country + "\n"
            )
        }
        // The blank line depends on different fields than the lines above; for example, a non-null
        // street with a null featureName prints no street line but still adds this separator.
        if (
            locationData.street != null
            || locationData.countryPostal != null
            || locationData.country != null
        ) {
            stringBuffer.append("\n")
        }

        // The time line is time, date and year, each taken from measureTime through TimeConverter.
        stringBuffer.append(act.getString(R.string.time) + ": ")
        stringBuffer.append(TimeConverter.getTime(locationData.measureTime) + ", "
                + TimeConverter.getDate(locationData.measureTime) + ", "
                + TimeConverter.getYear(locationData.measureTime) + "\n")
        stringBuffer.append("\n--------------\n\n")
        // The finish section mirrors the start section, using the end-prefixed fields and
        // endMeasureTime.
        stringBuffer.append(act.getString(R.string.finish) + "\n\n")
        stringBuffer.append(act.getString(R.string.latitude) + " (LAT): ")
        stringBuffer.append(pairFinishLatLng?.first.toMString() + "\n")
        stringBuffer.append(act.getString(R.string.longitude) + " (LONG): ")
        stringBuffer.append(pairFinishLatLng?.second.toMString() + "\n")
        stringBuffer.append(
            "https://maps.google.com/?q=" + finish.endLatitude + "," + finish.endLongitude
                    + "\n\n"
        )
        if (locationData.endStreet != null && locationData.endFeatureName != null) {
            stringBuffer.append(
                act.getString(R.string.street) + ": " + locationData.endStreet + " "
                        + locationData.endFeatureName + "\n"
            )
        }
        if (locationData.endCountryPostal != null && locationData.endCity != null) {
            stringBuffer.append(
                act.getString(R.string.postcode) + ": " + locationData.endCountryPostal
                        + " " + locationData.endCity + "\n"
            )
        }
        if (locationData.endCountry != null) {
            stringBuffer.append(
                act.getString(R.string.country) + ": " + locationData.endCountry + "\n"
            )
        }
        if (
            locationData.endStreet != null
            || locationData.endCountryPostal != null
            || locationData.endCountry != null
        ) {
            stringBuffer.append("\n")
        }
        stringBuffer.append(act.getString(R.string.time) + ": ")
        stringBuffer.append(TimeConverter.getTime(locationData.endMeasureTime) + ", "
                + TimeConverter.getDate(locationData.endMeasureTime) + ", "
                + TimeConverter.getYear(locationData.endMeasureTime) + "\n")
        stringBuffer.append("\n--------------\n\n")
        // The footer is the app name, the title string and a fixed link.
        stringBuffer.append(act.getString(R.string.appNameTapeMeasure) + " - ")
        stringBuffer.append(act.getString(R.string.recTitle) + "\nhttp://share.example/app\n")

        result = stringBuffer.toString()

        return result
    }

    /**
     * Passes the whole startEndLatLng list under "mapsParcelableKey", so MapsActivity has to read
     * the same key.
     */
    private fun openMaps(locationData: LocationData) {
        val act = activity ?: return
        val intent = Intent(act, MapsActivity::class.java).apply {
            putParcelableArrayListExtra("mapsParcelableKey", locationData.startEndLatLng)
        }
        activity?.startActivity(intent)
    }

    /**
     * The single listener tells the two buttons apart by view id in onClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.model_location_layout, parent, false)
        val vh = ViewHolder(v)
        vh.shareBT.setOnClickListener(this)
        vh.mapBT.setOnClickListener(this)
        return vh
    }

    /**
     * A row whose startEndLatLng is empty returns before any view is set, so the holder keeps
     * whatever a previous bind put there, including the button tags.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = mainList[position]
        val start = element.startEndLatLng.firstOrNull() ?: return
        val finish = element.startEndLatLng.lastOrNull() ?: return

        val latLonCalcStart = SettingsTools.convertLatLng(start.startLatitude, start.startLongitude)
        val latLonCalcFinish = SettingsTools.convertLatLng(finish.endLatitude, finish.endLongitude)

        holder.nameTv.text = element.name.toMString()
        // These tags are the only link from a button press back to its mainList item.
        holder.shareBT.tag = position
        holder.mapBT.tag = position

        holder.dateTV.text = TimeConverter.getDate(
            element.measureTime) + ", " + TimeConverter.getYear(element.measureTime)
        holder.timeUtcTV.text = TimeConverter.getTime(element.measureTime)
        holder.latitudeTV.text = "${latLonCalcStart?.first.toMString()} (LAT)"
        holder.longitudeTV.text = "${latLonCalcStart?.second.toMString()} (LONG)"

        holder.endDateTV.text = TimeConverter.getDate(
            element.endMeasureTime) + ", " + TimeConverter.getYear(element.endMeasureTime)
        holder.endTimeUtcTV.text = TimeConverter.getTime(element.endMeasureTime)
        holder.endLatitudeTV.text = "${latLonCalcFinish?.first.toMString()} (LAT)"
        holder.endLongitudeTV.text = "${latLonCalcFinish?.second.toMString()} (LONG)"

        // This line requires city, country and countryPostal, whereas the share text needs only
        // countryPostal and city; if any one is missing, toMString receives null.
        val startPCode = if (
            element.city != null
            && element.country != null
            && element.countryPostal != null
        ) {
            "${element.countryPostal} ${element.city} ${element.country}"
        } else {
            null
        }
        holder.postCodeCity.text = startPCode.toMString()
        val startStr = if (
            element.street != null
            && element.featureName != null
        ) {
            "${element.street} ${element.featureName}"
        } else {
            null
        }
        holder.streetTV.text = startStr.toMString()

        // The finish street line uses the same both-present rule as the start street line.
        val finStr = if (
            element.endStreet != null
            && element.endFeatureName != null
        ) {
            "${element.endStreet} ${element.endFeatureName}"
        } else {
            null
        }
        holder.endStreetTV.text = finStr.toMString()
        // The finish postcode line needs all three end fields, as the start line does.
        val finPCode = if (
            element.endCountryPostal != null
            && element.endCity != null
            && element.endCountry != null
        ) {
            "${element.endCountryPostal} ${element.endCity} ${element.endCountry}"
        } else {
            null
        }
        holder.endPostCodeCity.text = finPCode.toMString()
    }

    override fun getItemCount(): Int = mainList.size

    /**
     * Positions at or beyond the current size are ignored. The position is captured now and used
     * later, when OK is pressed.
     */
    fun dialogIfRemove(position: Int) {
        if (position >= itemCount) {
            return
        }
        // Stays true unless the item is removed, so a dismissed dialog refreshes the list
        var notifyDis = true
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.remove)
            .setMessage(R.string.removeDesc)
            .setPositiveButton(R.string.ok) { _, _ ->
                notifyDis = false
                // The item is looked up at confirm time by the position captured when the dialog
                // opened.
                val locationDat = mainList[position]
                // The lambda is empty, so removal carries on straight away and does not wait for
                // this call.
                advertViewer?.checkInterstitial {}
                mainList.remove(locationDat)
                // The owner is told after the item has left mainList, but before the rows are
                // redrawn.
                removeCallback.invoke(locationDat)
                notifyItemRemoved(position)
                // Rebinds rows from the removed position onward so their tags match the shifted
                // indices; for example, removing index 1 of 4 makes the old rows 2 and 3 bind as 1
                // and 2.
                notifyItemRangeChanged(position, itemCount)
                if (mainList.isEmpty()) {
                    emptyCallback.invoke()
                }
            }
            .setNegativeButton(R.string.cancel) { dialogInt, _ ->
                dialogInt.dismiss()
            }
            .create()
            .apply {
                // Dialog buttons also dismiss the dialog, so this listener runs after OK too,
                // which is why the OK handler sets the flag to false first.
                setOnDismissListener {
                    if (notifyDis) {
                        notifyDataSetChanged()
                    }
                }
            }
        dialog.mShow(activity)
    }
}
