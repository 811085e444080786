package com.elvalio.itelmobiledialer.sdkdb;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The outgoing message queue: a queued message is stored in the SDK database, read back when the
 * queue is loaded, and gone once deleted by its call id. The DAO runs on a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKDatabaseTest {

    @Test
    public void queuedMessageRoundTrip() throws Exception {
        AppContext.getInstance().context = RuntimeEnvironment.getApplication();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> {
                // The database is a process-wide singleton: other tests may have queued rows.
                int before = SDKDatabase.getInstance().getSecondDao().getAll().size();
                SDKMessageEntry entry = new SDKMessageEntry();
                entry.setCallID("call-1");
                entry.setMsgContent("hello");
                entry.setMsgType(MessageType.IM_SEND);
                entry.setMsgStatus(MessageStatus.IM_SEND_PENDING);
                SDKDatabase.getInstance().getSecondDao().insert(entry);

                List<SDKMessageEntry> queued = SDKDatabase.getInstance().getSecondDao().getAll();
                assertEquals(before + 1, queued.size());
                SDKMessageEntry loaded = queued.stream().filter(e -> "call-1".equals(e.getCallID())).findFirst().get();
                assertEquals("hello", loaded.getMsgContent());

                assertEquals(1, SDKDatabase.getInstance().getSecondDao().delete("call-1"));
                assertEquals(before, SDKDatabase.getInstance().getSecondDao().getAll().size());
                return null;
            }).get();
        } finally {
            worker.shutdown();
        }
    }
}
