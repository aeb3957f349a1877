/*
 * Immutable value holder pairing a description text with a problem status and the LocationProblem
 * it came from. Its toString, hashCode and equals are built over those three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LocationProblemView {
    public final String description;

    public final ProblemStatus state;

    public final LocationProblem source;

    /**
     * The Kotlin intrinsic check throws when description or source is null; state is stored
     * without a check.
     */
    public LocationProblemView(final String description, final ProblemStatus state, final LocationProblem source) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(source, "source");
        this.description = description;
        this.state = state;
        this.source = source;
    }

    @Override
    public final String toString() {
        return "LocationProblemView(description=" + description + ", state=" + state + ", source=" + source + ')';
    }

    @Override
    public final int hashCode() {
        // The three field hashes are folded with the usual 31 multiplier in field order, so equal
        // field values give the same hash.
        int result = 0;
        result = result * 31 + description.hashCode();
        result = result * 31 + state.hashCode();
        result = result * 31 + source.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof LocationProblemView) == false) {
            return false;
        }
        LocationProblemView other_casted = (LocationProblemView) other;
        // description is compared by value, while state and source in the next checks are compared
        // by reference identity.
        if (Intrinsics.areEqual(description, other_casted.description) == false) {
            return false;
        }
        if (state != other_casted.state) {
            return false;
        }
        if (source != other_casted.source) {
            return false;
        }
        return true;
    }
}
