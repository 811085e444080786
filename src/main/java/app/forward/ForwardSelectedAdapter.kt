/*
 * Shows the entries of SelectionManager.INSTANCE.selectedItems as rows, each with a name and an
 * avatar. The row count and the row content are read from that shared list on every call, so code
 * that changes the selection has to notify this adapter. Each row's click area gets its own
 * ItemClickListener, built from this adapter and that row's entry.
 */
package app.forward

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageForwardItemBinding
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil
import sdk.core.SdkHelper

class ForwardSelectedAdapter(@JvmField val listener: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return SelectionManager.INSTANCE.selectedItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only because onCreateViewHolder creates nothing but ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val am = SelectionManager.INSTANCE.selectedItems[position]

        itemHolder.binding.tvName.text = am.displayName
        // The helper receives the file path for the entry's phone number and also its display
        // name, giving it both an image source and a text fallback.
        ImageUtil.loadViewOrInitials(
            itemHolder.binding.itemLayout.context as Activity,
            SdkHelper.getFilePath(am.phoneNumber),
            itemHolder.binding.ivAvatar,
            am.displayName
        )
        // A new listener is set on every bind, so a recycled row drops the listener it had for its
        // previous entry.
        itemHolder.binding.clickArea.setOnClickListener(ItemClickListener(this, am))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val binding: MessageForwardItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.message_forward_selected_single_item,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }
}
