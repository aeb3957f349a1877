/*
 * Contract for the connection guide screen's view model. It exposes a StateFlow holding the
 * current problem rows and SharedFlows carrying fix-status, fix-all and recheck events as Unit.
 * Its two commands are fixProblem, for one LocationProblem, and recheckProblems.
 */
package app.connection.guide;

import app.model.LocationProblem;
import app.model.LocationProblemView;

import app.navigation.BaseViewModel;

import kotlin.Unit;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

public abstract class ConnectionGuideViewModel extends BaseViewModel {
    public abstract StateFlow<List<LocationProblemView>> getProblems();

    public abstract SharedFlow<Unit> getFixStatus();

    public abstract void fixProblem(LocationProblem problem);

    public abstract SharedFlow<Unit> getFixAllAction();

    public abstract SharedFlow<Unit> getRecheckAction();

    public abstract void recheckProblems();
}
