/*
 * Measures distance in segments from location updates. Between startRunning and stopRunning,
 * calculate measures the straight line from the segment's starting point to the newest location.
 * stopRunning adds that segment to the running total and queues its start and end coordinates.
 * resetPosition writes the queued segments to the database, along with the start and end
 * addresses, and then clears all counters. lastLocation must be set from outside before
 * startRunning, because it becomes the segment's start point.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import android.location.Location

import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import com.quanoria.android.apps.gps.tape.measure.database.LocationData
import com.quanoria.android.apps.gps.tape.measure.database.LocationDataDatabase
import com.quanoria.android.apps.gps.tape.measure.database.StartEndLatLng

class MeasureHelper(private val geoModel: GeoModel) {

    private var currentDisplacement = 0.0
    private var totalDisplacement = 0.0

    var lastLocation: Location? = null
    var running = false

    private var lastCountingLocation: Location? = null
    var savedLocation: Location? = null

    /**
     * Record id for the next saved measurement, renewed on every reset.
     */
    private var currentId: Long = System.currentTimeMillis()

    /**
     * Snapshot of the address taken at the first calculate after a reset, and saved later as the
     * start address.
     */
    private var startAddress: GeoModel? = null

    var databaseList = arrayListOf<StartEndLatLng>()

    fun calculate(location: Location): Double {

        if(startAddress == null) {
            startAddress = geoModel.copy()
        }

        if(running){
            lastCountingLocation = location
            // Straight-line distance, not the path walked: with no savedLocation it is 0.
            currentDisplacement = (savedLocation?.distanceTo(location) ?: 0.0).toDouble()
        }
        // Example: a finished segment of 30 m plus 20 m in the open segment returns 50.
        return getGlobalDisplacement()
    }

    fun getGlobalDisplacement(): Double{
        return totalDisplacement + currentDisplacement
    }

    fun startRunning(){
        if(!running){
            // If lastLocation is still null here, the segment measures 0 until stopRunning.
            savedLocation = lastLocation
            running = true
        }
    }

    fun stopRunning(){
        if(running){
            // Called before savedLocation and lastCountingLocation are cleared, since it reads
            // both.
            addToDatabase()
            lastCountingLocation = null
            savedLocation = null
            // Moves the finished segment into the total so the next segment restarts from 0.
            totalDisplacement += currentDisplacement
            currentDisplacement = 0.0
            running = false
        }
    }

    /**
     * Queues a segment only when both ends exist and differ.
     */
    private fun addToDatabase(){
        val firstBuffer = savedLocation
        if(firstBuffer != null){
            val secondBuffer = lastCountingLocation
            if(secondBuffer != null){
                if(firstBuffer != secondBuffer){
                    ApplicationContext.log("adding new item to list")
                    databaseList.add(
                        StartEndLatLng(
                            firstBuffer.latitude,
                            firstBuffer.longitude,
                            secondBuffer.latitude,
                            secondBuffer.longitude
                        )
                    )
                }
            }
        }
    }

    fun resetPosition(locationDataDatabase: LocationDataDatabase?, name: String?){

        if(databaseList.isNotEmpty()){

            ApplicationContext.log("adding new item to database")

            // The list is copied before clearing, so the record keeps the segments after
            // databaseList is reused.
            val tempList = arrayListOf<StartEndLatLng>()
            tempList.addAll(databaseList)
            databaseList.clear()

            // Falls back to the current address when calculate never ran since the last reset.
            val setAddress = startAddress ?: geoModel

            locationDataDatabase?.add(
                LocationData(
                    name, currentId,
                    setAddress.city, setAddress.street, setAddress.streetNumber, setAddress.state, setAddress.country, setAddress.postcode, System.currentTimeMillis(),
                    geoModel.city, geoModel.street, geoModel.streetNumber, geoModel.state, geoModel.country, geoModel.postcode,
                    tempList
                )
            )
        }
        startAddress = null
        currentId = System.currentTimeMillis()
        savedLocation = null
        lastCountingLocation = null
        currentDisplacement = 0.0
        totalDisplacement = 0.0
    }
}
