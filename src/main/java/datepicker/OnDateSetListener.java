package datepicker;

/**
 * Receives the date picked in a date dialog; month counts from 0, as in Calendar.
 */
public interface OnDateSetListener {
    void onDateSet(int year, int month, int dayOfMonth);
}
