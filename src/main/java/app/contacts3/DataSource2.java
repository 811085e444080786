/*
 * Contract for a source that can be refreshed and report its item count.
 */
package app.contacts3;

public interface DataSource2 {
    void refresh();
    int getCount();
}
