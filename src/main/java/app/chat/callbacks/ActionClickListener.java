/*
 * Handles clicks for three screens through one listener, choosing the behaviour by the kind fixed
 * at construction. Each branch casts target and payload without checks, so they must match the
 * kind. Gallery selection is capped at ten paths and keeps the send button, counter and checkbox
 * in step with the set, while the call branch closes its dialog whatever the permission state.
 */
package app.chat.callbacks;

import android.app.Dialog;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.elvalio.itelmobiledialer.rates.RateListAlaapFragment;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.CallPermissionCallback;
import com.elvalio.itelmobiledialer.util.CallOptionHelper;

import java.util.HashSet;
import java.util.Objects;

import app.camera2.SeenKeyRegistry;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Kind 0 expects an image view holder and a String path, kind 1 the rate adapter and its row
     * holder, and any other kind a CallOptionHelper and the Dialog to close; a mismatch throws
     * ClassCastException in onClick.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // kind 0: toggles a gallery image selection, 1: expands a rate row, otherwise: call option after permission check
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                FullScreenImageGalleryActivity.ImageAdapter.ImageViewHolder holder = (FullScreenImageGalleryActivity.ImageAdapter.ImageViewHolder) target;
                String path = (String) payload;

                // A second click on a selected path deselects it, and the path is also removed
                // from SeenKeyRegistry.seenKeys.
                if (holder.outer.activity.selectedFiles.contains(path)) {
                    holder.outer.activity.selectedFiles.remove(path);
                    ((HashSet) SeenKeyRegistry.seenKeys).remove(path);
                    // Only when the last path is removed do the send button and counter shrink to
                    // zero scale over 250 ms.
                    if (holder.outer.activity.selectedFiles.size() == 0) {
                        holder.outer.activity.binding.sendButton.animate().scaleY(0).scaleX(0)
                                .setDuration(250).start();
                        holder.outer.activity.binding.selectedCountText.animate().scaleY(0).scaleX(0)
                                .setDuration(250).start();
                    }
                    holder.checkBox.setImageResource(R.drawable.ic_checkbox_empty);
                } else {
                    // With ten paths selected an eleventh is refused with a toast, and the set and
                    // checkbox stay unchanged.
                    if (holder.outer.activity.selectedFiles.size() == 10) {
                        ToastUtil.showToast(holder.outer.activity.getString(R.string.youCanSelectTenFiles));
                    } else {
                        holder.outer.activity.selectedFiles.add(path);
                        // The scale-up runs on every add, so it also brings back views that were
                        // shrunk when the set emptied.
                        holder.outer.activity.binding.sendButton.animate().scaleY(1).scaleX(1)
                                .setDuration(250).start();
                        holder.outer.activity.binding.selectedCountText.animate().scaleY(1).scaleX(1)
                                .setDuration(250).start();
                        holder.checkBox.setImageResource(R.drawable.ic_check_box);
                    }
                }
                // The counter is refreshed on every path through this case, the refused one
                // included, so it always shows the set's size.
                FullScreenImageGalleryActivity act = holder.outer.activity;
                act.binding.selectedCountText.setText(String.valueOf(act.selectedFiles.size()));
                break;
            }
            case 1: {
                RateListAlaapFragment.CountryAlaapAdapter adapter = (RateListAlaapFragment.CountryAlaapAdapter) target;
                RateListAlaapFragment.CountryAlaapAdapter.CountryAlaapViewHolder viewHolder = (RateListAlaapFragment.CountryAlaapAdapter.CountryAlaapViewHolder) payload;
                // A null adapter throws here, before any row view is changed.
                Objects.requireNonNull(adapter);
                // The drop-down button is hidden, so this row cannot trigger the expansion again;
                // the draw-up button and the rates show, as the row's own expand does.
                viewHolder.dropDownBtn.setVisibility(View.GONE);
                viewHolder.drawUp.setVisibility(View.VISIBLE);
                viewHolder.rateHolder.setVisibility(View.VISIBLE);
                adapter.enabled = true;
                break;
            }
            default: {
                Dialog dialog = (Dialog) payload;
                CallOptionHelper helper = (CallOptionHelper) target;

                if (com.iftalab.runtimepermission.a.g_2.d(helper.activity).a()) {
                    CallHelper.startCall(helper.callTarget);
                } else {
                    com.iftalab.runtimepermission.a.g_2.d(helper.activity).b(helper.activity, new CallPermissionCallback(helper));
                }
                // The dialog is dismissed whether the call starts now or waits on the permission
                // request.
                dialog.dismiss();
                break;
            }
        }
    }
}
