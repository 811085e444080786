/*
 * Single callback receiving the boolean result of a chat data comparison.
 */
package com.elvalio.itelmobiledialer.backup.googledrivebackup;

public interface CompareCurrentChatDataWithDriveBackUpListener {
    void compareResult(boolean chatDataIsSame);
}
