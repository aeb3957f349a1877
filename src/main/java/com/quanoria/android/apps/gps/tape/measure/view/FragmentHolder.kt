/*
 * Holds the main, settings and recycle fragments, plus the id of the last selected tab.
 */
package com.quanoria.android.apps.gps.tape.measure.view

import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.main.MainFragment
import com.quanoria.android.apps.gps.tape.measure.recycle.RecycleFragment
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsFragment

class FragmentHolder {
    var mainFragment: MainFragment? = null
    var settingsFragment: SettingsFragment? = null
    var recycleFragment: RecycleFragment? = null
    var oldFragmentId = R.id.tab_main

    /**
     * Leaves oldFragmentId unchanged, so the last tab selection survives clearing.
     */
    fun clear(){
        mainFragment = null
        settingsFragment = null
        recycleFragment = null
    }
}
