/*
 * Holds the views of one text-style chat row and fills them from a ChatMessage. The constructor
 * looks up every view once. bind then sets each view's visibility, text, listeners and look again,
 * because a recycled holder still shows whatever the previous message left. bind reads shared
 * static state besides the message: MessageSelection for pending-send and selection mode,
 * ClipboardHelper for highlighted or unread chats, ConfideLists for pending URLs, AppConfig for
 * reactions and TimerCache for burn timers. It runs top to bottom through the day header, sender
 * name, body, status, time, overlay, indicators, quote, listeners, bubble, link preview, reactions
 * and broadcast mark.
 */
package app.chat.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.paging.f1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener4;
import com.elvalio.itelmobiledialer.account.SecondaryActionClickListener;
import com.elvalio.itelmobiledialer.appDatabase.entities.Reaction;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.confide.ConfideLists;
import com.elvalio.itelmobiledialer.confide.VisitedUrlRunnable;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.AppContext;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;
import app.settings.DialerVariantConfig;
import app.media.types.MimeTypes;
import app.chat.model.ChatMessage;
import app.chat.model.MessageTimeFormat;
import app.chat2.MessageSelection;
import app.chat2.ClipboardHelper;
import app.chat2.EmojiSupport;
import app.media.MessageContentParser;
import app.account2.ContactNames;
import androidx.core.content.ContextCompat;
import app.contactdb.MainHandler;
import app.reaction.ReactionCatalog;
import app.reaction.ReactionEntry;
import app.reaction.ReactionCountItem;
import app.reaction.ReactionCountAdapter;
import app.accessnumber.AccountClickListener;
import app.accessnumber.SettingsClickListener;
import app.accessnumber.SearchAndCallClickListener;
import chat.mention.MentionInfo;
import chat.mention.MentionRange;
import chat.mention.MentionSpan;
import com.bumptech.glide.signature.ObjectKey;
import androidx.core.graphics.drawable.DrawableCompat;
import ui.bridge.TimerCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView messageView;
    public TextView timeView;
    public TextView dayView;
    public ImageView statusView;
    public RoundedImageView contactImage;
    public View overlay;
    public View unreadView;
    public View rowView;
    public View editedIndicator;
    public View burnIndicator;
    public View linkPreview;
    public View addReactionView;

    public View fireAnimationHolder;
    public View fireSourceController;
    public TextView burnTimeView;
    public View messageBubble;

    public View quoteView;
    public View quotePreviewVideoIndicator;
    public TextView quoteeNameView;
    public TextView quotedTextView;
    public ImageView quotePreview;
    public View closeQuoteView;

    public ImageView importanceIndicator;
    public RecyclerView reactionList;

    public View broadcastIndicator;

    public final static int NONE = 0;

    /**
     * burnTimeView and messageView are used right away, so every layout inflated for this holder
     * must contain tvBurnRemainingTime and tvMessage.
     */
    public TextMessageViewHolder(View itemView) {
        super(itemView);

        dayView = itemView.findViewById(R.id.tvDay);
        nameView = itemView.findViewById(R.id.tvName);
        messageView = itemView.findViewById(R.id.tvMessage);
        timeView = itemView.findViewById(R.id.tvTime);
        statusView = itemView.findViewById(R.id.ivStatus);
        contactImage = itemView.findViewById(R.id.ivContactImage);
        overlay = itemView.findViewById(R.id.overlay);
        unreadView = itemView.findViewById(R.id.tvUnreadMessage);
        rowView = itemView.findViewById(R.id.row);
        View content = itemView.findViewById(R.id.content);

        editedIndicator = itemView.findViewById(R.id.ivEditedIndicator);
        burnIndicator = itemView.findViewById(R.id.ivBurnIndicator);

        fireAnimationHolder = itemView.findViewById(R.id.fireAnimationHolder);
        View fireSource = itemView.findViewById(R.id.fireSource);
        fireSourceController = itemView.findViewById(R.id.fireSourceController);

        burnTimeView = itemView.findViewById(R.id.tvBurnRemainingTime);
        burnTimeView.setTypeface(Typeface.SANS_SERIF);
        messageBubble = itemView.findViewById(R.id.messageBubble);

        quoteeNameView = itemView.findViewById(R.id.tvNameOfQuotee);
        quotedTextView = itemView.findViewById(R.id.tvQuotedTextMessage);
        // The STV text colour is applied once per holder, here, and bind never changes it.
        if (ScreenGuiConfig.guiType == GuiType.STV) {
            messageView.setTextColor(Color.BLACK);
        }
        quotePreview = itemView.findViewById(R.id.ivQuoteFilePreview);
        closeQuoteView = itemView.findViewById(R.id.ivCloseQuote);
        quotePreviewVideoIndicator = itemView.findViewById(R.id.ivQuotePreviewVideoIndicator);

        quoteView = itemView.findViewById(R.id.messageQuoteView);
        linkPreview = itemView.findViewById(R.id.link_preview);

        importanceIndicator = itemView.findViewById(R.id.ivImportanceIndicator);

        addReactionView = itemView.findViewById(R.id.add_reaction);
        reactionList = itemView.findViewById(R.id.reactionList);

        broadcastIndicator = itemView.findViewById(R.id.ivBroadcastIndicator);
    }

    /**
     * Wraps the drawable with DrawableCompat and tints the wrapped result with the colour
     * resource. Any exception is logged through Timber and swallowed, so a failed tint never stops
     * binding.
     */
    public final void tintDrawable(Context context, Drawable drawable, int colorRes) {
        try {
            Drawable result = DrawableCompat.wrap(drawable);
            result.setTint(context.getResources().getColor(colorRes));
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * A null message returns at once and leaves every view as the previous bind set it.
     */
    public void bind(ChatMessage msg) {
        Timber.i("text message bindView ");
        if (msg == null)
            return;

        // The day header shows only when no send is pending, sentTime is not positive and the
        // message starts a new day. Otherwise it is hidden.
        if (MessageSelection.pendingSend) {
            dayView.setVisibility(View.GONE);
        } else if (msg.sentTime > 0) {
            dayView.setVisibility(View.GONE);
        } else if (msg.newDay) {
            dayView.setVisibility(View.VISIBLE);

            SimpleDateFormat sdf = MessageTimeFormat.dayKeyFormat;
            long milliseconds = msg.timestamp;
            String currentDate = sdf.format(milliseconds);
            // Days are compared as strings in dayKeyFormat. "Yesterday" formats now minus 86 400
            // 000 ms, so a timestamp one calendar day back reads as yesterday and anything older
            // gets the full date.
            String today = sdf.format(System.currentTimeMillis());
            String yesterday = sdf.format(System.currentTimeMillis() - (24 * 60 * 60 * 1000));
            if (currentDate.equals(today)) {
                dayView.setText(f1_2.h(R.string.today));
            } else if (currentDate.equals(yesterday)) {
                dayView.setText(f1_2.h(R.string.yesterday));
            } else {
                dayView.setText(MessageTimeFormat.dateFormat.format(milliseconds));
            }
        } else {
            dayView.setVisibility(View.GONE);
        }

        // Sender names appear only for direction 1 or 4, on the first message of a group run, in a
        // chat with a groupJid. contactName is preferred and senderName is the fallback.
        if (msg.direction == 1 || msg.direction == 4) {
            if (msg.firstInGroup && msg.groupJid != null) {
                String name = "";
                if (!TextUtils.isEmpty(msg.contactName))
                    name = msg.contactName;
                else
                    name = msg.senderName;
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(name);
                Timber.i("[TextMessageViewHolder] handleName name " + name);
            } else if (!msg.firstInGroup || msg.groupJid == null) {
                nameView.setVisibility(View.GONE);
            }
        } else {
            nameView.setVisibility(View.GONE);
        }

        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.ADDA) {
            nameView.setTextColor(f1_2.e(R.color.black));
        }

        String msgToBind = null;

        // A deleted message shows a fixed text and left icon at half opacity. Any direction other
        // than 1 reads as deleted by the user.
        if (msg.type == MimeType.Deleted) {
            if (linkPreview != null) {
                linkPreview.setVisibility(View.GONE);
            }
            messageView.setVisibility(View.VISIBLE);
            int icon;
            if (msg.direction != 1) {
                messageView.setText(f1_2.h(R.string.youDeletedThisMessage));
                icon = R.drawable.ic_send_message_deleted_indicator;
            } else {
                messageView.setText(f1_2.h(R.string.thisMessageWasDeleted));
                icon = R.drawable.ic_received_message_deleted_indicator;
            }
            messageView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            messageView.setAlpha(0.5f);

        } else {
            // The icon and alpha are reset here because a recycled holder may still carry the
            // deleted style.
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            messageView.setAlpha(1.0f);
            // Empty content, and the Contact type, leave msgToBind null, and the body is hidden
            // below.
            if (!TextUtils.isEmpty(msg.content) && msg.type != MimeType.Contact) {
                // Expects the form _SMS_INFO_{{number}:::{group}}. For example,
                // "_SMS_INFO_{{123}:::{Team}}" yields number "123" and groupName "Team". Content
                // without "}:::{" makes indexOf return -1, and substring then throws.
                if (msg.content.startsWith("_SMS_INFO_{{")) {
                    String groupName = msg.content.substring(msg.content.indexOf("}:::{")).replace("}:::{", "").replace("}}", "");
                    String number = msg.content.substring(0, msg.content.indexOf("}:::{")).replace("_SMS_INFO_{{", "").replace("}:::{", "");
                    if (com.koushikdutta.async.f0_2.d && !TextUtils.isEmpty(androidx.camera.core.d_2.d)) {
                        msgToBind = groupName + "\n" + f1_2.h(R.string.sms_to_group) + ": " + "start group info loader first";
                    } else {
                        msgToBind = groupName + "\n" + f1_2.h(R.string.sms_to_number) + ": " + number;
                    }

                } else if (msg.type == MimeType.Text || msg.type == MimeType.System || msg.type == MimeType.Link) {
                    msgToBind = msg.content;
                } else if (msg.type == MimeType.Image || msg.type == MimeType.Video) {
                    // Images and videos show only the caption that MessageContentParser extracts
                    // from the content.
                    msgToBind = MessageContentParser.extractCaption(msg.content);
                } else if (msg.type == MimeType.Location) {
                    // The location:{{ and }} markers are removed and the rest is split on commas.
                    // The first two fields are skipped and the rest are rejoined with commas. For
                    // example, "location:{{23.8,90.4,Dhaka, Bangladesh}}" shows "Dhaka,
                    // Bangladesh". Fewer than three fields give an empty string, which hides the
                    // body.
                    String location = msg.content.replace("location:{{", "").replace("}}", "");
                    String[] locationData = location.split(",");
                    StringBuilder stringBuilder = new StringBuilder();

                    try {
                        if (locationData.length >= 2) {
                            for (int i = 2; i < locationData.length; i++) {
                                stringBuilder.append(locationData[i]);

                                if (i < locationData.length - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    msgToBind = stringBuilder.toString();
                } else if (msg.type == MimeType.LocationRequest) {
                    // The request text depends on direction: incoming rows (1 or 4) name the
                    // requester with the same contactName-then-senderName rule used for the
                    // header.
                    if (msg.direction == 1 || msg.direction == 4) {
                        String name = "";
                        if (!TextUtils.isEmpty(msg.contactName))
                            name = msg.contactName;
                        else
                            name = msg.senderName;
                        msgToBind = name + " requested you to share your location. Click upper image to share your location.";
                    } else
                        msgToBind = "You requested to share location.";
                }
            } else {
                msgToBind = null;
            }

            // Types not handled above, such as audio, leave msgToBind null and hide the body.
            if (TextUtils.isEmpty(msgToBind)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                // LinkMovementMethod is what delivers taps to the MentionSpan spans set below.
                messageView.setMovementMethod(LinkMovementMethod.getInstance()); // chat mention

                if (msgToBind.contains("@(")) {
                    // replace every @(number) with @name and make it a clickable, colored mention
                    String text = msgToBind;

                    // Only digits are accepted between the parentheses. "@(abc)" passes the
                    // contains check but matches nothing, so it stays as plain text with no span.
                    Pattern pattern = Pattern.compile("@\\([0-9]+\\)");
                    Matcher matcher = pattern.matcher(msgToBind);
                    ArrayList<MentionInfo> mentions = new ArrayList<>();
                    // The matcher runs over the original string while replacements change lengths
                    // in text. currenHop holds the running shift between the two. Each replacement
                    // swaps num.length()+3 characters for name.length(), which is the amount added
                    // below.
                    int currenHop = 0;
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        String num = msgToBind.substring(start + 2, end - 1);
                        String name = "@" + ContactNames.getDisplayName(num);
                        MentionInfo mentionInfo = new MentionInfo();
                        mentionInfo.number = num;
                        MentionRange mentionRange = new MentionRange();
                        System.out.println(num);

                        // Example: "hi @(123) and @(45)" with "123" named Ann. The first match
                        // (3..9) becomes "@Ann", range 3..7, and currenHop becomes 4-3-3 = -2. The
                        // second match at 14..19 is then cut at 12..17 of the shortened text.
                        text = text.substring(0, start + currenHop) + name + text.substring(end + currenHop);
                        System.out.println(text);

                        mentionRange.start = start + currenHop;
                        mentionRange.end = start + currenHop + name.length();
                        currenHop += name.length() - num.length() - 3;

                        mentionInfo.range = mentionRange;
                        mentions.add(mentionInfo);
                    }

                    // Each mention gets a click span and a foreground colour span over the same
                    // range, with flags 0. Emoji processing is skipped for text that contains
                    // mentions.
                    SpannableString spannableString = new SpannableString(text);
                    for (MentionInfo mention : mentions) {
                        MentionSpan clickableSpan = new MentionSpan(mention);
                        spannableString.setSpan(clickableSpan, mention.range.start, mention.range.end, 0);

                        int mentionColorId = ContextCompat.getColor(AppContext.getInstance().context, R.color.mentionColor);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mentionColorId);
                        spannableString.setSpan(colorSpan, mention.range.start, mention.range.end, 0);
                    }

                    messageView.setText(spannableString);
                } else {
                    // Without mentions, text goes through EmojiCompat only when emoji support is
                    // enabled in its config.
                    if (EmojiSupport.getInstance().config.enabled) {
                        messageView.setText(EmojiSupport.getInstance().emojiCompat.process(msgToBind));
                    } else {
                        messageView.setText(msgToBind);
                    }
                }

            }

            // Large-text messages are sized at 6 mm. Only the normal branch sets the 15 sp size
            // and makes the name bold.
            if (msg.bigText) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_MM, 6f);
            } else {
                if (nameView != null) {
                    nameView.setTypeface(null, Typeface.BOLD);
                }
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            }
        }

        // Incoming messages (direction 1) never show a status icon. Other directions map status
        // 200, 3210, 100, -1 and 404 to the delivered, seen, sent, clock and failed icons, and any
        // other status hides the icon.
        if (msg.direction == 1) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            if (msg.status == 200) {
                statusView.setImageResource(R.drawable.ic_chat_delevered);
            } else if (msg.status == 3210) {
                statusView.setImageResource(R.drawable.ic_chat_seen);
            } else if (msg.status == 100) {
                statusView.setImageResource(R.drawable.ic_chat_send);
            } else if (msg.status == -1) {
                statusView.setImageResource(R.drawable.ic_chat_clock);
            } else if (msg.status == 404) {
                statusView.setImageResource(R.drawable.ic_chat_failed);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }

        // A positive sentTime is shown with timeFormat. Otherwise the timestamp goes through
        // MessageTimeFormat.formatDate.
        if (msg.sentTime > 0) {
            timeView.setText(MessageTimeFormat.timeFormat.format(msg.sentTime));
        } else {
            timeView.setText(MessageTimeFormat.formatDate(msg.timestamp));
        }

        // Overlay precedence is a highlighted chat first, then an unread chat, which also shows
        // the unread marker, then selection mode. Matching is on chatId, so every row of that chat
        // gets the overlay. INVISIBLE keeps the overlay's layout space.
        if (ClipboardHelper.highlightedChatId != null && ClipboardHelper.highlightedChatId.equals(msg.chatId)) {
            overlay.setVisibility(View.VISIBLE);
            unreadView.setVisibility(View.GONE);
        } else if (ClipboardHelper.unreadChatId != null && ClipboardHelper.unreadChatId.equals(msg.chatId)) {
            overlay.setVisibility(View.VISIBLE);
            unreadView.setVisibility(View.VISIBLE);
        } else if (MessageSelection.hasSelection) {
            unreadView.setVisibility(View.GONE);
            if (MessageSelection.selectedMessages.contains(msg)) {
                overlay.setVisibility(View.VISIBLE);
            } else {
                overlay.setVisibility(View.INVISIBLE);
            }

        } else {
            unreadView.setVisibility(View.GONE);
            overlay.setVisibility(View.INVISIBLE);
        }

        if (msg.editCount > 0) {
            editedIndicator.setVisibility(View.VISIBLE);
        } else {
            editedIndicator.setVisibility(View.GONE);
        }

        if (msg.burnDuration > 0) {
            burnIndicator.setVisibility(View.VISIBLE);
        } else {
            burnIndicator.setVisibility(View.GONE);
        }

        // The fire animation and burn time are reset on every bind, so a recycled holder never
        // keeps a previous message's animation.
        fireAnimationHolder.setVisibility(View.GONE);
        fireAnimationHolder.clearAnimation();
        burnTimeView.setVisibility(View.GONE);

        if (msg.burnDuration > 0) {
            burnTimeView.setVisibility(View.VISIBLE);
            // TimerCache keeps a two-way map between message ids and holders. The old message's
            // entry is removed first, so a recycled holder is not reached through the id it used
            // to show.
            String previousMessageId = TimerCache.holderKeys.get(this);
            if (previousMessageId != null) {
                TimerCache.holders.remove(previousMessageId);
            }
            TimerCache.holders.put(msg.id, this);
            TimerCache.holderKeys.put(this, msg.id);

            MainHandler mainHandler = MainHandler.getInstance();
            // The task is posted to the main handler, so it runs after this bind returns.
            mainHandler.mainHandler.post(new androidx.camera.core.v0_2(msg, this, 4));
        }

        if (TextUtils.isEmpty(msg.quoteId)) {
            quoteView.setVisibility(View.GONE);
        } else {
            quoteView.setVisibility(View.VISIBLE);
            String quote = null;
            String thumbPath = null;

            int previewVisibility = View.GONE;
            int videoIndicatorVisibility = View.GONE;
            boolean showPreview = false;


            // The two branches differ in what they take from quoteMedia. The first branch always
            // shows a preview except for Audio and Document, and a video mark only for Video. Its
            // text falls back to the type's display name when empty, and a quoted Location always
            // reads "Location".
            if (androidx.lifecycle.n0_2.h(msg.quoteMedia)) {
                quote = androidx.lifecycle.n0_2.c(msg.quoteMedia);

                if (msg.quoteType == MimeType.Location) {
                    quote = "Location";
                }
                thumbPath = msg.quoteThumb;
                if (TextUtils.isEmpty(quote)) {
                    quote = MimeTypes.getDisplayName(msg.quoteType);
                }

                showPreview = true;
                previewVisibility = msg.quoteType == MimeType.Audio || msg.quoteType == MimeType.Document ? View.GONE : View.VISIBLE;
                videoIndicatorVisibility = msg.quoteType == MimeType.Video ? View.VISIBLE : View.GONE;
            } else {
                // Without media, these four quote types always show their display name instead of
                // text from quoteMedia.
                if (msg.quoteType == MimeType.Location
                        || msg.quoteType == MimeType.LocationRequest
                        || msg.quoteType == MimeType.StaticSticker
                        || msg.quoteType == MimeType.GIF) {
                    quote = MimeTypes.getDisplayName(msg.quoteType);
                } else {
                    quote = androidx.lifecycle.n0_2.e(msg.quoteMedia);
                }
            }


            String quoteeName = ContactNames.getDisplayName(msg.quoteSenderId);
            quotedTextView.setText(quote);
            quoteeNameView.setText(quoteeName);

            quotePreview.setVisibility(previewVisibility);
            quotePreviewVideoIndicator.setVisibility(videoIndicatorVisibility);

            if (showPreview) {
                // The thumbnail is loaded center-cropped with a 0.2 size thumbnail request first.
                // The load runs whenever a preview applies, even for Audio and Document quotes,
                // where the view is GONE.
                RequestBuilder thumbnail = (RequestBuilder) Glide.with(itemView.getContext())
                        .load(thumbPath)
                        .centerCrop();

                thumbnail.thumbnail(0.2f).into(quotePreview);
            }

            // The close button is always hidden in a bound message; it is never shown from here.
            closeQuoteView.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so they capture the current message, not the one a
        // recycled holder showed before.
        messageView.setOnLongClickListener(new MessageLongPressHandlerOne(msg));
        rowView.setOnLongClickListener(new MessageLongPressHandlerTwo(msg));
        quoteView.setOnLongClickListener(new MessageLongPressHandlerThree(msg));
        quoteView.setOnClickListener(new MultiActionClickListener4(msg, 3));
        quotePreview.setOnLongClickListener(new MessageLongPressHandlerFour(msg));
        messageView.setOnClickListener(new SecondaryActionClickListener(msg, 4));
        rowView.setOnClickListener(new AccountClickListener(msg, 6));
        contactImage.setOnClickListener(new SettingsClickListener(msg, 6));
        // This assignment comes after the row's normal click listener, so in pending-send mode it
        // replaces that listener.
        if (MessageSelection.pendingSend) {
            rowView.setOnClickListener(new SearchAndCallClickListener(msg, 3));
        }

        // GIFs and stickers have no bubble background. Other types use an outgoing bubble for
        // direction 0, 5 or 3 and an incoming one for 1 or 4. Any other direction leaves the
        // previous background in place.
        if (msg.type == MimeType.GIF
                || msg.type == MimeType.Sticker
                || msg.type == MimeType.CallRejectSticker
                || msg.type == MimeType.StaticSticker) {
            messageBubble.setBackgroundResource(0);
        } else {
            // The cornered bubble marks the first message of a group run, but only outside
            // pending-send mode. In pending-send mode every row gets the plain bubble.
            if (!MessageSelection.pendingSend) {
                if (msg.direction == 0 || msg.direction == 5 || msg.direction == 3) {

                    if (msg.firstInGroup) {
                        messageBubble.setBackgroundResource(R.drawable.ic_outgoing_message_bubble_cornered);
                    } else {
                        messageBubble.setBackgroundResource(R.drawable.ic_outgoing_message_bubble);
                    }

                    // The RUSSIAN_CHAT variant tints the bubble just set, primary for outgoing and
                    // gray_chat_bubble for incoming.
                    if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                        Drawable background = messageBubble.getBackground();
                        tintDrawable(messageBubble.getContext(), background, R.color.primary);
                    }


                } else if (msg.direction == 1 || msg.direction == 4) {

                    if (msg.firstInGroup) {
                        messageBubble.setBackgroundResource(R.drawable.ic_incoming_message_bubble_cornered);
                    } else {
                        messageBubble.setBackgroundResource(R.drawable.ic_incoming_message_bubble);
                    }

                    if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                        Drawable background = messageBubble.getBackground();
                        tintDrawable(messageBubble.getContext(), background, R.color.gray_chat_bubble);
                    }

                }
            } else {
                if (msg.direction == 0 || msg.direction == 5 || msg.direction == 3) {

                    messageBubble.setBackgroundResource(R.drawable.ic_outgoing_message_bubble);

                    if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                        Drawable background = messageBubble.getBackground();
                        tintDrawable(messageBubble.getContext(), background, R.color.primary);
                    }


                } else if (msg.direction == 1 || msg.direction == 4) {

                    messageBubble.setBackgroundResource(R.drawable.ic_incoming_message_bubble);

                    if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                        Drawable background = messageBubble.getBackground();
                        tintDrawable(messageBubble.getContext(), background, R.color.gray_chat_bubble);
                    }

                }
            }
            // The cast needs the bubble's parent to be a RelativeLayout. Quoting messages fill the
            // width so the quote block fits, and others wrap their content.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageBubble.getLayoutParams();
            if (TextUtils.isEmpty(msg.quoteId)) {
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }

            messageBubble.setLayoutParams(layoutParams);
        }

        // For an id in ConfideLists.pendingUrls, a VisitedUrlRunnable is posted and the bubble and
        // status fade out over 1000 ms and 500 ms. Otherwise both alphas are set back to 1 because
        // a recycled holder may be faded.
        if (ConfideLists.pendingUrls.contains(msg.id)) {
            messageBubble.post(new VisitedUrlRunnable(msg.id));
            messageBubble.animate().alpha(0.0f).setDuration(1000).start();
            statusView.animate().alpha(0.0f).setDuration(500).start();
        } else {
            messageBubble.setAlpha(1.0f);
            statusView.setAlpha(1.0f);
        }

        if (msg.type == MimeType.Link && msg.linkJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg.linkJson);
                // getString throws JSONException when any of the four keys is missing. The catch
                // below then hides the whole preview.
                String title = jsonObject.getString("title");
                String description = jsonObject.getString("description");
                String url = jsonObject.getString("url");
                String image = jsonObject.getString("image");

                linkPreview.setVisibility(View.VISIBLE);

                TextView titleTextView = itemView.findViewById(R.id.link_preview_title);
                TextView descriptionTextView = itemView.findViewById(R.id.link_preview_description);
                TextView urlTextView = itemView.findViewById(R.id.link_preview_url);
                ImageView linkPreviewImageView = itemView.findViewById(R.id.link_preview_image);

                // A JSON null is returned by getString as the text "null", and it hides the
                // preview image.
                if (image.equals("null")) {
                    linkPreviewImageView.setVisibility(View.GONE);
                } else {
                    linkPreviewImageView.setVisibility(View.VISIBLE);
                    // The bitmap loads with a placeholder and caches source data on disk. The
                    // listener and the custom target both receive this holder and the preview
                    // image view.
                    RequestBuilder imageRequest = ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(AppContext.getInstance().context)
                            .asBitmap()
                            .load(image)
                            .placeholder(R.drawable.loader_animation))
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .signature(new ObjectKey(image)))
                            .listener(new LinkPreviewImageListener(this, linkPreviewImageView));

                    // The image URL is the request's cache signature.
                    imageRequest.into(new ImageLoadTarget(this, linkPreviewImageView, linkPreviewImageView));
                }
                titleTextView.setText(title);
                descriptionTextView.setText(description);
                urlTextView.setText(url);

                // A tap on the preview hands the parsed url to LinkPreviewClickListener.
                linkPreview.setOnClickListener(new LinkPreviewClickListener(this, url));

            } catch (JSONException e) {
                e.printStackTrace();
                linkPreview.setVisibility(View.GONE);
            }
        } else {
            // linkPreview is null-checked here because not every layout for this holder has one.
            if (linkPreview != null) {
                linkPreview.setVisibility(View.GONE);
            }
        }

        if (importanceIndicator != null) {
            if (msg.important) {
                importanceIndicator.setVisibility(View.VISIBLE);
            } else {
                importanceIndicator.setVisibility(View.GONE);
            }
        }

        // When reactions are off, only the add button is hidden. The list keeps its previous
        // adapter.
        if (AppConfig.reactionsEnabled) {
            addReactionView.setVisibility(View.VISIBLE);
            addReactionView.setOnTouchListener(new MessageTouchMenuListener(msg));

            // counting and sorting reactions
            List<ReactionEntry> reactions = ReactionCatalog.instance.reactions;
            ArrayList<ReactionCountItem> reactionCountItemsList = new ArrayList<>();
            for (ReactionEntry reaction : reactions) {
                // One count item is made per catalog entry, so all catalog reactions are listed,
                // including those with zero count.
                reactionCountItemsList.add(new ReactionCountItem(reaction.iconResId, reaction.reactionCode));
            }

            // counting
            if (msg.reactions != null) {
                // Null reactions are skipped. Each reaction increments the item whose reactionCode
                // equals its reactionIndex, so catalog codes 0, 1 and 2 with reactions [1, 1, 2]
                // give counts 0, 2 and 1. An index matching no code is not counted.
                for (Reaction reaction : msg.reactions) {
                    if (reaction != null) {
                        for (ReactionCountItem reactionCountItem : reactionCountItemsList) {
                            if (reactionCountItem.reactionCode == reaction.reactionIndex) {
                                reactionCountItem.count++;
                            }
                        }
                    }
                }
            }

            // sorting
            Collections.sort(reactionCountItemsList, MessageTimeComparator.INSTANCE);

            // A new adapter is built on every bind, because the counts are rebuilt from scratch
            // each time.
            ReactionCountAdapter adapter = new ReactionCountAdapter(reactionCountItemsList);
            reactionList.setAdapter(adapter);
        } else {
            addReactionView.setVisibility(View.GONE);
        }

        // The broadcast mark shows only on broadcast messages with direction 0 or 5. Direction 3,
        // though styled as outgoing above, never shows it.
        if (msg.broadcast && (msg.direction == 0 || msg.direction == 5)) {
            broadcastIndicator.setVisibility(View.VISIBLE);
        } else {
            broadcastIndicator.setVisibility(View.GONE);
        }
    }
}
