/*
 * A single-method contract; register is the only entry point an implementation provides.
 */
package app.userdata

/** The app's user data for reports: registered with the FirebaseManager, which asks for it when it builds one. */
interface FirebaseUserDataProvider {
    fun register()
}
