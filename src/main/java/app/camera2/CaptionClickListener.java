/*
 * Switches the caption screen to the clicked item, going through the holder's adapter to reach the
 * owning activity.
 */
package app.camera2;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity.ItemAdapter.ItemHolder;

public final class CaptionClickListener implements View.OnClickListener {

    public final ItemHolder itemHolder;
    /**
     * Adapter position captured when the listener was built; clicks use this value, not the
     * holder's current position.
     */
    public final int position;

    public CaptionClickListener(ItemHolder itemHolder, int adapterPosition) {
        this.itemHolder = itemHolder;
        this.position = adapterPosition;
    }

    @Override
    public final void onClick(View view) {
        ItemHolder holder = itemHolder;
        int pos = position;
        CaptionSetterActivity captionSetterActivity = holder.adapter.activity;
        String[] strArr = CaptionSetterActivity.PERMISSIONS;
        // Runs before selectedPosition changes, so the save still sees the old selection.
        captionSetterActivity.saveCurrentCaption();
        holder.adapter.activity.selectedPosition = pos;
        holder.adapter.activity.showSelectedItem();
    }

}
