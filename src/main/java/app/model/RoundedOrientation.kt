package app.model

/** Device heading and its error, both in whole degrees. */
data class RoundedOrientation(@JvmField val degrees: Int, @JvmField val accuracy: Int)
