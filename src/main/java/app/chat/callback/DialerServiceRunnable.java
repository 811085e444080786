/*
 * Runs one of two actions picked by J$r8$classId: id 0 hands a query's SQL and its ListArgs values
 * to a Room query callback, and any other id applies a call state change for a DialerService.
 */
package app.chat.callback;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.call.CallManager;
import app.chatwindow.QuotedReplyTask;
import app.contactdb.MainHandler;

import com.elvalio.itelmobiledialer.service.DialerService;

public final class DialerServiceRunnable implements Runnable {
    public final int J$r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public DialerServiceRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.J$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.J$r8$classId) {
            case 0:
                ((androidx.room.RoomDatabase.QueryCallback) this.f$0).onQuery(((SupportSQLiteQuery) this.f$1).getSql(), ((ListArgs) this.f$2).bindArgs);
                return;
            default:
                DialerService dialerService = (DialerService) this.f$0;
                String callId = (String) this.f$1;
                String callState = (String) this.f$2;
                dialerService.getClass();
                // The call manager is updated first, on this thread; the screen work follows
                // through QuotedReplyTask on the main handler, whose constructor takes the state
                // before the id.
                CallManager.instance.updateCallState(callId, callState);
                MainHandler.getInstance().mainHandler.post(new QuotedReplyTask(dialerService, callState, callId, 1));
                return;
        }
    }
}
