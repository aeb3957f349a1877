/*
 * A callback that receives a SortDialog spec together with the ConstraintState computed for it.
 */
package app.work;

import model.SortDialog;

public interface ConstraintsListener {
    void onConstraintsChanged(SortDialog spec, ConstraintState state);
}
