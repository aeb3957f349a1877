package extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.ext.startIntentFromFragment as startFromFragment

/** Starts the intent from the fragment, as app.ui.ext's Fragment.startIntentFromFragment does (the map view calls it by this name). */
fun startIntentFromFragment(fragment: Fragment, intent: Intent) = fragment.startFromFragment(intent)
