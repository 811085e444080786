package com.elvalio.itelmobiledialer.did.forwardDID;

import androidx.lifecycle.j0_2;

/**
 * Declares nothing beyond what it inherits from j0_2.
 */
public final class AddNewDidViewModel extends j0_2 {
    public AddNewDidViewModel() {
    }
}
