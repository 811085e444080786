package com.elvalio.itelmobiledialer.appDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import app.database.dao.MessageStatusDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opens elvaLioApp.db through AppDatabase.getInstance, as the app does, and stores and reads back
 * one delivery status. The DAO runs on a worker thread, as Room refuses the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void messageStatusRoundTrip() throws Exception {
        AppContext.getInstance().context = RuntimeEnvironment.getApplication();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            MessageStatus found = worker.submit(() -> {
                MessageStatusDaoImpl dao = (MessageStatusDaoImpl) AppDatabase.getInstance().messageStatusDao();
                MessageStatus status = new MessageStatus();
                status.callerId = "c1";
                status.number = "8801700000000";
                status.deliveryTime = 1000L;
                status.seenTime = 2000L;
                dao.insert(status);
                return dao.findByCallerAndNumber("c1", "8801700000000");
            }).get();
            assertNotNull(found);
            assertEquals(1000L, found.deliveryTime);
            assertEquals(2000L, found.seenTime);
        } finally {
            worker.shutdown();
        }
    }
}
