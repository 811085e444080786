/*
 * Shared Runnable that toasts the text f1_2.h gives for R.string.somethingWentWrong;
 * QuotedReplyTask posts it when a quoted reply finds no stored message.
 */
package app.chatwindow;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class ErrorToastOnceTask implements Runnable {
    public static final ErrorToastOnceTask INSTANCE = new ErrorToastOnceTask();

    @Override
    public final void run() {
        ToastUtil.show(f1_2.h(R.string.somethingWentWrong));
    }
}
