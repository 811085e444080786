package app.contact;

import androidx.lifecycle.j0_2;

/**
 * Has no members of its own; all behavior comes from its superclass.
 */
public class PlaceholderViewModel extends j0_2 {
}
