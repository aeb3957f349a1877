package listeners;

import y1.w_2;

public interface ResultCallback {
    /**
     * A single abstract method, so a lambda can implement it.
     */
    void onResult(w_2 advertHost);
}
