package com.quanoria.android.apps.gps.tape.measure.app.locationstate

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.connection.guide.GpsConnectionGuideDialog

/** Opens the GPS connection guide over this fragment. */
fun Fragment.showLocationState() =
    GpsConnectionGuideDialog().apply { arguments = Bundle() }.showDialog(childFragmentManager, viewLifecycleOwner, "GpsConnectionGuideDialog")
