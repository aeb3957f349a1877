/*
 * Interface for objects that hand out a p1 from getVideoController.
 */
package ads.mediation;

import ka.p1;

public interface VideoControlled {
    public abstract p1 getVideoController();
}
