/*
 * Callback through which a tapped row hands its ForwardItem to the screen.
 */
package app.forward;

public interface SelectionListener {
    void onItemClicked(ForwardItem item);
}
