/*
 * Carries one remote message's texts and its button link, and is Serializable. Java callers must
 * pass all seven values, because the default for backPressHandled comes with no overloads.
 */
package message

import java.io.Serializable

/**
 * The special message of the remote config (key "RM_SpecialMessageConfigKey"), handed to
 * RemoteMessageFragment in its arguments. [backPressHandled] keeps the back key from closing it.
 */
class MessageConfig(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val buttonText: String,
    @JvmField val persistent: Boolean,
    @JvmField val buttonLink: String,
    @JvmField val backPressHandled: Boolean = false,
) : Serializable {
    /**
     * The text form leaves out the description, the button text and backPressHandled.
     */
    override fun toString() =
        "MessageConfig(id=$id, title=$title, persistent=$persistent, buttonLink=$buttonLink)"
}
