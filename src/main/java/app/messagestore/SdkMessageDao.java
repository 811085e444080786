/*
 * Declares reading all SDK message entries, deleting them all and deleting by call id; inserts
 * come from EntityInserter.
 */
package app.messagestore;

import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;

import java.util.List;

public interface SdkMessageDao extends EntityInserter<SDKMessageEntry> {

    List<SDKMessageEntry> getAll();

    public void deleteAll();

    int delete(String callId);
}
