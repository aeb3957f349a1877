/*
 * Shows a map with one clickable two-point line for each start/end pair passed in the launching
 * intent, plus a collapsible list of the same entries. When the map is ready, drawLines turns each
 * pair into a polyline and fills mapList, and once the map has loaded, the camera fits every
 * point. Picking a list row or tapping a line both go through itemClick, which resets every line
 * to the base color, highlights the chosen one and zooms to it. A click handler toggles the list
 * height with an animation and asks the ad viewer about an interstitial.
 */
package com.quanoria.android.apps.gps.tape.measure.map

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.quanoria.android.apps.ads.main.AdvertViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.database.StartEndLatLng
import com.quanoria.android.apps.gps.tape.measure.utils.PermissionUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * An activity that displays a Google map with polylines representing paths
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleMap.OnPolylineClickListener {

    companion object {
        /**
         * Intent extra key for the ArrayList of StartEndLatLng parcelables that drawLines reads.
         */
        const val mapsParcelableKey = "mapsParcelableKey"
    }

    /**
     * Stays null until onMapReady, so itemClick uses a safe call and skips the camera move before
     * then.
     */
    private var mMap: GoogleMap? = null
    /**
     * Filled in intent order by drawLines, so a position here is the index that itemClick receives
     * from both the list and onPolylineClick.
     */
    private val mapList = ArrayList<MapModel>()
    private lateinit var advertViewer: AdvertViewer
    private var adapter: MapsRecycleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        setActionBar(findViewById(R.id.toolbar))

        // Assigned before initRecycleView runs, because the adapter is built with this viewer.
        advertViewer = AdvertViewer.getAdvertViewer(this).apply {
            initBanner(findViewById<RelativeLayout>(R.id.adContainer))
            initInterstitialAd()
        }

        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        (supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment).getMapAsync(this);
        initRecycleView()
        // Starts the list collapsed and the icon unrotated; before the first layout,
        // measuredHeight is 0, so the animation runs from 0 to 0.
        changeBarSize(0)
    }

    private fun initRecycleView(){
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).setHasFixedSize(true)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).layoutManager = LinearLayoutManager(this)
        // The lambda receives the clicked row position and forwards it as the index.
        adapter = MapsRecycleAdapter(this, advertViewer, mapList) {
            itemClick(it)
        }

        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).adapter = adapter
    }

    private fun itemClick(index: Int) {
        // All lines are recolored first, so only the chosen line keeps the accent color.
        recreateColors()
        mapList[index].polyline.color = ContextCompat.getColor(this, R.color.colorAccent)

        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).smoothScrollToPosition(index)
        adapter?.showAnimation(index)

        // The box spans just this entry's two points; for example, start (10, 20) and end (11, 22)
        // give southwest (10, 20) and northeast (11, 22).
        val boundsBuilder = LatLngBounds.Builder()
            .include(LatLng(mapList[index].startEndLatLng.startLatitude, mapList[index].startEndLatLng.startLongitude))
            .include(LatLng(mapList[index].startEndLatLng.endLatitude, mapList[index].startEndLatLng.endLongitude))
            .build()

        // Padding is 10% of the map container height; an 800 px container gives 80 px.
        val cU = CameraUpdateFactory.newLatLngBounds(boundsBuilder, (findViewById<RelativeLayout>(R.id.mapContainer).height * 0.1).toInt())
        mMap?.animateCamera(cU)
    }

    private fun recreateColors() {
        // This is the same base color that drawLines applies, so resetting makes every line look
        // freshly drawn.
        val color = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        mapList.forEach {
            it.polyline.color = color
        }
    }

    override fun onResume() {
        super.onResume()
        advertViewer.onResume()
    }

    override fun onPause() {
        // The ad viewer is paused and destroyed before the superclass call, and resumed after it.
        advertViewer.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        advertViewer.onDestroy()
        super.onDestroy()
    }

    /**
     * A null toolbar leaves the default action bar; otherwise the back arrow calls onBackPressed.
     */
    private fun setActionBar(toolbar: Toolbar?) {
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored so that later itemClick calls can move this map's camera.
        mMap = googleMap
        // The location layer, button and compass are turned on only when the permission check
        // passes; otherwise the lines are still drawn.
        if (PermissionUtils.checkLocationPermission(this)){
            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            googleMap.uiSettings.isCompassEnabled = true
        }

        drawLines(googleMap)

        // Zooming waits for the map-loaded callback, because a bounds camera update with padding
        // needs the map view already laid out.
        googleMap.setOnMapLoadedCallback {
            zoom(googleMap)
        }
    }

    private fun zoom(googleMap: GoogleMap){
        val builder = LatLngBounds.Builder()
        mapList.forEach {
            builder.include(LatLng(it.startEndLatLng.startLatitude, it.startEndLatLng.startLongitude))
            builder.include(LatLng(it.startEndLatLng.endLatitude, it.startEndLatLng.endLongitude))
        }
        // build needs at least one included point, so this step requires mapList to hold at least
        // one drawn pair.
        val bounds = builder.build()
        val padding = (findViewById<RelativeLayout>(R.id.mapContainer).height * 0.10).toInt() // offset from edges of the map in pixels

        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        googleMap.animateCamera(cu)
    }

    private fun drawLines(googleMap: GoogleMap) {
        // Routes taps on clickable polylines to onPolylineClick.
        googleMap.setOnPolylineClickListener(this)

        val color = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        intent?.apply {
            // If the extra is missing, the return inside the inline apply leaves drawLines and
            // keeps mapList empty.
            val list = getParcelableArrayListExtra<StartEndLatLng>(mapsParcelableKey) ?: return

            list.forEach {
                mapList.add(drawSingleLine(color, googleMap, it))
            }
        }
    }

    private fun drawSingleLine(color: Int, googleMap: GoogleMap, startEndLatLng: StartEndLatLng): MapModel {
        // clickable(true) is needed for taps on this line to reach onPolylineClick.
        return MapModel(googleMap.addPolyline(PolylineOptions()
            .clickable(true)
            .color(color)
            .add(LatLng(startEndLatLng.startLatitude, startEndLatLng.startLongitude),
                LatLng(startEndLatLng.endLatitude, startEndLatLng.endLongitude))), startEndLatLng)
    }

    override fun onPolylineClick(polyline: Polyline) {
        // Finds the tapped line by comparing it with each stored polyline and selects every index
        // that matches.
        mapList.asSequence().forEachIndexed { index, model ->
            if (model.polyline == polyline){
                itemClick(index)
            }
        }
    }

    private fun changeBottomBar(){
        // Posting defers the check until after layout, so measuredHeight reflects the current bar
        // size.
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).post {
            if (findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).measuredHeight != 0) {
                // A visible bar collapses to 0; a collapsed one expands to a third of the map
                // height, for example 900 px gives 300.
                changeBarSize(0)
            } else {
                val height = findViewById<RelativeLayout>(R.id.mapContainer).height / 3
                changeBarSize(height)
            }
        }
    }

    private fun changeBarSize(finalValue: Int) {
        // The icon is rotated 180 degrees while expanded and 0 while collapsed, so it shows which
        // way the next toggle will go.
        if (finalValue == 0){
            findViewById<AppCompatImageButton>(R.id.expandIco).rotation = 0f
        } else {
            findViewById<AppCompatImageButton>(R.id.expandIco).rotation = 180f
        }

        // Animates from the current measured height to the target and writes layoutParams.height
        // on each frame, so the list resizes smoothly.
        val anim = ValueAnimator.ofInt(findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).measuredHeight, finalValue)
        anim.addUpdateListener { valueAnimator ->
            val layoutParams: ViewGroup.LayoutParams = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).layoutParams
            layoutParams.height = valueAnimator.animatedValue as Int
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bottomBar).layoutParams = layoutParams
        }
        anim.start()
    }

    fun onClick(view: View?) {
        // Every click first calls checkInterstitial with an empty callback, and only the title or
        // expand icon ids toggle the bar.
        advertViewer.checkInterstitial {}
        when(view?.id){
            R.id.title, R.id.expandIco -> changeBottomBar()
        }
    }
}
