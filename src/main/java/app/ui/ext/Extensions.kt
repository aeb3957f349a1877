/*
 * Extensions for the app's fragments and activities, covering four jobs: permission checks against
 * the app context held by LifecycleManagerImpl, StateFlows derived from other StateFlows and kept
 * hot in a scope, string lookup, and user feedback through toasts and dialogs. The error path logs
 * the throwable and stores it in ErrorDialog.pendingError. It then looks for a dialog already
 * registered under a fixed tag and shows that one before it builds a new dialog with title and
 * message arguments. Intent launches catch any throwable and report it through that same error
 * dialog. sendUserDataIntent shows a loading dialog while it asks FirebaseManager for an issue id,
 * then records the exception and launches the intent built from that id.
 */
package app.ui.ext

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import app.dialog2.ErrorDialog
import app.dialog2.LoadingDialogFragment
import app.dialog2.MessageDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.navigation.NavigationKey
import app.firebase.FirebaseManager
import android.widget.Toast
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

// Whether the permission named by this string is granted to the app
fun String.matchesConfigValue(): Boolean {
    // requireNotNull throws IllegalArgumentException while LifecycleManagerImpl.instance is null,
    // so permission checks need that instance to be set first.
    val manager = requireNotNull(LifecycleManagerImpl.instance)
    return ContextCompat.checkSelfPermission(manager.appContext, this) == PackageManager.PERMISSION_GRANTED
}

/** The same check with the permission's name as argument. */
fun hasPermission(permission: String): Boolean = permission.matchesConfigValue()

/**
 * all() returns true for an empty list, so no permissions counts as all granted.
 */
fun List<String>.allMatchConfig(): Boolean {
    return all { it.matchesConfigValue() }
}

/**
 * Any key that is not a NavigationRequest gives null instead of a ClassCastException.
 */
fun NavigationKey.asSuccess(): NavigationKey.NavigationRequest? {
    return this as? NavigationKey.NavigationRequest
}

// CoroutineScope extensions
@Suppress("UNCHECKED_CAST")
fun <T, R> CoroutineScope.combineState(
    value: StateFlow<T>,
    transform: (T) -> R
): StateFlow<R> {
    // MappedFlow works on Any?, so each value is cast back to T before transform, and the whole
    // flow is cast to Flow<R> unchecked.
    val combinedFlow = MappedFlow(value) { transform(it as T) } as kotlinx.coroutines.flow.Flow<R>
    // Computing the first value now lets stateIn return a StateFlow that already holds
    // transform(value.value). With SharingStarted.Eagerly, collection starts at once and lasts as
    // long as the scope.
    val initialValue = transform(value.value)
    return combinedFlow.stateIn(this, SharingStarted.Eagerly, initialValue)
}

fun <A, B, C, R> CoroutineScope.combineThreeStates(
    first: StateFlow<A>,
    second: StateFlow<B>,
    third: StateFlow<C>,
    transform: (A, B, C) -> R
): StateFlow<R> {
    // combine waits for one value from each of the three flows, and StateFlows always hold one, so
    // it starts emitting immediately.
    val combinedFlow = combine(first, second, third) { a, b, c -> transform(a, b, c) }
    val initialValue = transform(first.value, second.value, third.value)
    return combinedFlow.stateIn(this, SharingStarted.Eagerly, initialValue)
}

fun Fragment.getStringResource(resource: Int): String {
    // If the fragment has no context, getString is skipped and toString() on null yields the text
    // "null" rather than throwing.
    return context?.getString(resource).toString()
}

/** The same lookup with the fragment last, as the Java callers pass it. */
fun getStringResource(resource: Int, fragment: Fragment): String = fragment.getStringResource(resource)
fun getString(resource: Int, fragment: Fragment): String = fragment.getStringResource(resource)

/** The names under which the base fragments and dialogs call the three below. */
fun Fragment.showError(description: String, e: Throwable) = showFragmentErrorDialog(description, e)
fun Fragment.showMessage(description: String) = showInfoMessage(description)
fun Fragment.launchIntent(intent: Intent) = startIntentFromFragment(intent)

/** A short message (such as the view model's loading events), shown as a toast. */
fun Fragment.showTitle(title: String) = showToast(title)

fun Fragment.showToast(text: String) {
    // A detached fragment has no context, so no toast is shown.
    context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
}

fun Fragment.showFragmentErrorDialog(
    description: String,
    e: Throwable
) {
    Log.d("halo_base_ui", e.toString(), e)
    val string = getStringResource(R.string.failure)
    // This is set on every call, so it holds the latest throwable even when an existing dialog is
    // reused.
    ErrorDialog.pendingError = e

    val arguments = bundleOf(
        "title" to string,
        "message" to description
    )
    // If the fragment is not added, nothing is shown, though the log entry and pendingError are
    // already written.
    if (isAdded) {
        val j0 = parentFragmentManager
        // Falls back to the fragment itself when its view is not created
        val activity: LifecycleOwner = runCatching { viewLifecycleOwner }.getOrDefault(this)
        val findFragmentByTag = j0.findFragmentByTag("ErrorMessage")

        // If a fragment of another type is registered as "ErrorMessage", this cast throws.
        val ref2 = findFragmentByTag as ErrorDialog?
        // Reuse a dialog already registered under this tag, otherwise create one
        if (ref2 != null) {
            ref2.showDialog(j0, activity, "ErrorMessage")
        } else {
            // Reflection requires ErrorDialog to have a no-argument constructor.
            ErrorDialog::class.java.getDeclaredConstructor().newInstance().apply {
                this.arguments = arguments
                showDialog(j0, activity, "ErrorMessage")
            }
        }
    }
}

/**
 * This is the activity counterpart: it has no isAdded check and uses the activity itself as the
 * lifecycle owner.
 */
fun FragmentActivity.showActivityErrorDialog(
    context: String,
    th: Throwable
) {
    Log.d("halo_base_ui", th.toString(), th)
    val string = getString(R.string.failure)
    ErrorDialog.pendingError = th

    val arguments = bundleOf(
        "title" to string,
        "message" to context
    )

    val fragmentManager = supportFragmentManager
    val activityInstance = this
    val findFragmentByTag = fragmentManager.findFragmentByTag("ErrorMessage")

    val ref = findFragmentByTag as ErrorDialog?
    // Reuse a dialog already registered under this tag, otherwise create one
    if (ref != null) {
        ref.showDialog(fragmentManager, activityInstance, "ErrorMessage")
    } else {
        ErrorDialog::class.java.getDeclaredConstructor().newInstance().apply {
            this.arguments = arguments
            showDialog(fragmentManager, activityInstance, "ErrorMessage")
        }
    }
}

/**
 * Any failure, for example no app able to handle the intent, becomes an error dialog with the
 * noApplicationToOpenWith text.
 */
fun FragmentActivity.startIntentSafely(intent: Intent) {
    // Use standard try/catch for Throwable
    try {
        startActivity(intent)
    } catch (t: Throwable) {
        val rTag = getString(R.string.noApplicationToOpenWith)
        showActivityErrorDialog(rTag, t)
    }
}

fun Fragment.startIntentFromFragment(intent: Intent) {
    // If the fragment is not attached to an activity, this does nothing.
    activity?.startIntentSafely(intent)
}

fun FragmentActivity.sendUserDataIntent(throwable: Throwable?) {
    val lifecycleScope = this.lifecycleScope
    // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the activity is
    // destroyed.
    lifecycleScope.launch {
        LoadingDialogFragment.LoadingController.show(
            this@sendUserDataIntent,
            "UserDataLoader",
            getString(R.string.loading) + "..."
        )
        val firebaseManager = FirebaseManager.DefaultHolder.manager

        // If the Result fails, id becomes null. Then the IssueId entry is the text "null" and
        // createIntent receives null.
        val id = firebaseManager.generateIssueId(throwable).getOrNull()

        // The loading dialog closes before the exception is recorded and the intent is launched.
        LoadingDialogFragment.LoadingController.dismiss(this@sendUserDataIntent, "UserDataLoader")
        throwable?.let { error ->
            firebaseManager.recordException(error, mapOf("IssueId" to id.toString()))
        }

        val userDataIntent = firebaseManager.createIntent(id)
        startIntentSafely(userDataIntent)
    }
}

/**
 * MessageController shows the dialog under the tag "InfoMessage" with the infoRaw title.
 */
fun Fragment.showInfoMessage(description: String) {
    MessageDialogFragment.MessageController.show(
        this,
        "InfoMessage",
        getStringResource(R.string.infoRaw),
        description
    )
}

/**
 * This activity version builds and reuses the "InfoMessage" dialog directly instead of going
 * through MessageController.
 */
fun FragmentActivity.showActivityInfoDialog(str: String) {
    val string = getString(R.string.infoRaw)

    val arguments = bundleOf(
        "title" to string,
        "message" to str
    )

    val fragmentManager = supportFragmentManager

    val activityInstance = this

    val findFragmentByTag = fragmentManager.findFragmentByTag("InfoMessage")

    // If a fragment of another type is registered as "InfoMessage", this cast throws.
    val ref = findFragmentByTag as MessageDialogFragment?
    // Reuse a dialog already registered under this tag, otherwise create one
    if (ref != null) {
        ref.showDialog(fragmentManager, activityInstance, "InfoMessage")
    } else {
        MessageDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
            this.arguments = arguments
            showDialog(fragmentManager, activityInstance, "InfoMessage")
        }
    }
}

/**
 * This works like showInfoMessage, but uses the "SuccessMessage" tag and the success title.
 */
fun Fragment.showSuccessMessage(description: String) {
    MessageDialogFragment.MessageController.show(
        this,
        "SuccessMessage",
        getStringResource(R.string.success),
        description
    )
}
