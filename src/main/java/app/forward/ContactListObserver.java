/*
 * Observes paged lists and, by kind, either hands recent chats to the forward screen's
 * recentAdapter (kind 0) or refreshes a contact-list holder (any other kind). The contact path
 * records the first visible row before updating and sets singular or plural count text. It hides
 * the loading view, submits the list unless the dial pad has no query, and moves on a pending
 * block or unblock state. It then schedules the empty-view update after 500 ms and, when the list
 * was at the top, posts a DispatchRunnable of kind 3 after 100 ms.
 */
package app.forward;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.f1_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.util.UiHandler;

import app.contacts.list.ChatViewHolder;

public final class ContactListObserver implements Observer {
    public final int kind;
    public final Object owner;

    public ContactListObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                this.onChangedChat((PagedList) data);
                return;
            default:
                this.onChangedImpl((PagedList) data);
                return;
        }
    }

    private void onChangedImpl(PagedList pagedList) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) this.owner;
        // Stays 0 when the adapter was empty or has no LinearLayoutManager, so those cases count
        // as being at the top.
        int scrollPosition = 0;
        if (chatViewHolder.adapter.getItemCount() > 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) chatViewHolder.binding.recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            }
        }
        // Only sizes above 1 use the plural resource, so 0 and 1 both format with num_contact.
        if (pagedList.size() > 1) {
            chatViewHolder.binding.countText.setText(String.format(f1_2.a_4.getString(R.string.num_contacts), pagedList.size()));
        } else {
            chatViewHolder.binding.countText.setText(String.format(f1_2.a_4.getString(R.string.num_contact), pagedList.size()));
        }
        chatViewHolder.binding.loadingView.setVisibility(View.GONE);
        // The dial pad shows no list until something has been typed.
        if (chatViewHolder.contactType != ContactType.DIAL_PAD || !TextUtils.isEmpty(chatViewHolder.searchQuery)) {
            chatViewHolder.adapter.submitList(pagedList);
        } else {
            chatViewHolder.adapter.submitList(null);
        }
        chatViewHolder.itemCount = pagedList.size();
        // For "blocking" this calls onBlockingLoaded and does not change blockState here;
        // "unblocking" is completed here by resetting to "none" and dismissing the progress
        // dialog.
        if (chatViewHolder.blockState.equals("blocking")) {
            chatViewHolder.onBlockingLoaded();
        }
        if (chatViewHolder.blockState.equals("unblocking")) {
            chatViewHolder.blockState = "none";
            chatViewHolder.progressDialog.dismiss();
        }
        // l_2 kind 4 shows the page's empty view from the page, its count and its type.
        UiHandler.getInstance().runDelayed(new androidx.camera.camera2.internal.l_2(
                new contactlist.ContactListState(chatViewHolder, pagedList.size(), chatViewHolder.contactType), 4), 500L);
        // The count is hidden for an empty list and for a dial pad with no query, the same case in
        // which no list is submitted.
        if (pagedList.size() == 0) {
            chatViewHolder.binding.countText.setVisibility(View.GONE);
        } else if (chatViewHolder.contactType != ContactType.DIAL_PAD || !TextUtils.isEmpty(chatViewHolder.searchQuery)) {
            chatViewHolder.binding.countText.setVisibility(View.VISIBLE);
        } else {
            chatViewHolder.binding.countText.setVisibility(View.GONE);
        }
        // Uses the position read before submitList, so the post happens only when the list was at
        // its first row, or empty, before this update.
        if (scrollPosition == 0) {
            UiHandler.getInstance().postDelayed(new com.elvalio.itelmobiledialer.apprtc.DispatchRunnable(chatViewHolder, 3), 100L);
        }
    }

    private void onChangedChat(PagedList pagedList) {
        MessageForwardActivity messageForwardActivity = (MessageForwardActivity) this.owner;
        messageForwardActivity.recentAdapter.submitList(pagedList);
    }
}
