/*
 * Shared Runnable with the same toast as ErrorToastOnceTask; QuotedMessageTask posts it when the
 * quoted message cannot be found.
 */
package app.chatwindow;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class ErrorToastTask implements Runnable {
    public static final ErrorToastTask INSTANCE = new ErrorToastTask();

    @Override
    public final void run() {
        ToastUtil.show(f1_2.h(R.string.somethingWentWrong));
    }
}
