package app.quote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.upload.TaskRunnable;

/**
 * The bar above the chat input while the user replies to a message: it shows the quoted
 * message ("messageId" argument, its caller id) and a close button that leaves quote mode.
 */
public class QuoteModeFragment extends Fragment {

    public String messageId;
    public QuoteView quoteView;
    /** Told when the quoted message cannot be shown. */
    public ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onError(String message) {
            ToastUtil.showError(message);
        }
    };

    public interface ErrorCallback {
        void onError(String message);
    }

    /** The quote bar's views. */
    public static class QuoteView {
        public final TextView textView;
        public final ImageView thumbnail;
        public final ImageView videoIcon;
        public final View closeButton;

        public QuoteView(View root) {
            textView = root.findViewById(R.id.tvQuotedTextMessage);
            thumbnail = root.findViewById(R.id.ivQuoteFilePreview);
            videoIcon = root.findViewById(R.id.ivQuotePreviewVideoIndicator);
            closeButton = root.findViewById(R.id.ivCloseQuote);
        }

        public void bind(QuoteItem item) {
            textView.setText(item.text);
            thumbnail.setVisibility(item.thumbnailVisibility);
            videoIcon.setVisibility(item.videoIconVisibility);
            if (item.thumbnailVisibility == View.VISIBLE && !TextUtils.isEmpty(item.filePath)) {
                ImageUtil.loadImage(item.filePath, thumbnail, R.drawable.ic_file_broken);
            }
        }
    }

    public static QuoteModeFragment newInstance(String messageId) {
        QuoteModeFragment fragment = new QuoteModeFragment();
        Bundle args = new Bundle();
        args.putString("messageId", messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.quote_mode_fragment, container, false);
        quoteView = new QuoteView(root);
        messageId = getArguments() == null ? null : getArguments().getString("messageId");
        // The quoted message is read from the database off the main thread (TaskRunnable case 3).
        n1_2.runOnCachedPool(new TaskRunnable(this, 3));
        return root;
    }
}
