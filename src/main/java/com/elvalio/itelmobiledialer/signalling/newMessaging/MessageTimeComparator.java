package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.signalling.message.Message;

import java.util.Comparator;

public class MessageTimeComparator implements Comparator{
    @Override
    public int compare(Object o1, Object o2) {
        Message message1 = (Message) o1;
        Message message2 = (Message) o2;
        if (message1.timeStamp < message2.timeStamp) {
            return -1;
        } else if (message1.timeStamp > message2.timeStamp) {
            return 1;
        } else {
            // For equal time stamps, multi-part messages are ordered by the number before "/", so
            // "2/5" comes before "3/5". Equal part numbers return 0. A prefix that is not
            // a number throws NumberFormatException.
            if (message1.isMultiPart() && message2.isMultiPart()) {
                int mPCode_message1 = Integer.parseInt(message1.multiPartNumber.split("/")[0]);
                int mPCode_message2 = Integer.parseInt(message2.multiPartNumber.split("/")[0]);

                if (mPCode_message1 < mPCode_message2) {
                    return -1;
                } else if (mPCode_message1 > mPCode_message2) {
                    return 1;
                }
            }
            return 0;
        }
    }
}
