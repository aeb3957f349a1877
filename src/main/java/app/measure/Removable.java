/*
 * Declares one no-argument remove operation for objects that can be removed.
 */
package app.measure;

public interface Removable {
    public void remove();
}
