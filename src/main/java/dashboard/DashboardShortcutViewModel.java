/*
 * Empty ViewModel that holds no state or behaviour of its own.
 */
package dashboard;

import androidx.lifecycle.ViewModel;

public class DashboardShortcutViewModel extends ViewModel {
}
