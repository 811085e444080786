/*
 * Serves as one click listener for three unrelated views, chosen by kind: 0 toggles a media path
 * in the message fragment's selection, 1 fires a dialog's neutral button and closes the dialog,
 * and any other value starts a call to a directory-search contact. The target and payload fields
 * are cast according to kind, so a mismatched pair throws ClassCastException on click.
 */
package app.camera2;

import android.view.View;

import app.account2.ContactCache;
import app.chat.model.CallLauncher;
import app.dialog.CustomAlertBuilder;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.confide.ConfideTextCallback;
import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchContactSelectionFragment;
import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class MultiSelectClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so fixes which types target and payload must have.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiSelectClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v){
        switch (kind) {
            case 0: {
                ConfideMessageFactory.MediaSelectionAdapter.MediaSelectionViewHolder holder = (ConfideMessageFactory.MediaSelectionAdapter.MediaSelectionViewHolder) this.target;
                String path = (String) this.payload;

                // When the hosting activity implements ConfideTextCallback, the path goes straight
                // to it and the selection set, checkbox and counter are left untouched.
                if (holder.adapter.fragment.getActivity() instanceof ConfideTextCallback)
                    ((ConfideTextCallback) holder.adapter.fragment.getActivity()).onTextChosen(path);
                else {
                    if (holder.adapter.fragment.selectedPaths.contains(path)) {
                        holder.adapter.fragment.selectedPaths.remove(path);
                        // Removing the last path shrinks the indicator and counter to scale 0,
                        // hiding them.
                        if (holder.adapter.fragment.selectedPaths.size() == 0) {
                            holder.adapter.fragment.selectionIndicator.animate().scaleY(0f).scaleX(0f).setDuration(250).start();
                            holder.adapter.fragment.selectionCount.animate().scaleY(0f).scaleX(0f).setDuration(250).start();
                        }
                        holder.checkBox.setChecked(false);
                    } else {
                        // Selection is capped at 10; an 11th tap shows a toast and pulses the
                        // counter instead of adding the path.
                        if (holder.adapter.fragment.selectedPaths.size() == 10) {
                            ToastUtil.show(holder.adapter.fragment.getString(R.string.youCanSelectTenFiles));

                            holder.adapter.fragment.selectionCount.animate().scaleY(2f).scaleX(2f).setDuration(150).start();
                            // Delayed 150 ms, the length of the grow step, so the counter returns
                            // to normal size after it.
                            holder.adapter.fragment.selectionCount.animate().scaleY(1f).scaleX(1f).setDuration(150).setStartDelay(150).start();
                        } else {
                            holder.adapter.fragment.selectedPaths.add(path);
                            holder.adapter.fragment.selectionIndicator.animate().scaleY(1f).scaleX(1f).setDuration(250).start();
                            holder.adapter.fragment.selectionCount.animate().scaleY(1f).scaleX(1f).setDuration(250).start();
                            holder.checkBox.setChecked(true);
                        }
                    }
                    // Runs after every add, remove or refused add, so the counter shows the
                    // current set size.
                    holder.adapter.fragment.selectionCount.setText(String.valueOf(holder.adapter.fragment.selectedPaths.size()));
                }
                break;
            }
            case 1: {
                CustomAlertBuilder builder = (CustomAlertBuilder) this.target;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.payload;

                // Passes the neutral button id to the builder's neutral listener.
                if (builder.neutralListener != null) {
                    builder.neutralListener.onClick(dialog, android.content.DialogInterface.BUTTON_NEUTRAL);
                }
                // Dismissed whether or not a neutral listener is set.
                dialog.dismiss();
                break;
            }
            default: {
                DirectorySearchContactSelectionFragment.ContactList.ContactSelectionAdapter contactSelectionAdapter = (DirectorySearchContactSelectionFragment.ContactList.ContactSelectionAdapter) this.target;
                ContactEntry contactEntry = (ContactEntry) this.payload;

                // Only contacts whose lookup key is in ContactCache.contactLookupKeys start a
                // call; others are ignored.
                if (ContactCache.contactLookupKeys.containsKey(contactEntry.lookupKey))
                    CallLauncher.launch(contactSelectionAdapter.adapter.fragment.getContext(), contactEntry.lookupKey);
                break;
            }
        }
    }
}
