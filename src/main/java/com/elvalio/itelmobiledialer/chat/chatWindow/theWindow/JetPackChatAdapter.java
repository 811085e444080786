/*
 * Turns a paged list of ChatMessage objects into chat bubble rows for a RecyclerView.
 * getItemViewType reduces each message to a numeric code from its status, direction and mime type,
 * and onCreateViewHolder maps that code to a holder class with a sent or received layout.
 * onBindViewHolder first rewrites the item's firstInGroup and lastInGroup flags from its
 * neighbours, then fills the holder according to its class. DIFF_CALLBACK decides which rows
 * PagedListAdapter redraws when a new list arrives. Contact bubbles share the static
 * ContactCache.entries map across adapters, plus a per-holder vCardMap of parsed cards.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.theWindow;

import app.dispatch.SpannableHelper;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.n0_2;
import androidx.paging.PagedListAdapter;
import androidx.paging.f1_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import app.chat.model.ChatMessage;
import app.chat.model.ContactMessage;
import app.chat.model.MessageTimeFormat;
import app.account2.ContactCache;

import bubble.AudioCallClickListener;
import app.chat.bubble.AudioMessageViewHolder;
import app.chat.bubble.BlankViewHolder;
import app.chat.bubble.CallLogViewHolder;
import app.chat.bubble.ConfidentialMessageViewHolder;
import bubble.ContactClickListener;
import app.chat.bubble.ContactMessageViewHolder;
import bubble.ContactPermissionClickListener;
import app.chat.bubble.DocumentViewHolder;
import app.chat.bubble.DownloadAnywayViewHolder;
import app.chat.bubble.EventMessageViewHolder;
import app.chat.bubble.MapMessageViewHolder;
import app.chat.bubble.MediaPreviewViewHolder;
import bubble.MissedCallClickListener;
import app.chat.bubble.NumberChangeViewHolder;
import app.chat.bubble.PlaceholderViewHolder;
import app.chat.bubble.PollViewHolder;
import app.chat.bubble.TextMessageViewHolder;
import app.chat.bubble.TextMessageViewHolder2;
import app.chat.bubble.TextMessageViewHolder3;
import bubble.VideoCallClickListener;
import app.chat.bubble.VideoMessageViewHolder;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.Reaction;
import com.elvalio.itelmobiledialer.chat.chatWindow.helper.CallType;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.AppLogger;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * Rows come from the PagedList given to PagedListAdapter.submitList. getItem(position) can return
 * null for a position whose page is not loaded, so the methods below check for null before using
 * an item.
 */
public class JetPackChatAdapter extends PagedListAdapter<ChatMessage, RecyclerView.ViewHolder> {

    /**
     * Tagged ChatWindow; here it logs the exceptions caught while inflating holders.
     */
    public AppLogger logger = new AppLogger("ChatWindow");

    /**
     * Static, so every adapter instance shares it. PagedListAdapter pairs old and new rows with
     * areItemsTheSame, then calls areContentsTheSame on matched pairs to decide whether a row must
     * be rebound.
     */
    public static DiffUtil.ItemCallback<ChatMessage> DIFF_CALLBACK = new DiffUtil.ItemCallback<ChatMessage>() {
        @Override
        public boolean areItemsTheSame(ChatMessage oldItem, ChatMessage newItem) {
            // Rows are paired by contactKey alone, so two messages with the same contactKey count
            // as the same row.
            return oldItem.contactKey.equals(newItem.contactKey);
        }

        @Override
        public boolean areContentsTheSame(ChatMessage oldItem, ChatMessage newItem) {
            // Every field here must match before reactions are compared. firstInGroup and
            // lastInGroup are among them, and onBindViewHolder writes those flags into the items,
            // so the compared values are whatever the last bind left.
            if (oldItem.id == newItem.id && oldItem.text.equals(newItem.text) && oldItem.firstInGroup == newItem.firstInGroup
                    && oldItem.label.equals(newItem.label) && oldItem.starred == newItem.starred && oldItem.forwarded == newItem.forwarded
                    && oldItem.lastInGroup == newItem.lastInGroup && oldItem.mimeType.equals(newItem.mimeType) && oldItem.broadcast == newItem.broadcast) {

                boolean equal  = true;
                // Outcome of the reaction check: both lists null gives equal, exactly one null
                // gives not equal, and lists of different sizes give not equal. Lists of the same
                // size are compared slot by slot below.
                if(oldItem.reactions != null || newItem.reactions != null){
                    equal = false;
                    if(oldItem.reactions == null || newItem.reactions != null) {
                        if (oldItem.reactions != null && oldItem.reactions.size() == newItem.reactions.size()) {
                            equal = true;
                            // Worked cases: old [A, B, null] against new [A, B, null] stops at
                            // slot 2 and stays equal; [A, B] against [A, C] fails at slot 1; [A,
                            // null] against [A, B] fails because only one slot is empty. Two
                            // reactions match when both sender and reactionIndex agree.
                            for(int i = 0; i < oldItem.reactions.size(); i++) {
                                // a pair of empty slots ends the comparison
                                if(oldItem.reactions.get(i) == null && newItem.reactions.get(i) == null){
                                    break;
                                }
                                if(oldItem.reactions.get(i) != null && newItem.reactions.get(i) != null){
                                    Reaction oldReaction = oldItem.reactions.get(i);
                                    Reaction newReaction = newItem.reactions.get(i);

                                    if(!oldReaction.sender.equals(newReaction.sender) || oldReaction.reactionIndex != newReaction.reactionIndex){
                                        equal = false;
                                        break;
                                    }
                                }else {
                                    equal = false;
                                    break;
                                }
                            }
                        }
                    }
                }
                return equal;
            } else {
                return false;
            }
        }
    };
    /**
     * getItemViewType increments this each time it is asked about a position whose item is null;
     * nothing here resets it.
     */
    public int unknownTypeCount = 0;

    /**
     * Hands DIFF_CALLBACK to PagedListAdapter, which runs the diffing when lists are submitted.
     */
    public JetPackChatAdapter(boolean isAdmin, MessageType messageType) {
        super(DIFF_CALLBACK);
    }

    /**
     * True only for a loaded message whose direction is neither 2 nor 3 and whose mimeType is none
     * of Deleted, Call, Group_Call, NumberChange, ChatCleared or UserDeleted. Any exception, such
     * as getItem on a position outside the list, is logged and read as false.
     */
    public boolean isRegularItem(int position) {
        try {
            ChatMessage c = getItem(position);

            if (c == null) {
                return false;
            }
            if (c.direction != 2 && c.mimeType != MimeType.Deleted) {
                return c.direction != 3 && c.mimeType != MimeType.Call && c.mimeType != MimeType.Group_Call && c.mimeType != MimeType.NumberChange && c.mimeType != MimeType.ChatCleared && c.mimeType != MimeType.UserDeleted;
            } else {
                return false;
            }
        } catch (Exception ex) {
            Timber.e(ex);
            return false;
        }
    }

    /**
     * Every code returned here is handed to onCreateViewHolder, so a new code needs a matching
     * case there, or that method returns null for it.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = getItem(position);
        if (chatMessage != null) {
            // A received file held back by the data-usage settings (delivery status 7347) always
            // gets view type 10, the download-anyway bubble, before direction or mime type are
            // looked at.
            if(chatMessage.status == 7347){
                return 10;
            }
            // Directions 1 and 4 take the second switch, whose direction-specific codes
            // onCreateViewHolder inflates as received bubbles. Every other direction takes this
            // switch and gets sent bubbles. Example: an Audio item with direction 1 gets 54 and
            // audio_bubble_received; with direction 0 it gets 4 and audio_bubble_sent.
            if (chatMessage.direction != 1 && chatMessage.direction != 4){
                switch (chatMessage.mimeType) {
                    case Text:
                    case Deleted:
                    case Link:
                        return 1;
                    case Dummy:
                        return 1;
                    case Call:
                        return 103;
                    case Sticker:
                    case GIF:
                    case StaticSticker:
                    case CallRejectSticker:
                        return 56;
                    case Audio:
                        return 4;
                    case Video:
                    case Image:
                        return 55;
                    case Event:
                        return 70;
                    case Poll:
                        return 73;
                    case Contact:
                        return 2;
                    case Location:
                        return 8;
                    // A location request is drawn by MediaPreviewViewHolder in the media bubble,
                    // not by the map bubble that Location uses.
                    case LocationRequest:
                        return 3;
                    case Document:
                        return 9;
                    // Group_Call and System share code 100, the system bubble, in both directions.
                    // Call gets 103, NumberChange 75 and UserDeleted 76 in both directions.
                    case Group_Call:
                        return 100;
                    case NumberChange:
                        return 75;
                    case System:
                        return 100;
                    case UserDeleted:
                        return 76;
                    // Any unlisted mime type, ChatCleared among them, gets 101, the blank bubble,
                    // which onBindViewHolder leaves unbound.
                    default:
                        return 101;
                }
            }else {
                switch (chatMessage.mimeType) {
                    case Text:
                    case Deleted:
                    case Link:
                        return 51;
                    case Dummy:
                        return 51;
                    case Call:
                        return 103;
                    case Sticker:
                    case GIF:
                    case StaticSticker:
                    case CallRejectSticker:
                        // In this branch the sticker/GIF code 6 and the image/video code 5 are the
                        // low numbers, yet onCreateViewHolder inflates received layouts for both.
                        return 6;
                    case Audio:
                        return 54;
                    case Video:
                    case Image:
                        return 5;
                    case Event:
                        return 72;
                    case Poll:
                        return 74;
                    case Contact:
                        return 52;
                    case Location:
                        return 58;
                    case LocationRequest:
                        return 53;
                    case Document:
                        return 59;
                    case NumberChange:
                        return 75;
                    case Group_Call:
                        return 100;
                    case System:
                        return 100;
                    case UserDeleted:
                        return 76;
                    default:
                        return 101;
                }
            }
        }
        // Reached only when the item is null, that is, an unloaded position. It is counted and
        // shown as the blank bubble.
        unknownTypeCount++;
        return 101;
    }

    /**
     * Lets the superclass record the attachment first, then passes the list to ButtonWords.keep.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The bubbles' react, forward and retry buttons show their words while they show
        com.elvalio.itelmobiledialer.util.ButtonWords.keep(recyclerView);
    }

    /**
     * Work runs in stages. Null items and placeholder or blank holders return early. Next the
     * item's group flags are recomputed. Then four independent checks bind the holder:
     * download-anyway, deleted user, and two else-if chains in which only the first matching class
     * binds.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // An unloaded position has no data to bind, so the row is only invalidated.
        if (getItem(position) == null) {
            holder.itemView.invalidate();
            return;
        }
        // Placeholder and blank bubbles show fixed layouts that need no message data, so they also
        // skip the group-flag work.
        if (holder instanceof PlaceholderViewHolder) {
            return;
        }else if (holder instanceof BlankViewHolder) {
            return;
        }
        // This is the same object getItem returned above. The flags below are written into it, so
        // later holder code, such as the call-log day header, sees them.
        ChatMessage item = getItem(position);
        if(item != null) {

            // lastInGroup is true for the final row and for a row whose next neighbour falls on
            // another day by MessageTimeFormat.dayOf. It stays false if the next row is not
            // loaded. Example: rows 4 and 5 on different days give row 4 lastInGroup.
            item.lastInGroup = false;
            if (position == getItemCount() - 1) {
                item.lastInGroup = true;
            } else {
                ChatMessage next = getItem(position + 1);
                if (next != null) {
                    item.lastInGroup = !MessageTimeFormat.dayOf(item.timestamp).equals(MessageTimeFormat.dayOf(next.timestamp));
                }
            }
            // firstInGroup is true at position 0 and wherever the previous row differs in
            // direction, sender or day. Unlike lastInGroup, it also looks at direction and sender.
            // A null previous row leaves it false.
            item.firstInGroup = false;
            if (position > 0) {
                ChatMessage prev = getItem(position - 1);
                if (prev != null) {
                    item.firstInGroup = prev.direction != item.direction ||
                            !prev.sender.equals(item.sender) ||
                            !MessageTimeFormat.dayOf(prev.timestamp).equals(MessageTimeFormat.dayOf(item.timestamp));

                }
            } else {
                item.firstInGroup = true;
            }
        }

        // This check is not part of an else-if chain, so the checks below still run for the same
        // holder.
        if (holder instanceof DownloadAnywayViewHolder) {
            ((DownloadAnywayViewHolder) holder).bind(item);
        }
        // The user-deleted bubble, code 76. Non-empty text shows the someone_is_not_available
        // string with displayName filled in, and empty text hides the line. The message text
        // itself is not displayed.
        if(holder instanceof TextMessageViewHolder2){
            TextMessageViewHolder2 deletedUserHolder = (TextMessageViewHolder2) holder;
            if (item != null) {
                if (item.text.length() > 0) {
                    deletedUserHolder.messageText.setText(String.format(deletedUserHolder.itemView.getContext()
                            .getString(R.string.someone_is_not_available_for_chat_and_app_call), item.displayName));
                    deletedUserHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    deletedUserHolder.messageText.setVisibility(View.GONE);
                }
            }
        }
        // First chain: only the first class that matches binds. If one holder class extends
        // another, the subclass test has to come earlier.
        if(holder instanceof VideoMessageViewHolder) {
            ((VideoMessageViewHolder) holder).bind(item);
        }else if(holder instanceof MediaPreviewViewHolder){
            ((MediaPreviewViewHolder) holder).bind(item);
        }else if(holder instanceof AudioMessageViewHolder){
            ((AudioMessageViewHolder) holder).bind(item);
        }else if(holder instanceof ContactMessageViewHolder){
            ContactMessageViewHolder contactHolder = (ContactMessageViewHolder) holder;
            contactHolder.bind(item);
            // The quick-forward button gets a fresh ContactClickListener on every bind, replacing
            // the one set for the holder's previous row.
            contactHolder.quickForwardButton.setOnClickListener(new ContactClickListener(contactHolder, item, 0));
            // When this condition holds, the contact card is read from item.filePath. Otherwise
            // the else branch shows the storagePermissionMissing tile instead.
            if (com.iftalab.runtimepermission.a.h_2.d(AppContext.getInstance().context).a()) {
                contactHolder.contactHolder.setBackgroundResource(R.drawable.document_holder_bg);
                // When n0_2.g(item) is true, the bubble keeps only its background: the name,
                // number and photo views are hidden.
                if (n0_2.g(item)) {
                    contactHolder.contactNameView.setVisibility(View.GONE);
                    contactHolder.contactNumberView.setVisibility(View.GONE);
                    contactHolder.contactImage2.setVisibility(View.GONE);
                } else {
                    try {
                        File file = new File(item.filePath);
                        if (file.exists()) {
                            // Parsed cards are cached per holder by absolute path. Rebinding the
                            // same holder to the same file skips re-reading it, but a different
                            // holder parses the file again.
                            if (!contactHolder.vCardMap.containsKey(file.getAbsolutePath())) {
                                contactHolder.vCardMap.put(file.getAbsolutePath(), Ezvcard.parse(file).all());
                            }
                            List<VCard> cards = contactHolder.vCardMap.get(file.getAbsolutePath());
                            // A file holding no card binds nothing. The first card alone feeds the
                            // click handler, name and number, while loadContactImage receives the
                            // whole list.
                            if (cards.size() > 0) {
                                VCard card = cards.get(0);
                                contactHolder.bindContactClick(file, card, item.contactKey, item);
                                ContactMessage contact = new ContactMessage();
                                String key = item.contactKey;
                                // ContactCache.entries is static and keyed by contactKey, so a
                                // contact built once is reused by any later message with that key
                                // without reading its card. Once the map holds 2048 entries, new
                                // contacts are rebuilt from their card on every bind and not
                                // stored.
                                if (!ContactCache.entries.containsKey(key)) {
                                    contactHolder.bindContactName(card, contact);
                                    contactHolder.bindContactNumber(card, contact);
                                    contactHolder.loadContactImage(cards, contact);
                                    String cacheKey = item.contactKey;
                                    // the shared cache keeps at most 2048 contacts
                                    if (ContactCache.entries.size() < 2048) {
                                        ContactCache.entries.put(cacheKey, contact);
                                    }
                                } else {
                                    // Cache hit: name, number and photo come from the stored
                                    // ContactMessage, and the photo is set only if one was stored.
                                    String cacheKey = item.contactKey;
                                    ContactMessage cached;
                                    if (ContactCache.entries.containsKey(cacheKey)) {
                                        cached = ContactCache.entries.get(cacheKey);
                                    } else {
                                        cached = null;
                                    }
                                    contactHolder.contactNameView.setText(cached.name);
                                    contactHolder.contactNumberView.setText(cached.number);
                                    Bitmap photo = cached.imageBitmap;
                                    if (photo != null) {
                                        contactHolder.contactImage2.setImageBitmap(photo);
                                    }
                                }
                            }
                        } else {
                            Timber.i("file not exists");
                        }
                    } catch (Exception ex) {
                        // File or parse errors are printed, and the bubble keeps what bind(item)
                        // and earlier binds left in its views.
                        ex.printStackTrace();
                    }
                }
            } else {
                // No contact data is read in this branch. The storagePermissionMissing text
                // becomes a coloured tile used as the bubble background, and a tap goes to
                // ContactPermissionClickListener.
                String message = f1_2.h(R.string.storagePermissionMissing);
                ImageUtil.ColorPalette.Generator colorGenerator = ImageUtil.ColorPalette.Generator.getDefault();
                // The letter tile (the text-drawable library's builder; h is the font size)
                n3.a.b_2 builder = n3.a.a();
                builder.h = 24;
                android.graphics.drawable.Drawable drawable = builder.a(message.toUpperCase(), colorGenerator.getColor(message));
                contactHolder.contactHolder.setBackground(drawable);
                contactHolder.contactHolder.setOnClickListener(new ContactPermissionClickListener(contactHolder, item, 0));
            }
        }else if(holder instanceof CallLogViewHolder){
            CallLogViewHolder callHolder = (CallLogViewHolder) holder;
            // The missed-call day header shows only on a row marked lastInGroup and is formatted
            // from item.time with DATE_FORMAT. The grouping itself was worked out from
            // item.timestamp.
            if (item.lastInGroup) {
                callHolder.dayText.setVisibility(View.VISIBLE);
                long time = item.time;
                callHolder.dayText.setText(MessageTimeFormat.DATE_FORMAT.format(Long.valueOf(time)));
            } else {
                callHolder.dayText.setVisibility(View.GONE);
            }
            callHolder.timeText.setText(MessageTimeFormat.timeOf(item.time));
            CallType type;
            // The call kind is read from the text: after the MISSED_CALL:{{{ and }}} markers are
            // stripped, any text containing audio is an audio call and all other text is video.
            // Example: MISSED_CALL:{{{audio}}} gives AUDIO, and MISSED_CALL:{{{video}}} or an
            // empty text gives VIDEO.
            if (item.text.replace("MISSED_CALL:{{{", "").replace("}}}", "").contains("audio")) {
                type = CallType.AUDIO;
            } else {
                type = CallType.VIDEO;
            }
            if (type == null) {
                callHolder.descriptionText.setText(f1_2.h(R.string.missed_call));
                callHolder.contentView.setOnClickListener(MissedCallClickListener.INSTANCE);
            } else if (type == CallType.AUDIO) {
                SpannableHelper.appendAndShow(new StringBuilder().append(f1_2.h(R.string.missed_audio_call_from)).append(" "),
                        androidx.camera.core.d_2.c, callHolder.descriptionText);
                callHolder.contentView.setOnClickListener(AudioCallClickListener.INSTANCE);
            } else if (type == CallType.VIDEO) {
                SpannableHelper.appendAndShow(new StringBuilder().append(f1_2.h(R.string.missed_video_call_from)).append(" "),
                        androidx.camera.core.d_2.c, callHolder.descriptionText);
                callHolder.contentView.setOnClickListener(VideoCallClickListener.INSTANCE);
            }
        }else if(holder instanceof NumberChangeViewHolder){
            ((NumberChangeViewHolder) holder).bind(item);
        }else if(holder instanceof TextMessageViewHolder3){
            ((TextMessageViewHolder3) holder).bind(item);
        }
        // Second chain, independent of the first, so a holder bound above is tested again here.
        // TextMessageViewHolder is checked last, so any of the three classes before it wins if a
        // holder is also one of them.
        if(holder instanceof MapMessageViewHolder){
            ((MapMessageViewHolder) holder).bind(item);
        }else if(holder instanceof EventMessageViewHolder){
            ((EventMessageViewHolder) holder).bind(item);
        }else if(holder instanceof PollViewHolder){
            ((PollViewHolder) holder).bind(item);
        }else if(holder instanceof TextMessageViewHolder){
            ((TextMessageViewHolder) holder).bind(item);
        }
    }

    /**
     * Builds the holder for a code from getItemViewType with its layout, inflated with
     * attachToRoot false so RecyclerView attaches the view itself. A code with no case, or an
     * exception during inflation (which is logged), ends in null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Layout names tell the direction. In most pairs the code 50 higher is the received
            // bubble: 1/51 text, 2/52 contact, 3/53 media, 4/54 audio, 8/58 location and 9/59
            // document. For images/videos and stickers/GIFs it is reversed: 5 and 6 are received,
            // 55 and 56 are sent.
            switch (viewType) {

                case 1 :
                    return new TextMessageViewHolder(inflater.inflate(R.layout.text_bubble_sent, parent, false));
                case 2: {
                    return new ContactMessageViewHolder(inflater.inflate(R.layout.contact_bubble_sent, parent, false));
                }
                case 3:
                    return new MediaPreviewViewHolder(inflater.inflate(R.layout.media_bubble_sent, parent, false));
                case 4:
                    return new AudioMessageViewHolder(inflater.inflate(R.layout.audio_bubble_sent, parent, false));
                case 5 :
                    return new VideoMessageViewHolder(inflater.inflate(R.layout.image_video_bubble_received, parent, false));
                case 6 :
                    return new MediaPreviewViewHolder(inflater.inflate(R.layout.sticker_gif_bubble_received, parent, false));
                case 7:
                    return new ConfidentialMessageViewHolder(inflater.inflate(R.layout.confide_bubble_sent, parent, false));
                case 51 :
                    return new TextMessageViewHolder(inflater.inflate(R.layout.text_bubble_received, parent, false));
                case 52: {
                    return new ContactMessageViewHolder(inflater.inflate(R.layout.contact_bubble_received, parent, false));
                }
                case 53:
                    return new MediaPreviewViewHolder(inflater.inflate(R.layout.media_bubble_received, parent, false));
                case 54:
                    return new AudioMessageViewHolder(inflater.inflate(R.layout.audio_bubble_received, parent, false));
                case 55 : {
                    return new VideoMessageViewHolder(inflater.inflate(R.layout.image_video_bubble_sent, parent, false));
                }
                case 56 :
                    return new MediaPreviewViewHolder(inflater.inflate(R.layout.sticker_gif_bubble_sent, parent, false));
                case 57:
                    return new ConfidentialMessageViewHolder(inflater.inflate(R.layout.confide_bubble_received, parent, false));
                case 100:
                    return new TextMessageViewHolder3(inflater.inflate(R.layout.system_message_bubble, parent, false));
                case 58:
                    return new MapMessageViewHolder(inflater.inflate(R.layout.location_bubble_received, parent, false));
                case 8:
                    return new MapMessageViewHolder(inflater.inflate(R.layout.location_bubble_sent, parent, false));
                case 59:
                    return new DocumentViewHolder(inflater.inflate(R.layout.document_bubble_received, parent, false));
                case 9:
                    return new DocumentViewHolder(inflater.inflate(R.layout.document_bubble_sent, parent, false));
                case 72:
                    return new EventMessageViewHolder(inflater.inflate(R.layout.event_bubble_receive, parent, false));
                case 70:
                    return new EventMessageViewHolder(inflater.inflate(R.layout.event_bubble_sent, parent, false));
                case 74:
                    return new PollViewHolder(inflater.inflate(R.layout.poll_bubble_receive, parent, false));
                case 73:
                    return new PollViewHolder(inflater.inflate(R.layout.poll_bubble_sent, parent, false));
                case 75:
                    return new NumberChangeViewHolder(inflater.inflate(R.layout.number_change_message_bubble, parent, false));
                case 76:
                    return new TextMessageViewHolder2(inflater.inflate(R.layout.user_account_delete_message_bubble, parent, false));
                // 101 is the blank bubble for null items and unlisted mime types. Like 102,
                // onBindViewHolder returns before binding anything into it.
                case 101:
                    return new BlankViewHolder(inflater.inflate(R.layout.empty_message_bubble, parent, false));
                case 102:
                    return new PlaceholderViewHolder(inflater.inflate(R.layout.end_to_end_bubble, parent, false));
                case 103:
                    return new CallLogViewHolder(inflater.inflate(R.layout.missed_call_bubble, parent, false));
                case 10:
                    return new DownloadAnywayViewHolder(inflater.inflate(R.layout.data_restricted_download_anyway_bubble, parent, false));
                default:;
            }
        }catch (Exception e){
            logger.e(e);
            e.printStackTrace();
        }
        return null;
    }

    /** A message can be swiped to quote it; notices (deleted, system, calls, cleared) can't. */
    public boolean isSwipeable(int position) {
        // Bounds are checked before getItem, so an out-of-range position returns false without an
        // exception; isRegularItem catches one instead.
        if (position < 0 || position >= getItemCount()) {
            return false;
        }
        ChatMessage item = getItem(position);
        if (item == null) {
            return false;
        }
        // Reads item.type rather than the mimeType used elsewhere, and ignores direction. Every
        // type not listed, null included, is swipeable.
        MimeType type = item.type;
        return type != MimeType.Deleted && type != MimeType.System && type != MimeType.ChatCleared
                && type != MimeType.UserDeleted && type != MimeType.NumberChange && type != MimeType.Call
                && type != MimeType.Group_Call;
    }

    /**
     * Values passed to the constructor as messageType.
     */
    public enum MessageType {
        REGULAR, FUTURE, INFO
    }

}
