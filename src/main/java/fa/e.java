package fa;

/**
 * Listener taking a key and a value.
 */
public interface e {

    /**
     * The only method, so a lambda can implement this listener.
     */
    void b(String key, String value);
}
