/*
 * Gathers the parts of multi-part messages, keyed by their shared time stamp. It keeps a ListMap
 * of parts and a side map that remembers the first call id seen for each time stamp. put adds a
 * part and records its call id if none is stored yet. getCallId picks the call id a new part
 * should use. getMessage drops parts from older edits, sorts the rest by sequence and joins their
 * bytes. checkCompletion clears both maps for a time stamp once enough parts are held, so the
 * parts are gone after it returns true.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.signalling.model.ListMap;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class MultiPartMessages implements Serializable {

    public ListMap<Long, MyMessage> map = new ListMap<>();
    private HashMap<Long, String> timeStampToCallIDMap = new HashMap<>();

    /**
     * Counts parts of every edit count, since only getMessage filters by edit. With totalParts 3
     * and three parts held, both entries are removed and true returned; with two held, nothing
     * changes and false is returned.
     */
    public boolean checkCompletion(Long timeStamp, int totalParts) {
        boolean completed = false;
        if (map.get(timeStamp).size() == totalParts) {
            map.remove(timeStamp);
            Timber.i("From Map removed for timestamp " + timeStamp);
            if (timeStampToCallIDMap.containsKey(timeStamp)) {
                timeStampToCallIDMap.remove(timeStamp);
                Timber.i("From timeStampToCallIDMap removed for timestamp " + timeStamp);
            }
            completed = true;
        }
        return completed;
    }

    /**
     * When parts exist, the stored call id wins, falling back to the first part's. When none
     * exist, receivedCallId is recorded and returned, so later parts with the same time stamp
     * reuse it.
     */
    public String getCallId(String receivedCallId, long timeStamp) {
        List<MyMessage> myMessages = map.get(timeStamp);
        if (myMessages != null && myMessages.size() != 0) {
            if (timeStampToCallIDMap.containsKey(timeStamp)) {
                return timeStampToCallIDMap.get(timeStamp);
            } else {
                return myMessages.get(0).callId;
            }
        } else {
            timeStampToCallIDMap.put(timeStamp, receivedCallId);
            return receivedCallId;
        }
    }

    public ByteArray getMessage(Long timeStamp, int editCount) {
        List<MyMessage> messageParts = map.get(timeStamp);
        // Walks backwards so that remove(i) shifts only indices already visited. With editCount 2,
        // parts with edit count 0 or 1 are dropped and those with 2 or more stay.
        for (int i = messageParts.size() - 1; i >= 0; i--) {
            if (messageParts.get(i).editCount < editCount) {
                messageParts.remove(i);
            }
        }
        Collections.sort(messageParts);
        // Passes 1024 per remaining part, e.g. 3072 for three parts.
        ByteArray bytes = new ByteArray(1024 * messageParts.size());
        for (MyMessage mythis : messageParts) {
            bytes.append(mythis.message);
        }
        return bytes;
    }

    public boolean isAvailable(Long timeStamp) {
        return map.containsKey(timeStamp);
    }

    public void put(Long timeStamp, int sequence, ByteArray bytes, String callId, int editCount) {
        map.put(timeStamp, new MyMessage(sequence, bytes, callId, editCount));
        if (!timeStampToCallIDMap.containsKey(timeStamp))
            timeStampToCallIDMap.put(timeStamp, callId);
    }

    /**
     * An inner class, so each part also holds a reference to its enclosing MultiPartMessages.
     */
    public class MyMessage implements Comparable<MyMessage>, Serializable {
        public int sequence, editCount;
        public ByteArray message;
        public String callId;

        public MyMessage(int sequence, ByteArray message, String callId, int editCount) {
            this.sequence = sequence;
            this.message = message;
            this.callId = callId;
            this.editCount = editCount;
        }

        @Override
        public int compareTo(MyMessage myMessage) {
            // Orders parts by ascending sequence, e.g. sequence 1 before 3.
            return sequence - myMessage.sequence;
        }

    }
}
