/*
 * Top-level extension helpers for the auth flow. They read the app context from the lifecycle
 * manager singleton, turn failed Retrofit responses into HttpException and its body back into
 * text, and build bearer headers and stored credentials from an Account2. savePassword awaits the
 * Play Services credential-saving client and then launches the system save-password UI it returns.
 */
@file:JvmName("ExtensionsKt")
package app.auth.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.material.textfield.TextInputEditText
import app.account.AccountManager
import app.auth.login.LoginCredentials
import app.auth.model.Account2
import kotlinx.coroutines.tasks.await
import retrofit2.HttpException
import retrofit2.Response

val appContext: Context
	get() {
		val initialValue = LifecycleManager.INITIAL_VALUE
		// requireNotNull throws IllegalArgumentException when the lifecycle manager instance is
		// null.
		return requireNotNull(LifecycleManagerImpl.instance).appContext
	}

fun Response<Unit>.throwIfUnsuccessful() {
	// Checks the raw OkHttp status, so any code outside 200..299, such as 404, throws an
	// HttpException that carries this response.
	if (!this.raw().isSuccessful) {
		throw HttpException(this)
	}
}

fun Account2.bearerHeader(): String {
	return "Bearer $authToken"
}

val LoginCredentials.errorMessage: String
	get() {
		return when (this) {
			is LoginCredentials.CustomCredentials -> appContext.getString(R.string.wrongEmailOrPassword)
			is LoginCredentials.FacebookCredentials -> appContext.getString(
				R.string.thereWasAnErrorConnecting,
				"Facebook"
			)
			else -> appContext.getString(
				R.string.thereWasAnErrorConnecting,
				"Google"
			)
		}
	}

fun Throwable.extractErrorBody(): String? {
	// Yields null for non-HTTP errors or a missing error body; use closes the stream after it is
	// read in full.
	return (this as? HttpException)
		?.response()
		?.errorBody()
		?.charStream()
		?.use { it.readText() }
}

val Fragment.currentGraph: NavController?
	get() {
		return if (this.isAdded) {
			this.findNavController()
		} else {
			null
		}
	}

val TextInputEditText.trimmedText: String
	get() = this.text?.toString()?.trim() ?: ""

inline fun Account2.toCredentials(): AccountManager.Account {
	return AccountManager.Account(id = id, username = email, password = authToken)
}

inline fun Fragment.navigateTo(resId: Int, arguments: Bundle?) {
	// A failure inside navigate, such as an unknown destination id, is swallowed, and nothing
	// happens when currentGraph is null.
	kotlin.runCatching {
		currentGraph?.navigate(resId, arguments, null)
	}
}

suspend fun FragmentActivity.savePassword(
	id: String,
	password: String,
): Result<Unit> {
	return kotlin.runCatching {
		val savePwInfo =
			SavePasswordRequest.builder()
				.setSignInPassword(SignInPassword(id, password))
				.build()
		val result =
			Identity.getCredentialSavingClient(this@savePassword)
				.savePassword(savePwInfo)
				.await()

		// Shows the system "save password" UI
		this.startIntentSenderForResult(
			result.pendingIntent.intentSender,
			44, null, 0, 0, 0, null
		)

		// Ending the block with Unit makes success a Result<Unit>; an exception from the request,
		// await or launch becomes a failed Result.
		Unit
	}

}
