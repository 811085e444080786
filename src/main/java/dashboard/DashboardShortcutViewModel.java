package dashboard;

import androidx.lifecycle.j0_2;

/**
 * Empty subclass; obtained by the fragment but holds no data or logic.
 */
public class DashboardShortcutViewModel extends j0_2 {
}
