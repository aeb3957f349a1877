/*
 * Builds alert dialogs from a parcelable description and reports which button or list item closed
 * them through the fragment result API. A subclass supplies dialogData, and showDialog stores the
 * caller's key in the arguments, then waits for STARTED before showing. onCreateDialog builds the
 * dialog with this class as click listener. onClick records the choice in selectedAction, and
 * onDismiss sends it inside the arguments bundle as a result under the same key. DialogHelper
 * registers the receiving side, which unpacks the action before calling the listener.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import app.firebase.FirebaseManager
import java.io.Serializable

/**
 * Acts as its own click listener for every button and list item, so all choices land in onClick.
 */
abstract class BaseDialog : DialogFragment(), DialogInterface.OnClickListener {
    companion object {
        const val DEFAULT_CODE = 0
        /** The names app/dialog/DialogNavigatorImpl and app/permissions read DEFAULT_CODE by. */
        const val DEFAULT_ID = DEFAULT_CODE
        const val COMPANION_ID = DEFAULT_CODE
        /**
         * Argument key for the dialog key, which is also the fragment tag and the result request
         * key.
         */
        private const val DIALOG_KEY_ARG = "baseDialogDialogKey"
        /**
         * Result bundle key under which the chosen DialogAction is stored.
         */
        private const val DIALOG_ACTION_KEY = "baseDialogAction"
    }

    /**
     * Stays Other unless a button or item is clicked, so a dismissal by back press or outside
     * touch reports Other.
     */
    private var selectedAction: DialogAction = DialogAction.Other

    data class DialogData(
        val cancelable: Boolean = true,
        val title: String? = null,
        val message: String? = null,
        val positiveButton: String? = null,
        val negativeButton: String? = null,
        val neutralButton: String? = null,
        val items: List<String>? = null,
        @LayoutRes
        val viewId: Int? = null,
        val shouldLogScreenView: Boolean = true
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so any change to one side
         * must be mirrored in the other. The viewId value is read only when its presence flag is
         * non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readInt() != 0
        ) {}

        /**
         * For Java callers. [defaults] is Kotlin's default-argument mask of the call: bit 0 set
         * keeps cancelable true and bit 8 set keeps shouldLogScreenView true; a clear bit makes
         * either false.
         */
        constructor(
            title: String?, message: String?, positiveButton: String?, negativeButton: String?,
            neutralButton: String?, items: List<String>?, viewId: Int?, defaults: Int
        ) : this(defaults and 1 != 0, title, message, positiveButton, negativeButton, neutralButton,
            items, viewId, defaults and 256 != 0)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (cancelable) 1 else 0)
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(positiveButton)
            parcel.writeString(negativeButton)
            parcel.writeString(neutralButton)
            parcel.writeStringList(items)
            // Presence flag, followed by the value only when present
            if (viewId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(viewId)
            }
            parcel.writeInt(if (shouldLogScreenView) 1 else 0)
        }

        /**
         * No file descriptors are written, so no content flags are set.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DialogData> {
            override fun createFromParcel(parcel: Parcel): DialogData {
                return DialogData(parcel)
            }

            override fun newArray(size: Int): Array<DialogData?> {
                return arrayOfNulls(size)
            }
        }
    }

    object DialogHelper {
        @JvmStatic
        fun setFragmentResultListener(
            fragment: Fragment,
            requestKey: String,
            listener: (DialogAction, Bundle) -> Unit
        ) {
            // The fragment-ktx extension registers on the fragment's parent fragment manager with
            // the fragment as lifecycle owner, so results are delivered only while it is at least
            // STARTED.
            fragment.setFragmentResultListener(requestKey) { _, bundle ->
                val action = bundle.get(DIALOG_ACTION_KEY) as? DialogAction
                    ?: throw IllegalArgumentException("Bundle.getValue($DIALOG_ACTION_KEY) returned null")

                listener(action, bundle)
            }
        }

        fun FragmentActivity.setActivityResultListener(requestKey: String, listener: (DialogAction, Bundle) -> Unit) {
            // Registers on the activity's own fragment manager, so it receives results from
            // dialogs shown with supportFragmentManager, delivered within the activity's
            // lifecycle.
            supportFragmentManager.setFragmentResultListener(requestKey, this) { requestKey, result ->
                val action = result.get(DIALOG_ACTION_KEY) as? DialogAction
                // Fails with IllegalArgumentException, like the fragment variant, when the action
                // is absent.
                require(action != null)

                listener(action, result)
            }
        }
    }

    /** The name app/dialog/DialogNavigatorImpl calls DialogHelper by. */
    object Launcher {
        @JvmStatic
        fun setResultListener(fragment: Fragment, requestKey: String, listener: (DialogAction, Bundle) -> Unit) =
            DialogHelper.setFragmentResultListener(fragment, requestKey, listener)
    }

    /**
     * Serializable so that onDismiss can store the action with putSerializable.
     */
    interface DialogAction : Serializable {
        data object PositiveAction : DialogAction

        data object Negative : DialogAction

        data object Neutral : DialogAction

        /**
         * itemPosition is the zero-based list index passed by the dialog.
         */
        data class ItemSelected(val itemPosition: Int) : DialogAction

        data object Other : DialogAction

    }

    /**
     * Throws unless showDialog ran first or the arguments already hold this key. requireArguments
     * throws earlier if there are no arguments at all.
     */
    protected val dialogKey: String
        get() = requireArguments().get(DIALOG_KEY_ARG) as? String
            ?: throw IllegalArgumentException("Bundle.getValue($DIALOG_KEY_ARG) returned null")

    protected abstract val dialogData: DialogData

    /** showDialog under the name its callers use. */
    fun show(supportFragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, key: String) = showDialog(supportFragmentManager, lifecycleOwner, key)

    fun showDialog(supportFragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, key: String) {
        // A dialog already on screen and not being removed is left alone.
        if (dialog?.isShowing == true && !isRemoving) {
            return
        }

        // Attached but not showing: the call dismisses the existing instance and returns without
        // showing, so another call is needed after removal.
        if (isAdded) {
            val exception = IllegalStateException("Dialog $key tries to show but already added")
            Log.d("halo_base_ui", exception.toString(), exception)

            dismiss()
            return
        }

        // Existing arguments are kept and extended, so arguments set before showing survive and
        // later come back in the result bundle.
        val arguments = arguments ?: Bundle()
        arguments.putString(DIALOG_KEY_ARG, key)
        setArguments(arguments)

        // Showing waits for STARTED. If the owner is destroyed first, the coroutine is cancelled
        // and nothing is shown.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.withStarted { // launches block when lifecycle state >= STARTED
                // Resolves to DialogFragment.show, with the key as the fragment tag.
                show(supportFragmentManager, key)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads dialogKey, so the key argument must already be set whenever logging is enabled.
        if (dialogData.shouldLogScreenView) {
            FirebaseManager.defaults.manager.setScreenName(dialogKey, this)
        }
    }

    override fun onStart() {
        super.onStart()

        // Applied in onStart because the dialog exists by then. Both the fragment flag and the
        // dialog's own flags are set, so back press and outside touches are ignored.
        if (!dialogData.cancelable) {
            dialog?.setCanceledOnTouchOutside(false)
            isCancelable = false
            dialog?.setCancelable(false)
        }
    }

    /**
     * Any exception from the framework dismiss is caught and dropped, so a failing dismiss returns
     * silently.
     */
    final override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }

    final override fun onClick(dialog: DialogInterface, which: Int) {
        // The button constants are negative, so any other value is a list index: tapping the third
        // item gives which 2 and ItemSelected(2). Only the last click before dismissal is
        // reported.
        selectedAction = when (which) {
            DialogInterface.BUTTON_POSITIVE -> DialogAction.PositiveAction
            DialogInterface.BUTTON_NEGATIVE -> DialogAction.Negative
            DialogInterface.BUTTON_NEUTRAL -> DialogAction.Neutral
            else -> DialogAction.ItemSelected(which) // item selected
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The action is added to the subclass bundle, which by default is the arguments
        // themselves, so the result also carries the dialog key and any arguments.
        val resultBundle = getResultBundle(selectedAction).apply {
            putSerializable(DIALOG_ACTION_KEY, selectedAction)
        }
        // Sent under dialogKey, which must match the requestKey given to a DialogHelper listener.
        setFragmentResult(dialogKey, resultBundle)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is not attached.
        val dialog = createDialog(requireActivity())
        // onDialogReady is deferred until the fragment reaches STARTED, by which point onStart has
        // run.
        lifecycleScope.launch {
            lifecycle.withStarted { // launches block when lifecycle state >= STARTED
                onDialogReady(dialog, savedInstanceState)
            }
        }
        return dialog
    }

    @CallSuper
    protected open fun createDialog(host: FragmentActivity): Dialog {
        return createBuilder(host).create()
    }

    @CallSuper
    protected open fun createBuilder(host: FragmentActivity): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(host)

        val data = dialogData
        // setView receives null when viewId is null, leaving no custom view.
        builder.setView(inflateCustomView(host))
            .setTitle(data.title)
            .setMessage(data.message)

        // A button is added only when its text is non-null, and each button routes its click to
        // onClick.
        data.positiveButton?.let { builder.setPositiveButton(it, this) }
        data.negativeButton?.let { builder.setNegativeButton(it, this) }
        data.neutralButton?.let { builder.setNeutralButton(it, this) }
        // List items route taps to onClick with the item index.
        data.items?.let { builder.setItems(it.toTypedArray(), this) }

        return builder
    }

    @CallSuper
    protected open fun inflateCustomView(host: FragmentActivity): View? {
        return dialogData.viewId?.let {
            // Inflated without a parent, so layout params on the XML root are not applied.
            host.layoutInflater.inflate(it, null)
        }
    }

    @CallSuper
    protected open fun onDialogReady(dialog: Dialog, savedInstanceState: Bundle?) {
        // Do nothing by default
    }

    @CallSuper
    protected open fun getResultBundle(selectedAction: DialogAction): Bundle {
        return requireArguments()
    }
}
