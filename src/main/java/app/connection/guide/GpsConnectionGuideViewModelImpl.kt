/*
 * Guides the user through location problems one at a time, in the order of
 * LocationProblem.entries, and exposes the visible list as a state flow. checkAllProblems tests
 * each open problem, records passes in doneProblems and stops at the first failure. The problems
 * flow then rebuilds its rows from doneProblems, skippedProblems and isFixing. Location updates,
 * reader state changes and network callbacks trigger a recheck only when their problem is the
 * current one. Fix requests either emit on one of three event flows for the screen to act on, or
 * recheck directly.
 */
package app.connection.guide

import android.bluetooth.BluetoothManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.getSystemService
import androidx.lifecycle.viewModelScope
import app.location.GeoLocation
import app.location.isLocationEnabled
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.model.LocationProblem
import app.model.LocationProblemView
import app.model.ProblemStatus
import app.ui.ext.combineState
import app.ui.ext.combineThreeStates
import app.ui.ext.hasPermission
import com.quanoria.android.apps.gps.tape.measure.R
import connection.ping.ping
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lorsanex.LocationProblemMessages
import network.NetworkMonitor
import java.net.URL
import kotlin.time.Duration.Companion.seconds

class GpsConnectionGuideViewModelImpl : ConnectionGuideViewModel(), LocationReader.LocationListener {
	private val connectivityListener = NetworkMonitor(context)
	private val locationChecker = LocationProblemMessages(context)


	/**
	 * These carry one-off requests to the screen; a shared flow with default settings keeps no
	 * replay, so an emission made while nothing collects is dropped.
	 */
	private val internetRequests = MutableSharedFlow<Unit>()
	private val enablementRequests = MutableSharedFlow<Unit>()
	private val permissionRequests = MutableSharedFlow<Unit>()

	/**
	 * Problems are only ever added to doneProblems, so a solved problem stays solved for the life
	 * of this view model.
	 */
	private val doneProblems = MutableStateFlow(emptySet<LocationProblem>())
	private val skippedProblems = MutableStateFlow(emptySet<LocationProblem>())
	private val isFixing = MutableStateFlow(false)


	// Lists the problems up to and including the first one that is not resolved yet
	private val problems = viewModelScope.combineThreeStates(
		doneProblems,
		skippedProblems,
		isFixing
	) { done, skipped, fixing ->
		var foundProblem = false
		// Rows are built in enum order until the first Fixing or Bad one. For example, if only the
		// first entry is done, that row is Good, the second becomes Bad and ends the list, and the
		// result has two rows.
		LocationProblem.entries.mapNotNull {
			if (foundProblem) {
				null
			} else {
				val state = when {
					done.contains(it) -> ProblemStatus.Good
					skipped.contains(it) -> ProblemStatus.Skipped
					// While a check runs, the first unresolved row shows Fixing instead of Bad.
					fixing -> ProblemStatus.Fixing
					else -> ProblemStatus.Bad
				}

				LocationProblemView(locationChecker.getProblemMessage(it, usesBluetooth), state, it).also { view ->
					if (view.state == ProblemStatus.Fixing || view.state == ProblemStatus.Bad) {
						foundProblem = true
					}
				}
			}
		}
	}

	/**
	 * The first enum entry always produces a row, so the list is never empty and last() cannot
	 * throw unless the enum itself is empty.
	 */
	private val currentProblem = viewModelScope.combineState(problems) { it.last() }


	override fun onCreate() {
		updateProblem()
	}

	override fun onReady() {
		// This throws if the location reader singleton does not exist yet when onReady is called.
		requireNotNull(LocationReaderImpl.instance).addListener(this)
		// Network changes trigger a recheck only while the missing connection is the problem on
		// screen.
		connectivityListener.pendingCallback = {
			if(currentProblem.value.source == LocationProblem.NoInternetConnection) {
				updateProblem()
			}
		}

		val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
		connectivityListener.connectivityManager.registerNetworkCallback(request, connectivityListener.networkCallback)
	}

	override fun onLocationChanged(location: GeoLocation) {
		if (currentProblem.value.source == LocationProblem.NoLocation) {
			updateProblem()
		}
	}

	override fun onStateChanged(state: LocationReader.ReaderState) {
		if (currentProblem.value.source == LocationProblem.NoLocation) {
			updateProblem()
		}
	}

	override fun onStop() {
		updateProblem()
	}

	override fun onCleanup() {
		requireNotNull(LocationReaderImpl.instance).removeListener(this)
		connectivityListener.stop()
	}

	private fun updateProblem() {
		viewModelScope.launch {
			isFixing.update { true }
			checkAllProblems()
			isFixing.update { false }
		}
	}

	override fun fixProblem(
		locationProblem: LocationProblem) {
		// This marks the current row as Fixing before the branch for that problem runs.
		isFixing.update { true }

		when (locationProblem) {
			LocationProblem.NoLocationAccess -> viewModelScope.launch {
				permissionRequests.emit(Unit)
			}
			LocationProblem.GpsDisabled -> if(usesBluetooth) viewModelScope.launch {
				checkAllProblems()
				// The pause gives the derived currentProblem time to catch up with the check
				// before it is read.
				delay(100)
				if(currentProblem.value.source == LocationProblem.GpsDisabled){
					dataEvents mEmit string(R.string.externalDeviceWarning)
				}
			} else viewModelScope.launch {
				enablementRequests.emit(Unit)
			}
			LocationProblem.NoInternetConnection -> viewModelScope.launch {
				checkAllProblems()
				if(currentProblem.value.source == LocationProblem.NoInternetConnection) {
					internetRequests.emit(Unit)
				}
			}
			LocationProblem.NoLocation -> updateProblem()
		}
	}

	override fun getFixStatus() = permissionRequests
	override fun getProblems() = problems
	override fun getFixAllAction() = enablementRequests
	override fun getRecheckAction() = internetRequests
	override fun recheckProblems() {
		// Once the connection is skipped, checkAllProblems passes over it, so the list moves on to
		// the entries after it.
		skippedProblems.update { it + LocationProblem.NoInternetConnection }
		updateProblem()
	}

	/**
	 * Checks the open location problems in-order, adds each fixed one to the done problems
	 * and stops at the first one that is not fixed
	 */
	private suspend fun checkAllProblems() {
		// The open set is filtered once at the start. The early return means later entries are not
		// tested, so with three open problems where the second fails, only the first two are
		// checked.
		LocationProblem.entries.filter { it !in doneProblems.value && it !in skippedProblems.value }.forEach {
			val isGood = checkProblem(it)
			if (isGood) doneProblems.update { it2 -> it2 + it }
			if (!isGood) return
		}
	}

	/**
	 * Returns true when the given problem is not present
	 */
	private suspend fun checkProblem(type: LocationProblem) =
		when (type) {
			LocationProblem.NoLocationAccess -> {
				// The appropriate permission is needed based on GPS-type being used
				if (usesBluetooth) {
					// Before Android 12 the BLUETOOTH_CONNECT runtime permission does not exist,
					// so it counts as granted there.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						hasPermission("android.permission.BLUETOOTH_CONNECT")
					} else {
						true
					}
				} else {
					hasPermission("android.permission.ACCESS_FINE_LOCATION")
				}
			}
			LocationProblem.GpsDisabled -> if (usesBluetooth) {
				// A missing Bluetooth manager or adapter counts as disabled.
				context.getSystemService<BluetoothManager>()?.adapter?.isEnabled ?: false
			} else {
				isLocationEnabled(context)
			}
			// The connection counts as present only if the ping succeeds within five seconds.
			LocationProblem.NoInternetConnection -> ping(URL("https://www.google.com/"), 5.seconds).isSuccess
			// This problem is cleared once the reader returns any non-null latest location.
			LocationProblem.NoLocation -> requireNotNull(LocationReaderImpl.instance).requestLatestLocation() != null
		}

	companion object {
		/**
		 * The getter reads the reader singleton on every access, so a change of provider is seen
		 * on the next check, and it throws if the singleton is null.
		 */
		private val usesBluetooth: Boolean
			get() = requireNotNull(LocationReaderImpl.instance).params.provider.requiresBluetooth()
	}
}
