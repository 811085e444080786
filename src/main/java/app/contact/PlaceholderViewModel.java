/*
 * ViewModel with no state or methods of its own.
 */
package app.contact;

import androidx.lifecycle.ViewModel;

public class PlaceholderViewModel extends ViewModel {
}
