/*
 * The four outcomes are closed, so a when over MessageResult covers them all. Both objects print
 * their bare names, and the two data classes compare by their wrapped value.
 */
package message

/** What the remote config asks RemoteMessaging to show. */
sealed class MessageResult {
    object Empty : MessageResult() {
        override fun toString() = "Empty"
    }

    object AlreadyShown : MessageResult() {
        override fun toString() = "AlreadyShown"
    }

    data class Failure(val throwable: Throwable) : MessageResult()

    data class Show(val messageConfig: MessageConfig) : MessageResult()
}
