/*
 * Runs one of four tasks picked by the kind code a_4 from up to three Object arguments. The tasks
 * are: updating a camera use case's session config, forwarding a surface-prepared callback, saving
 * a top-up payload from a message, and filling a top-up log row. The second constructor fixes the
 * kind at 3, so it always reaches the default branch.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.camera.core.impl.SessionConfig;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;

import app.camera.AuthHelper;
import app.messaging2.TopUpSaver;
import sdk.core.SdkHelper;

import java.util.List;
import java.util.Objects;

public final class c0_2 implements Runnable {
	public final int a_4;

	public final Object b;
	public final Object c;
	public final Object d;

	public c0_2(Object first, Object second, Object third, int kind) {
		this.a_4 = kind;
		this.b = first;
		this.c = second;
		this.d = third;
	}

	@Override
	public final void run() {
		// a_4 selects which task this runnable performs.
		switch (a_4) {
			case 0: {
				Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.b;
				String useCaseId = (String) this.c;
				SessionConfig sessionConfig = (SessionConfig) this.d;
				Objects.requireNonNull(camera2CameraImpl);
				// q logs the update first, then a_4.g receives the use case id and the new config,
				// and H runs last, after the stored config changes.
				camera2CameraImpl.q("Use case " + useCaseId + " UPDATED", null);
				camera2CameraImpl.a_4.g(useCaseId, sessionConfig);
				camera2CameraImpl.H();
				return;
			}

			case 1: {
				AuthHelper.StateCallbackAdapter surfaceCallback = (AuthHelper.StateCallbackAdapter) this.b;
				CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.c;
				Surface surface = (Surface) this.d;

				surfaceCallback.wrappedCallback.onSurfacePrepared(cameraCaptureSession, surface);
				return;
			}

			case 2: {
				MessageHandler messageHandler =
						((MessageHandler) this.b);
				Message message = ((Message) this.c);
				List list = (List) this.d;
				Objects.requireNonNull(messageHandler);
				// Only the first list element's call id is used, so the list must hold at least
				// one Message or get(0) throws.
				TopUpSaver.saveTopUp(messageHandler.toPushPayload(message, ((Message) list.get(0)).getCallID()));
				return;
			}

			default: {
				String name = (String) this.c;
				TopUpLogReportActivity.ItemViewHolder depositItem =
						((TopUpLogReportActivity.ItemViewHolder) this.b);
				String number = ((String) this.d);
				int defaultIcon =
						TopUpLogReportActivity.Constants.DEFAULT_ICON;
				// A null or empty name falls back to the number as the title and the unknown
				// string as the subtitle.
				if (name != null && !name.equals("")) {
					depositItem.titleView.setText(name);
					depositItem.subtitleView.setText(number);
				} else {
					depositItem.titleView.setText(number);
					depositItem.subtitleView.setText(R.string.unknown);
				}
				// The avatar is looked up by the number's file path, with the name passed for the
				// initials fallback.
				ImageUtil.loadAppImageOrInitials(SdkHelper.getFilePath(number), depositItem.avatarView, name);
				return;
			}
		}
	}

	/**
	 * Parameters come in the order second, first, third, matching the default branch's reads of c
	 * as name, b as row and d as number.
	 */
	public c0_2(String second, TopUpLogReportActivity.ItemViewHolder first, String third) {
		this.a_4 = 3;
		this.c = second;
		this.b = first;
		this.d = third;
	}
}
