package com.elvalio.itelmobiledialer.did.forwardDID;

import androidx.lifecycle.ViewModel;

/**
 * Declares nothing beyond what it inherits from ViewModel.
 */
public final class AddNewDidViewModel extends ViewModel {
    public AddNewDidViewModel() {
    }
}
