package app.billing4

/** The value of a [Result] that a flow holds boxed, or null when it failed: Java can't unbox it. */
fun getOrNull(result: Any?): Any? = (result as Result<*>?)?.getOrNull()
