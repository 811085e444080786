/*
 * Builds the contact details binding from an inflated root. One pass over the view tree fills a
 * 31-slot array: slot 0 holds the root, slot 1 the binding of the included app bar layout, and
 * slots 2 to 30 the views listed by id. The private constructor hands those slots to the abstract
 * parent, links the app bar binding as a child and marks everything dirty. No variables exist, so
 * a rebind only clears the dirty flag and runs the app bar's pending bindings. Invalidation and
 * the pending check likewise cover both bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.NonScrollListView;

public class ContactDetailsImpl extends ContactDetailsBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot numbers must stay
   * below the count of 31 passed there, or mapping would index past the array.
   */
  public static final SparseIntArray VIEW_IDS;
  /**
   * Describes the include: inside the view in slot 0, the layout named contact_details_app_bar
   * becomes a child binding stored in slot 1. The 31 is the same slot count that mapBindings uses.
   */
  public static final ViewDataBinding.IncludedLayouts appBarIncludeInfo = new ViewDataBinding.IncludedLayouts(31);
  /**
   * Child binding for the included app bar; it is invalidated, checked and executed together with
   * this binding.
   */
  public final AppBarBase appBarBinding;
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 1, the only
   * value this class sets.
   */
  public long dirtyFlags = -1L;

  static {
    appBarIncludeInfo.setIncludes(0, new String[]{"contact_details_app_bar"}, new int[]{1}, new int[]{R.layout.contact_details_app_bar});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.ivProfileImage, 2);
    VIEW_IDS.put(R.id.name_tv, 3);
    VIEW_IDS.put(R.id.presence_layout, 4);
    VIEW_IDS.put(R.id.presenceIV, 5);
    VIEW_IDS.put(R.id.last_presence_tv, 6);
    VIEW_IDS.put(R.id.numberList, 7);
    VIEW_IDS.put(R.id.subscriber_item_layout, 8);
    VIEW_IDS.put(R.id.ll_presence_note_container, 9);
    VIEW_IDS.put(R.id.tvPresenceNote, 10);
    VIEW_IDS.put(R.id.shared_media_layout, 11);
    VIEW_IDS.put(R.id.sharedMediaWithPreview, 12);
    VIEW_IDS.put(R.id.noSharedMedia, 13);
    VIEW_IDS.put(R.id.noStoragePermissionView, 14);
    VIEW_IDS.put(R.id.rvSharedMedia, 15);
    VIEW_IDS.put(R.id.important_message_layout, 16);
    VIEW_IDS.put(R.id.important_message_cnt, 17);
    VIEW_IDS.put(R.id.notificationLayout, 18);
    VIEW_IDS.put(R.id.sNotification, 19);
    VIEW_IDS.put(R.id.chatNotificationLayout, 20);
    VIEW_IDS.put(R.id.sChatNotification, 21);
    VIEW_IDS.put(R.id.custom_notification_layout, 22);
    VIEW_IDS.put(R.id.group_in_common_layout, 23);
    VIEW_IDS.put(R.id.tvGroupsInCommon, 24);
    VIEW_IDS.put(R.id.subscriber_bottom_layout, 25);
    VIEW_IDS.put(R.id.block_and_spam_layout, 26);
    VIEW_IDS.put(R.id.tvBlock, 27);
    VIEW_IDS.put(R.id.tvSpam, 28);
    VIEW_IDS.put(R.id.invite_layout, 29);
    VIEW_IDS.put(R.id.tvInvite, 30);
  }

  public ContactDetailsImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once, so the private constructor can take views by slot
    // instead of calling findViewById for each one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, appBarIncludeInfo, VIEW_IDS));
  }

  private ContactDetailsImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[26], (LinearLayout) bindings[20],
            (TextView) bindings[22], (LinearLayout) bindings[23], (TextView) bindings[17],
            (LinearLayout) bindings[16], (CardView) bindings[29], (ImageView) bindings[2],
            (TextView) bindings[6], (LinearLayout) bindings[9], (TextView) bindings[3],
            (TextView) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[18],
            (NonScrollListView) bindings[7], (ImageView) bindings[5], (LinearLayout) bindings[4],
            (RecyclerView) bindings[15], (SwitchCompat) bindings[21],
            (SwitchCompat) bindings[19], (TextView) bindings[11], (LinearLayout) bindings[12],
            (CardView) bindings[25], (CardView) bindings[8], (TextView) bindings[27],
            (TextView) bindings[24], (TextView) bindings[30], (TextView) bindings[10],
            (TextView) bindings[28]);
    appBarBinding = (AppBarBase) bindings[1];
    // setContainedBinding registers the app bar as a child, so its rebind requests are routed
    // through this binding.
    if (appBarBinding != null)
      setContainedBinding(appBarBinding);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks the new binding dirty so that the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flag is reset under the same lock that invalidateAll and hasPendingBindings use.
    synchronized (this) {
      dirtyFlags = 0L;
    } 
    // This binding has no values of its own to set, so a pass consists of running the included app
    // bar's pending bindings.
    executeBindingsOn(appBarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L)
        return true; 
    } 
    // Reports pending work even when only the child is dirty and this binding's own flag is
    // already clear.
    if (appBarBinding.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // hasPendingBindings only tests for non-zero, so this single bit is enough to mark a full
      // rebind.
      dirtyFlags = 1L;
    } 
    // Invalidates the child first so that the requested rebind covers it too.
    appBarBinding.invalidateAll();
    requestRebind();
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
