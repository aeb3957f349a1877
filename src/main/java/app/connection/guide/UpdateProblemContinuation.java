/*
 * Holds the state of one GpsConnectionGuideViewModelImpl.mUpdateProblem call across suspension: a
 * LocationProblem, an Iterator, the view model, one more object, the label and the resumed result.
 * All of these are public fields, kept next to the owning view model in this$0.
 */
package app.connection.guide;

import app.model.LocationProblem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

@DebugMetadata(c = "com.quanoria.android.apps.gps.connection.guide.lib.android.ui.GpsConnectionGuideViewModelImpl", f = "GpsConnectionGuideViewModelImpl.kt", l = 143, m = "mUpdateProblem")
public final class UpdateProblemContinuation extends ContinuationImpl {
    public Object L$3;
    public LocationProblem L$0;
    public Iterator L$1;
    public GpsConnectionGuideViewModelImpl L$2;
    public int label;
    public Object result;
    public final GpsConnectionGuideViewModelImpl this$0;

    public UpdateProblemContinuation(GpsConnectionGuideViewModelImpl gpsConnectionGuideViewModelImpl, Continuation<? super UpdateProblemContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = gpsConnectionGuideViewModelImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the highest bit of label, keeping its lower bits. It
        // then re-enters mUpdateProblem with this same object.
        this.label |= Integer.MIN_VALUE;
        return GpsConnectionGuideViewModelImpl.mUpdateProblem(this.this$0, this);
    }
}
