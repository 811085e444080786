/*
 * Receives the confirmed schedule time in epoch milliseconds from ConfirmClickListener.
 */
package app.schedule2;

public interface OnDateTimeSetListener {
    void onDateTimeSet(long epochMillis);
}
