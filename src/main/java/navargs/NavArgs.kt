package navargs

import android.os.Bundle

/** Arguments for a navigation action that takes none. */
fun emptyNavArgs(): Bundle = Bundle()
