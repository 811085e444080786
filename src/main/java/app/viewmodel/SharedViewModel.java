package app.viewmodel;

import androidx.lifecycle.j0_2;

/**
 * Has no members of its own; everything comes from the superclass.
 */
public final class SharedViewModel extends j0_2 {
}
