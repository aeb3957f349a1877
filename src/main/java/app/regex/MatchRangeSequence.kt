/*
 * Splits input into the index ranges between successive matches, which the supplied nextMatch
 * function reports as (index, length) pairs. The iterator computes one range at a time in
 * calculateNext and holds it in nextItem until next takes it, so hasNext may be called any number
 * of times in between.
 */
package app.regex

/**
 * A [Sequence] of the ranges between matches, returning indexes instead of strings
 */
private class MatchRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> =
        object : Iterator<IntRange> {
            var nextState: Int = -1 // -1 means unknown, 0 means done, 1 means next is known
            var nextItem: IntRange? = null
            var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
            var nextSearchIndex: Int = currentStartIndex
            var counter = 0

            fun calculateNext() {
                // A negative search index means the final range was already produced.
                if (nextSearchIndex < 0) {
                    nextState = 0
                    nextItem = null
                } else {
                    // When limit is positive, the limit-th range takes the rest of the input: with
                    // limit 2, "a,b,c" split on ',' gives 0..0 and then 2..4.
                    if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val match = nextMatch(input, nextSearchIndex)
                        if (match == null) {
                            nextItem = currentStartIndex..input.lastIndex
                            nextSearchIndex = -1
                        } else {
                            val (index, length) = match
                            nextItem = currentStartIndex until index
                            currentStartIndex = index + length
                            // After an empty match the search steps one past it so the same empty
                            // match is not found again, while the next range still starts at the
                            // match.
                            nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                        }
                    }
                    nextState = 1
                }
            }

            override fun next(): IntRange {
                if (nextState == -1)
                    calculateNext()

                if (nextState == 0)
                    throw NoSuchElementException()
                // The cast holds because nextState 1 is only set after nextItem is assigned.
                val result = nextItem as IntRange
                nextItem = null
                nextState = -1
                return result
            }

            override fun hasNext(): Boolean {
                if (nextState == -1)
                    calculateNext()
                return nextState == 1
            }
        }
}
