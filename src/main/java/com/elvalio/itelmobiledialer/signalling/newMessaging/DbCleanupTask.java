/*
 * A shared Runnable that, when run, deletes all rows through the database's second DAO.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;

public final class DbCleanupTask implements Runnable {

    public static final DbCleanupTask INSTANCE = new DbCleanupTask();

    @Override
    public final void run() {
        SDKDatabase.getInstance().getSecondDao().deleteAll();
    }
}
