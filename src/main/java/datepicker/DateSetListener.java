package datepicker;

/**
 * Receives the date picked in DialogHolder's dialog; month counts from 0, as in Calendar.
 */
public interface DateSetListener {
    void onDateSet(int year, int month, int dayOfMonth);
}
