/*
 * Runs one of two actions picked by J$r8$classId: id 0 reports an already resolved SQL string and
 * argument list to a Room query callback, and any other id passes a renderer, an EGL context and
 * an int array to EglRenderer.f.
 */
package app.chat.callback;

import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;

public final class EglRendererRunnable implements Runnable {
    public final int J$r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public EglRendererRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.J$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.J$r8$classId) {
            case 0:
                ((androidx.room.RoomDatabase.QueryCallback) this.f$0).onQuery((String) this.f$1, (List) this.f$2);
                return;
            default:
                EglRenderer.f((EglRenderer) this.f$0, (EglBase.Context) this.f$1, (int[]) this.f$2);
                return;
        }
    }
}
