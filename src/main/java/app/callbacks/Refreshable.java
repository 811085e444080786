/*
 * Single-method callback interface for objects that can be asked to refresh.
 */
package app.callbacks;

public interface Refreshable {
    void refresh();
}
