/*
 * Callback interface that receives a chosen Date together with a boolean named isPositive.
 */
package app.callbacks;

import java.util.Date;

public interface DateListener {
    void onDateSelected(Date date, boolean isPositive);
}
