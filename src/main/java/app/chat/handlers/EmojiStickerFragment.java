/*
 * Panel of tabs for emoji, static stickers, stickers and GIFs, each hidden when its AppConfig flag
 * is off. Taps go through ActionClickListener action 0 to the activity, which must implement
 * Controllable to receive them. When exactly one kind is enabled, the panel hides every tab and
 * asks the activity to show that kind at once.
 */
package app.chat.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable;

import app.settings.AppConfig;

public class EmojiStickerFragment extends Fragment {
    /** The one panel the chat window shows for emoji, stickers and GIFs; made on first use. */
    public static EmojiStickerFragment sharedFragment;
    public static Fragment instance;
    /**
     * Stays null when the host activity is not Controllable, and then no request is ever sent.
     */
    public Controllable controllable = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emo_gif_sticker_fragment_layout,
                container, false);
        TextView tvEmoji = (TextView) view.findViewById(R.id.tvEmoji);
        View tvSticker = view.findViewById(R.id.tvSticker);
        View tvGIF = view.findViewById(R.id.tvGIF);
        View tvBSticker = view.findViewById(R.id.tvBSticker);

        if (getActivity() instanceof Controllable) {
            controllable = (Controllable) getActivity();
        }

        // count tallies the enabled options, and type ends as the last enabled one in the order
        // emoji, static stickers, stickers, GIF. type is used only when count is 1, so it is then
        // the only option. With count 0 every tab is already hidden and nothing is requested.
        int count = 0;
        Controllable.RequestType type = null;

        if (!AppConfig.emojiEnabled) {
            tvEmoji.setVisibility(View.GONE);
        } else {
            count++;
            type = Controllable.RequestType.ShowEmojiKeyboard;
        }

        if (!AppConfig.staticStickerEnabled) {
            tvBSticker.setVisibility(View.GONE);
        } else {
            count++;
            type = Controllable.RequestType.ShowStaticStickers;
        }

        if (!AppConfig.stickerEnabled) {
            tvSticker.setVisibility(View.GONE);
        } else {
            count++;
            type = Controllable.RequestType.ShowStickers;
        }

        if (!AppConfig.gifEnabled) {
            tvGIF.setVisibility(View.GONE);
        } else {
            count++;
            type = Controllable.RequestType.ShowGif;
        }

        // With a single option available, open it directly and hide the tabs
        if (count == 1) {
            if (controllable != null) {
                controllable.handleRequest(type);
            }
            tvEmoji.setVisibility(View.GONE);
            tvBSticker.setVisibility(View.GONE);
            tvSticker.setVisibility(View.GONE);
            tvGIF.setVisibility(View.GONE);
        }

        // One shared listener tells the tabs apart by view id and receives tvEmoji as data so it
        // can swap that tab's label.
        ActionClickListener onClickListener = new ActionClickListener(EmojiStickerFragment.this, tvEmoji, 0);

        tvEmoji.setOnClickListener(onClickListener);
        tvSticker.setOnClickListener(onClickListener);
        tvGIF.setOnClickListener(onClickListener);
        tvBSticker.setOnClickListener(onClickListener);

        return view;
    }
}
