/*
 * A single Runnable whose work is picked by taskType, with target and argument cast to the types
 * that branch needs. Code 0 merges a CallLogEntry into the chat store and adds it to a list. Code
 * 1 builds a quote preview for QuoteUpdateRunnable. Code 2 logs a conference error once, and code
 * 3 installs the touch listener for the rate list's side index. Any other code reduces a number to
 * digits and posts a call to the main handler.
 */
package app.tasks3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.y1_2;
import androidx.lifecycle.n0_2;

import app.chat.ChatHelper;
import app.contactdb.MainHandler;
import app.media.types.MimeTypes;
import app.quote.QuoteItem;
import app.quote.QuoteModeFragment;
import app.quote.QuoteUpdateRunnable;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.rates.RateIndexTouchListener;
import com.elvalio.itelmobiledialer.rates.RateListFragment;

import data.provider.MessageRecord;

import java.util.ArrayList;

import timber.log.Timber;

public final class DispatchRunnable implements Runnable {
    public final int taskType;

    public final Object target;
    public final Object argument;

    /**
     * Target comes first, argument second and the task code last.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
        CallLogEntry callLogEntry = (CallLogEntry) this.target;
        ArrayList<CallLogEntry> callLogs = (ArrayList) this.argument;
        // Whether a record with this mainId already exists decides between inserting a new record
        // and updating the old one.
        if (!ChatHelper.exists(callLogEntry.mainId)) {

            MessageRecord messageRecord = new MessageRecord();
            messageRecord.number = callLogEntry.callerId;
            messageRecord.rate = 0.0;
            messageRecord.status = 0;
            // duration is parsed outside any try, so a non-numeric value throws out of run(). The
            // product is an int, e.g. "90" gives 90000 ms. Values above 2147483 seconds do not
            // fit.
            messageRecord.duration = Integer.parseInt(callLogEntry.duration) * 1000;
            messageRecord.isGroupCall = false;
            messageRecord.callId = callLogEntry.mainId;
            // Like the duration, the timestamp is parsed outside any try, so a non-numeric string
            // throws out of run().
            long timeInMillis = Long.parseLong(callLogEntry.connectTimestamp);
            messageRecord.date = timeInMillis;

            // Zero duration gives type 2 and any other gives type 1, e.g. "0" gives 2 and "45"
            // gives 45000 and type 1.
            if (messageRecord.duration == 0) {
                messageRecord.type = 2;
            } else {
                messageRecord.type = 1;
            }

            // If callType cannot be parsed, isGroupCall keeps the false set above.
            try {
                // Only a callType of exactly 2 marks a group call.
                if (Integer.parseInt(callLogEntry.callType) == 2) {
                    messageRecord.isGroupCall = true;
                } else {
                    messageRecord.isGroupCall = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A rate that cannot be parsed, or is zero or less, leaves status at 0.
            try {
                if (Double.parseDouble(callLogEntry.cost) > 0) {
                    messageRecord.status = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only type 2 records (zero duration) are saved here, while the entry is added to
            // callLogs either way.
            if (messageRecord.type == 2) ChatHelper.save(messageRecord);
            callLogs.add(callLogEntry);
        } else {
            // The product is computed as an int before widening to long, so the same range limit
            // as the insert branch applies, e.g. "90" gives 90000.
            long duration = Integer.parseInt(callLogEntry.duration) * 1000;
            int type;

            if (duration == 0) {
                type = 2;
            } else {
                type = 1;
            }

            // The stored record is updated by mainId with the new type and duration.
            ChatHelper.update(callLogEntry.mainId, type, duration);
            callLogs.add(callLogEntry);
        }

        return;
            case 1:
        QuoteModeFragment quoteModeFragment = (QuoteModeFragment) this.target;
        Message quotedMessage = (Message) this.argument;

        try {
            QuoteItem quoteItem = new QuoteItem();
            // When n0_2.h accepts the content, the quote carries the file path and shows a
            // thumbnail.
            if (n0_2.h(quotedMessage.content)) {
                quoteItem.filePath = quotedMessage.filePath;

                String content = n0_2.c(quotedMessage.content);
                // Location messages always show the literal "Location" in place of the content
                // text.
                if (quotedMessage.mimeType == MimeType.Location) content = "Location";
                // Empty content falls back to the display name of the mime type.
                quoteItem.text = TextUtils.isEmpty(content) ? MimeTypes.getDisplayName(quotedMessage.mimeType) : content;

                quoteItem.thumbnailVisibility = View.VISIBLE;
                if (quotedMessage.mimeType == MimeType.Video) quoteItem.videoIconVisibility = View.VISIBLE;
                else quoteItem.videoIconVisibility = View.GONE;

            } else if (quotedMessage.mimeType == MimeType.Location ||
                    quotedMessage.mimeType == MimeType.LocationRequest ||
                    quotedMessage.mimeType == MimeType.StaticSticker ||
                    quotedMessage.mimeType == MimeType.GIF) {
                quoteItem.filePath = null;
                quoteItem.text = MimeTypes.getDisplayName(quotedMessage.mimeType);
                quoteItem.thumbnailVisibility = View.GONE;
            } else {
                quoteItem.filePath = null;
                // Other text is cut to its first 50 characters, e.g. an 80-character message shows
                // 50, and a shorter one is shown whole.
                quoteItem.text = quotedMessage.content.length() > 50 ? quotedMessage.content.substring(0, 50) : quotedMessage.content;
                quoteItem.thumbnailVisibility = View.GONE;
            }
            n1_2.runOnCachedPool(new QuoteUpdateRunnable(quoteModeFragment, quoteItem, quotedMessage));
        } catch (Exception e) {
            // Any failure while building the quote goes to errorCallback as its localized message,
            // and no update runs.
            quoteModeFragment.errorCallback.onError(e.getLocalizedMessage());
        }
        return;
            case 2:
        AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.target;
        String str = (String) this.argument;
        // The errorLogged flag lets each activity instance log only its first error.
        if (!aVConferenceCallActivity.errorLogged) {
            aVConferenceCallActivity.errorLogged = true;
            Timber.e(str);
        }
        return;

            case 3:
        RateListFragment rateListFragmentNew = (RateListFragment) this.target;
        String[] divider = (String[]) this.argument;
        // This is integer division, e.g. a 520 px index with 26 entries gives 20 px per entry; an
        // empty divider array would throw ArithmeticException.
        int itemHeight = rateListFragmentNew.sideIndex.getMeasuredHeight() / divider.length;
        rateListFragmentNew.sideIndex.setOnTouchListener(new RateIndexTouchListener(rateListFragmentNew, itemHeight, divider));
                break;
            default:
        String messageToSend = (String) this.target;
        Activity activity = (Activity) this.argument;

        // Every non-digit is removed, e.g. "+00 12 (345) 6789" becomes "00123456789", and the
        // leading "00" is then dropped to give "123456789".
        String translatedNumber = messageToSend.replaceAll("\\D", "");
        if (translatedNumber.startsWith("00")) {
            translatedNumber = translatedNumber.substring(2);
        }
        Timber.i("makePaidCall translatedNumber " + translatedNumber);

        // The activity, the digits-only number and code 6 go to y1_2, which is posted to
        // MainHandler's main handler.
        MainHandler.getInstance().mainHandler.post(new y1_2(activity, translatedNumber, 6));
    } }
}
