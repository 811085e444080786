/*
 * Concrete binding for a profile edit screen: a FrameLayout root, a LinearLayout at slot 1 holding
 * an included app_bar, and twenty-two id-mapped views ending with a floating action button.
 * mapBindings fills 25 slots. The private constructor casts them into ProfileBaseBinding's
 * parameter order, registers the app bar as a child binding, clears tags and queues the first
 * rebind. Pending checks, invalidation and execution reach the app bar as well as this binding's
 * own flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public class ProfileEditBinding extends ProfileBaseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AppBarBinding appBar;

    public long mDirtyFlags = -1L;

    static {
        // The include is registered under slot 1, not the root, so slot 1 is the view that
        // contains it and slot 2 its binding. The ids then start at 3, for 25 slots in all.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(1, new String[]{"app_bar"}, new int[]{2}, new int[]{R.layout.app_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfileImage, 3);
        sViewsWithIds.put(R.id.tvProfileName, 4);
        sViewsWithIds.put(R.id.signupLabel, 5);
        sViewsWithIds.put(R.id.signupNumber, 6);
        sViewsWithIds.put(R.id.phoneLabel, 7);
        sViewsWithIds.put(R.id.phoneNumber, 8);
        sViewsWithIds.put(R.id.statusLayout, 9);
        sViewsWithIds.put(R.id.tvPresenceStatus, 10);
        sViewsWithIds.put(R.id.statusLabel, 11);
        sViewsWithIds.put(R.id.nidNumberLayout, 12);
        sViewsWithIds.put(R.id.tvNID, 13);
        sViewsWithIds.put(R.id.nidImage, 14);
        sViewsWithIds.put(R.id.nidLabel, 15);
        sViewsWithIds.put(R.id.virtualphoneNumber, 16);
        sViewsWithIds.put(R.id.virtualphoneLabel, 17);
        sViewsWithIds.put(R.id.mail_layout, 18);
        sViewsWithIds.put(R.id.mail, 19);
        sViewsWithIds.put(R.id.mailLabel, 20);
        sViewsWithIds.put(R.id.activationText, 21);
        sViewsWithIds.put(R.id.activeSalamOut, 22);
        sViewsWithIds.put(R.id.etStatus, 23);
        // This id comes from com.facebook.R. Matching is by integer value, so the layout's button
        // view is found only while both R classes agree on it.
        sViewsWithIds.put(com.facebook.R.id.button, 24);
    }

    public ProfileEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fifteen of these parameters are TextViews, so the compiler cannot catch a swapped slot.
        // Keep each slot's position in step with ProfileBaseBinding's signature, and each cast in
        // step with the inflated view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[21], (TextView) bindings[22],
                (FloatingActionButton) bindings[24], (TextInputEditText) bindings[23],
                (RoundedImageView) bindings[3], (TextView) bindings[19], (TextView) bindings[20],
                (RelativeLayout) bindings[18], (ImageView) bindings[14], (TextView) bindings[15],
                (LinearLayout) bindings[12], (TextView) bindings[7], (TextView) bindings[8],
                (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[11], (LinearLayout) bindings[9], (TextView) bindings[13],
                (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[17],
                (TextView) bindings[16]);
        ((FrameLayout) bindings[0]).setTag(null);
        // The include's binding is read from slot 2, the index given to setIncludes above.
        appBar = (AppBarBinding) bindings[2];
        // After this call, rebind requests from the app bar are forwarded to this binding instead
        // of being scheduled on their own.
        setContainedBinding(this.appBar);
        // The container (credits) has a slot only because it holds the include. Its tag is cleared like the
        // root's.
        credits.setTag(null);

        // Tagging the root lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initializer's -1 with 1, invalidates the app bar through invalidateAll, and
        // queues the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The app bar is checked after the lock is released, so either binding's pending work
        // reports true.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child first lets one rebind of this binding refresh both layouts.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This runs after the flag is cleared, so an invalidateAll during the child's execution
        // sets the flag again rather than being lost.
        executeBindingsOn(appBar);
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
