/*
 * RecyclerView adapter that shows one row per ChatStorageItem: name, picture and formatted size.
 * It reads the public items list directly on every count and bind, so whoever changes that list
 * must also tell the adapter. Each bound row gets an ItemClickListener of kind 0, which opens the
 * storage details for that chat.
 */
package chat.storage;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FileItemBase;
import app.media.images.ImageFiles;

import app.binding.BindingInflater;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sdk.core.SdkHelper;

public class StorageAdapter extends RecyclerView.Adapter {
    public List<ChatStorageItem> items = new ArrayList();

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public FileItemBase binding;

        public ItemViewHolder(FileItemBase fileListSingleItemBinding) {
            super(fileListSingleItemBinding.getRoot());
            binding = fileListSingleItemBinding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ChatStorageItem chatStorageItem = items.get(position);
        if (chatStorageItem != null) {
            itemViewHolder.binding.name.setText(chatStorageItem.content);
            // Group rows load their picture from the received directory joined with
            // attachmentPath. A null path or the literal text "null" passes null to ImageUtil
            // along with content.
            if (chatStorageItem.group) {
                String attachmentPath = chatStorageItem.attachmentPath;
                if (attachmentPath == null || attachmentPath.equals("null")) {
                    ImageUtil.loadImage(null, itemViewHolder.binding.profileImage, chatStorageItem.content);
                } else {
                    ImageUtil.loadImage(new File(ImageFiles.getReceivedDir(), chatStorageItem.attachmentPath).getPath(), itemViewHolder.binding.profileImage, chatStorageItem.content);
                }
            } else {
                // One-to-one rows take the picture path from SdkHelper for the target.
                ImageUtil.loadImage(SdkHelper.getFilePath(chatStorageItem.target), itemViewHolder.binding.profileImage, chatStorageItem.content);
            }
            itemViewHolder.binding.size.setText(chatStorageItem.sizeText);
            // A new listener on every bind, so a recycled row always opens the item it now shows.
            itemViewHolder.binding.getRoot().setOnClickListener(new ItemClickListener(itemViewHolder, chatStorageItem, 0));
            return;
        }
        // A null entry skips all the setters and calls binding.reset() instead.
        itemViewHolder.binding.reset();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToParent is false, because RecyclerView attaches the row view itself.
        return new ItemViewHolder((FileItemBase) BindingInflater.inflate(viewGroup, R.layout.chat_storage_list_single_item, viewGroup, false));
    }
}
