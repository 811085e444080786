/*
 * LiveData observer with two uses, picked by kind. Kind 0 writes an emitted String into
 * AmberSettingsFragment's video quality text. Kind 1, and any other kind, takes an emitted contact
 * List for DirectorySearchFragment, hides the progress view, and then either shows a
 * no-contact-found message or fills the search adapter. Each field read first checks the Kotlin
 * lateinit property and throws UninitializedPropertyAccessException if it is unset. Values must
 * therefore arrive only after the fragment's binding and adapter are set.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.contact2.ContactSearchAdapter;
import databinding.DirectorySearchBinding;

public final class FragmentLiveDataObserver implements Observer<Object> {
    /**
     * Cast to the fragment type of the kind in onChanged.
     */
    public final Object owner;
    public final int kind;

    public FragmentLiveDataObserver(Fragment fragment, int i) {
        kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            // default sits on case 1, so every kind other than 0 runs the directory search path.
            default:
            case 1: {
                final DirectorySearchFragment directorySearchFragment = (DirectorySearchFragment) this.owner;
                final List list = (List) obj;
                // Throws NullPointerException if owner is null, as the Kotlin non-null parameter
                // check does.
                Intrinsics.checkNotNullParameter(directorySearchFragment, "this$0");
                final DirectorySearchBinding se = directorySearchFragment.binding;
                if (se == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                se.progressView.setVisibility(View.GONE);
                // A null result falls through to the adapter branch and only clears the list
                if (list != null && list.isEmpty()) {
                    final DirectorySearchBinding se2 = directorySearchFragment.binding;
                    if (se2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    se2.emptyView.setVisibility(View.VISIBLE);
                    final DirectorySearchBinding se3 = directorySearchFragment.binding;
                    if (se3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    se3.emptyMessage.setText(directorySearchFragment.getString(R.string.no_contact_found));
                } else {
                    // A non-empty list, or null, hides the empty view and replaces the adapter
                    // contents. For example, three results clear the old items, add the three,
                    // then refresh.
                    final DirectorySearchBinding se4 = directorySearchFragment.binding;
                    if (se4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    se4.emptyView.setVisibility(View.GONE);
                    ContactSearchAdapter contactSearchAdapter = directorySearchFragment.searchAdapter;
                    if (contactSearchAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
                        throw null;
                    }
                    // Clearing before adding makes each emission replace the earlier results
                    // instead of appending to them.
                    contactSearchAdapter.contacts.clear();
                    if (list != null) {
                        contactSearchAdapter.contacts.addAll(list);
                    }
                    contactSearchAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 0: {
                final AmberSettingsFragment amberSettingsFragment = (AmberSettingsFragment) this.owner;
                // The emitted value must be a String or the cast throws. A null value passes the
                // cast.
                final String identifier = (String) obj;
                Intrinsics.checkNotNullParameter(amberSettingsFragment, "this$0");
                TextView textView = amberSettingsFragment.videoQualityText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvVideoQuality");
                    throw null;
                } else {
                    textView.setText(identifier);
                }
                break;
            }
        }
    }
}
