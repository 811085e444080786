/*
 * Binds one chat-list row from a ChatListItem. The constructor maps eleven slots, finding only the
 * profile image through viewIds, hands them to CallerProfileViewsBinding, tags the root and marks
 * everything dirty. setCallRecord stores the item and sets bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings clears both bits under the lock, then copies the item's name, date, last
 * message, unread count, status and visibility values into the card, image and text views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class ContactItemBinding extends CallerProfileViewsBinding {
    /**
     * Holds only slot 10. Slots 0 to 9 are the views that receive bound values; mapBindings
     * locates them without this map, and the constructor clears their tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ivProfileImage, 10);
    }

    /**
     * Bit 0x1 means a new item from setCallRecord and bit 0x2 means invalidateAll. Any nonzero
     * value makes hasPendingBindings report true.
     */
    public long dirtyFlags = -1L;

    public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order. For example, slot 9 goes first and becomes
        // cardView, while slot 0, the root ConstraintLayout, becomes rootLayout. Edits must keep
        // each cast matched to its parameter.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tags on the ten views that executeBindings writes.
        this.cardView.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.badgeImage.setTag(null);
        this.actionImage.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The copy and the reset happen in one lock, so a setCallRecord arriving during the pass
        // sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String callRecordName = null;
        int CallRecordSetGroupCallVisibility = 0;
        java.lang.String callRecordUnseenMessageCount = null;
        int callRecordLastMessageStatus = 0;
        java.lang.String callRecordDate = null;
        int callRecordCounterVisibility = 0;
        int callRecordSetCallVisibility = 0;
        int callRecordSecretChatIconVisibility = 0;
        java.lang.String callRecordLastMessage = null;
        // Read once, so every value below comes from the same item.
        app.chatui.ChatListItem callRecord = this.callRecord;

        // Either bit in 0x3 triggers the refresh. With a null item, every text becomes null, every
        // visibility 0 (View.VISIBLE) and the status image resource id 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (callRecord != null) {
                    // read callRecord.name
                    callRecordName = callRecord.name;
                    // read CallRecordSetGroupCallVisibility = callRecord.groupCallVisibility
                    CallRecordSetGroupCallVisibility = callRecord.groupCallVisibility;
                    // read callRecord.unseenMessageCount
                    callRecordUnseenMessageCount = callRecord.unseenMessageCount;
                    // read callRecord.lastMessageStatus
                    callRecordLastMessageStatus = callRecord.lastMessageStatus;
                    // read callRecord.date
                    callRecordDate = callRecord.date;
                    // read callRecord.lastMessage
                    callRecordLastMessage = callRecord.lastMessage;
                    // read callRecord.counterVisibility
                    callRecordCounterVisibility = callRecord.counterVisibility;
                    // read callRecord.callVisibility
                    callRecordSetCallVisibility = callRecord.callVisibility;
                    // read callRecord.secretChatIconVisibility
                    callRecordSecretChatIconVisibility = callRecord.secretChatIconVisibility;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setVisibility(CallRecordSetGroupCallVisibility);
            // primaryImage and actionImage both take callVisibility, so they show or hide
            // together.
            this.primaryImage.setVisibility(callRecordSetCallVisibility);
            // lastMessageStatus is used as a drawable resource id, not as a visibility.
            this.secondaryImage.setImageResource(callRecordLastMessageStatus);
            this.badgeImage.setVisibility(callRecordSecretChatIconVisibility);
            this.actionImage.setVisibility(callRecordSetCallVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, callRecordLastMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, callRecordName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, callRecordDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, callRecordUnseenMessageCount);
            // The unread-count text and its visibility come from separate fields, so a count can
            // be set while counterVisibility keeps it hidden.
            this.statusText.setVisibility(callRecordCounterVisibility);
        }
    }

    @Override
    public void setCallRecord(app.chatui.ChatListItem callRecord) {
        this.callRecord = callRecord;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks about the change before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated for this layout; its typed setters do the binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ours to handle.
        return false;
    }
}
