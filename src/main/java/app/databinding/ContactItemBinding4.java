/*
 * Binds one call-log row. A binding pass copies values from the CallLogItem into the row's texts,
 * icons and visibilities, and an invalidate-all pass also attaches six click listeners. Each
 * listener is a PositionClickListener with an id from 1 to 6. Its clicks reach onItemClick, which
 * reads the current item and listener fields and calls the matching CallLogAdapter.ItemActions
 * method. The setters, invalidateAll and executeBindings all share dirtyFlags under this object's
 * lock.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

import calllog.CallLogAdapter;
import calllog.CallLogItem;
import calllog.ContactActions;
import ui.listener.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Each PositionClickListener gets this object as its callback, so the row binding itself receives
 * every click through onItemClick.
 */
public class ContactItemBinding4 extends ContactImageBase implements PositionClickListener.ItemClickCallback {

    // views
    @Nullable
    public final android.widget.ImageView copyButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @Nullable
    public final android.widget.ImageView statusImage;
    @NonNull
    public final TextView subtextSuccess;
    @NonNull
    public final android.widget.TextView text;
    @Nullable
    public final android.widget.TextView textBelowButton;
    @Nullable
    public final android.widget.ImageView videoPlay;
    @NonNull
    public final android.widget.ImageView videoCallButton;
    // listeners
    public final android.view.View.OnClickListener copyNumberClick;
    /**
     * The listener fields are built once in the constructor and are final. executeBindings only
     * attaches them to views.
     */
    public final android.view.View.OnClickListener addContactClick;
    public final android.view.View.OnClickListener videoCallClick;
    public final android.view.View.OnClickListener callClick;
    public final android.view.View.OnClickListener detailsClick;
    public final android.view.View.OnClickListener messageClick;

    public ContactItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no include table and no id table, all twelve slots are found through the views'
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }
    private ContactItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 2 go to ContactImageBase, whose avatar and thumbnail fields have their tags
        // cleared below.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RoundedImageView) bindings[2]
            );
        // Slot numbers do not follow field order (copyButton is slot 10, text is slot 1), so each
        // index must match the layout's tag numbering.
        this.copyButton = (ImageView) bindings[10];
        this.copyButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.messageText = (TextView) bindings[7];
        this.messageText.setTag(null);
        this.statusImage = (ImageView) bindings[5];
        this.statusImage.setTag(null);
        this.subtextSuccess = (TextView) bindings[11];
        this.subtextSuccess.setTag(null);
        this.text = (TextView) bindings[1];
        this.text.setTag(null);
        this.textBelowButton = (TextView) bindings[6];
        this.textBelowButton.setTag(null);
        this.videoPlay = (ImageView) bindings[9];
        this.videoPlay.setTag(null);
        this.videoCallButton = (ImageView) bindings[8];
        this.videoCallButton.setTag(null);
        this.avatar.setTag(null);
        this.thumbnail.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each id here equals a case in onItemClick. Changing one without the other sends the
        // click to another action or to none.
        copyNumberClick = new PositionClickListener(this, 5);
        addContactClick = new PositionClickListener(this, 6);
        videoCallClick = new PositionClickListener(this, 3);
        callClick = new PositionClickListener(this, 4);
        detailsClick = new PositionClickListener(this, 1);
        messageClick = new PositionClickListener(this, 2);
        // Sets dirtyFlags to 0x4, replacing the all-ones starting value. Because 0x4 passes both
        // the 0x5 and 0x4 masks, the first pass binds the item values and also attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int id, View caller) {
        // Both checks are taken once, before the switch, from the fields as they stand at click
        // time.
        final boolean itemNull = mItem == null;
        final boolean clickDefined = mListener != null;
        switch(id) {
            case 5: {
                // This means the listener is set and the item is set; if either is null the click
                // does nothing. The listener must also be a CallLogAdapter.ItemActions, or the
                // cast throws ClassCastException.
                if (clickDefined ? itemNull == false : false) {
                    ((CallLogAdapter.ItemActions) mListener).copyNumber(mItem.number);
                }
                break;
            }
            case 6: {
                if (clickDefined ? itemNull == false : false) {
                    ((CallLogAdapter.ItemActions) mListener).addToContacts(mItem.number);
                }
                break;
            }
            case 3: {
                if (clickDefined ? itemNull == false : false) {
                    ((CallLogAdapter.ItemActions) mListener).videoCall(mItem.number);
                }
                break;
            }
            case 4: {
                if (clickDefined ? itemNull == false : false) {
                    ((CallLogAdapter.ItemActions) mListener).call(mItem.number);
                }
                break;
            }
            case 1: {
                // Only the listener is checked here, so openDetails receives mItem as it stands,
                // null included.
                if (clickDefined) {
                    ((CallLogAdapter.ItemActions) mListener).openDetails(mItem);
                }
                break;
            }
            case 2: {
                if (clickDefined ? itemNull == false : false) {
                    ((CallLogAdapter.ItemActions) mListener).sendMessage(mItem.number);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // The flags are read and zeroed together under the lock. A setter that runs during the
        // pass sets a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.detailText
        java.lang.String itemDetailText = null;
        // item.shareProfileAvatar
        int itemShareProfileAvatar = 0;
        // item
        CallLogItem item = this.mItem;
        // item.statusIcon
        int itemStatusIcon = 0;
        // item.callVisibility
        int itemCallVisibility = 0;
        // item.addContactVisibility
        int itemAddContactVisibility = 0;
        // item.messageText
        java.lang.String itemMessageText = null;
        // item.titleVisibility
        int itemTitleVisibility = 0;
        // item.videoCallVisibility
        int itemVideoCallVisibility = 0;
        // item.copyVisibility
        int itemCopyVisibility = 0;
        // item.subtitle
        java.lang.String itemSubtitle = null;
        // item.title
        java.lang.String itemTitle = null;

        // 0x5 is the item bit plus the invalidate-all bit. Example: after construction and setItem
        // the flags are 0x5, so both blocks run. A later setItem on its own gives 0x1, which runs
        // this block but not the listener block.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item every local keeps its default. Texts are set to null,
                // visibilities to 0 (View.VISIBLE) and image resources to 0.
                if (item != null) {
                    // read item.detailText
                    itemDetailText = item.detailText;
                    // read item.displayName
                    itemTitle = item.displayName;
                    // read item.statusIcon
                    itemStatusIcon = item.statusIcon;
                    // read item.subtitle
                    itemSubtitle = item.subtitle;
                    // read item.addContactVisibility
                    itemAddContactVisibility = item.addContactVisibility;
                    // read item.titleVisibility
                    itemTitleVisibility = item.titleVisibility;
                    // read item.videoCallVisibility
                    itemVideoCallVisibility = item.videoCallVisibility;
                    // read item.callVisibility
                    itemCallVisibility = item.callVisibility;
                    // read item.copyVisibility
                    itemCopyVisibility = item.copyVisibility;
                    // read item.iconRes (the adapter tints this avatar by call type)
                    itemShareProfileAvatar = item.iconRes;
                    // read item.messageText
                    itemMessageText = item.messageText;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatar.setImageResource(itemShareProfileAvatar);
            TextViewBindingAdapter.setText(this.text, itemTitle);
            // Visibility values go straight to setVisibility, so CallLogItem must hold
            // View.VISIBLE, INVISIBLE or GONE in them.
            this.text.setVisibility(itemTitleVisibility);
            this.copyButton.setVisibility(itemCopyVisibility);
            this.subtextSuccess.setVisibility(itemAddContactVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            this.statusImage.setImageResource(itemStatusIcon);
            TextViewBindingAdapter.setText(this.textBelowButton, itemDetailText);
            TextViewBindingAdapter.setText(this.messageText, itemMessageText);
            this.videoCallButton.setVisibility(itemVideoCallVisibility);
            this.videoPlay.setVisibility(itemCallVisibility);
        }
        // Listeners are attached only on an invalidate-all pass. They stay in place across later
        // item changes because the listener objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumbnail.setOnClickListener(this.messageClick);
            this.rootLayout.setOnClickListener(this.detailsClick);
            this.copyButton.setOnClickListener(this.copyNumberClick);
            this.subtextSuccess.setOnClickListener(this.addContactClick);
            this.videoCallButton.setOnClickListener(this.videoCallClick);
            this.videoPlay.setOnClickListener(this.callClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing into them, so any pending 0x1 or 0x2
                // bit is replaced. Nothing is lost, since 0x4 alone runs both blocks.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable CallLogItem item) {
        // The field is written before the flag and outside the lock. b() reads this.mItem only
        // after taking the flags.
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is reported for the item; setListener reports 2.
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setListener(@Nullable ContactActions listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings, so a new listener rebinds no view.
            // Clicks still pick it up because onItemClick reads mListener each time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/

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
