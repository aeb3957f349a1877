/*
 * Shows saved and current coordinates, accuracy, displacement and the floating button icon from a
 * CacheModel, and a long press on any of those texts copies it. When the view is created, it fills
 * every field from the CacheModel in its arguments, or from an empty one. It then clears the
 * arguments, so a later view creation starts from an empty model. The public update methods each
 * redraw one group of views. They call requireView, so calling them before the view exists or
 * after it is destroyed throws.
 */
package com.quanoria.android.apps.gps.tape.measure.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.quanoria.android.apps.ads.main.AdvertViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.toMString
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools
import com.quanoria.android.apps.gps.tape.measure.utils.OneToast
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MainFragment : Fragment() {

    private var advertViewer: AdvertViewer? = null
    /**
     * Bundle key under which the fragment arguments are expected to hold the CacheModel.
     */
    val cacheKey = "cacheKey"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not an OwnerActivity, advertViewer is left null instead of a cast
        // exception being thrown.
        val ownerActivity = activity as? OwnerActivity
        advertViewer = ownerActivity?.advertViewer
        initViews()
        val cacheModel = arguments?.getParcelable<CacheModel>(cacheKey) ?: CacheModel()
        updateFabIco(cacheModel)
        updateSavedCoordinates(cacheModel)
        updateCurrentCoordinates(cacheModel)
        updateDisplacement(cacheModel)
        arguments?.clear()
    }

    /**
     * Converts the current pair through SettingsTools and writes both parts. If convertLatLng
     * returns null, toMString receives null for each field.
     */
    fun updateCurrentCoordinates(cacheModel: CacheModel) {
        val latLng =
            SettingsTools.convertLatLng(latitude = cacheModel.latCurrent, longitude = cacheModel.lngCurrent)
        requireView().findViewById<AppCompatTextView>(R.id.latitudeCurrent)?.text =
            latLng?.first.toMString()
        requireView().findViewById<AppCompatTextView>(R.id.longitudeCurrent)?.text =
            latLng?.second.toMString()
        requireView().findViewById<AppCompatTextView>(R.id.accurancy)?.text =
            getString(R.string.accuracy) + ": " + SettingsTools.formatAccuracy(cacheModel.accuracy)
                .toMString()
    }

    fun updateSavedCoordinates(cacheModel: CacheModel) {
        // If either saved coordinate is missing, there is no saved point. The two views then show
        // fixed labels, with the coordinates label in the longitude view.
        if(cacheModel.latSaved == null || cacheModel.lngSaved == null) {
            requireView().findViewById<AppCompatTextView>(R.id.longitudeSaved)?.setText(getString(R.string.coordinates))
            requireView().findViewById<AppCompatTextView>(R.id.latitudeSaved)?.setText(getString(R.string.noSaved))
        } else {
            val latLng =
                SettingsTools.convertLatLng(latitude = cacheModel.latSaved, longitude = cacheModel.lngSaved)
            requireView().findViewById<AppCompatTextView>(R.id.latitudeSaved)?.text =
                latLng?.first.toMString()
            requireView().findViewById<AppCompatTextView>(R.id.longitudeSaved)?.text =
                latLng?.second.toMString()
        }
    }

    fun updateDisplacement(cacheModel: CacheModel) {
        requireView().findViewById<AppCompatTextView>(R.id.displacement)?.text = SettingsTools.formatDisplacement(cacheModel.displacement).toMString()
    }

    /**
     * A null fabResId leaves the button's icon unchanged, so an empty CacheModel does not reset
     * it.
     */
    fun updateFabIco(cacheModel: CacheModel) {
        val resId = cacheModel.fabResId
        if(resId != null) {
            requireView().findViewById<FloatingActionButton>(R.id.location_fab)?.setImageResource(resId)
        }
    }

    private fun initViews() {
        setLongClickCopier(requireView().findViewById<TextView>(R.id.accurancy))
        setLongClickCopier(requireView().findViewById<TextView>(R.id.latitudeSaved))
        setLongClickCopier(requireView().findViewById<TextView>(R.id.latitudeCurrent))
        setLongClickCopier(requireView().findViewById<TextView>(R.id.longitudeCurrent))
        setLongClickCopier(requireView().findViewById<TextView>(R.id.longitudeSaved))
        setLongClickCopier(requireView().findViewById<TextView>(R.id.displacement))
    }

    private fun setLongClickCopier(textView: TextView) {
        textView.setOnLongClickListener {
            if (it is TextView) {
                copyText(it.text.toString())
            }
            // Returning true marks the long press as handled, so no further long-click handling
            // runs.
            return@setOnLongClickListener true
        }
    }

    private fun copyText(text: String) {
        // When the fragment has no context, the copy is skipped without any toast.
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            // "gps" is only the clip's label. The copied text is exactly what the view currently
            // shows.
            val clip = ClipData.newPlainText("gps", text)
            clipboard.setPrimaryClip(clip)
            OneToast.show(R.string.copied)
        }
    }
}
