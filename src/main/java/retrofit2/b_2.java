/*
 * Runnable that, when run, resumes the continuation obtained through d_2.I with the failure result
 * SdkHelper.toFailure makes from the held exception.
 */
package retrofit2;

import androidx.camera.core.d_2;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import sdk.core.SdkHelper;

public final class b_2 implements Runnable {
	public final Continuation continuation;
	public final Exception exception;

	public b_2(Continuation continuation, Exception exception) {
		this.continuation = continuation;
		this.exception = exception;
	}

	@Override
	public final void run() {
		d_2.I(this.continuation).resumeWith(SdkHelper.toFailure(this.exception));
	}
}
