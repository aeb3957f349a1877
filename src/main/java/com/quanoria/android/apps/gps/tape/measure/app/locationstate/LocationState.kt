package com.quanoria.android.apps.gps.tape.measure.app.locationstate

import androidx.fragment.app.Fragment
import app.connection.guide.GpsConnectionGuideDialog

/** Opens the GPS connection guide over this fragment. */
fun Fragment.showLocationState() =
    GpsConnectionGuideDialog().showDialog(childFragmentManager, viewLifecycleOwner, "GpsConnectionGuideDialog")
