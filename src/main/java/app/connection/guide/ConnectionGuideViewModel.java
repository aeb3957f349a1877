package app.connection.guide;

import app.model.LocationProblem;
import app.model.LocationProblemView;

import app.navigation.BaseViewModel;

import uh.c0_2;
import uh.j0_2;

import java.util.List;

/**
 * Contract for the connection guide screen. The GpsConnectionGuideViewModelImpl keeps suspended
 * updateProblem state in UpdateProblemContinuation.
 */
public abstract class ConnectionGuideViewModel extends BaseViewModel {
    public abstract j0_2<List<LocationProblemView>> getProblems();

    public abstract c0_2 getFixStatus();

    public abstract void updateProblem(LocationProblem problem);

    public abstract c0_2 getFixAllAction();

    public abstract c0_2 getRecheckAction();

    public abstract void recheckProblems();
}
