package app.chat.handlers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.n1_2;
import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.dropbox.chooser.android.DbxChooser;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.session.TokenPair;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener;
import com.elvalio.itelmobiledialer.account.AccountClickListener2;
import com.elvalio.itelmobiledialer.account.AccountClickListener3;
import com.elvalio.itelmobiledialer.account.MiscClickListener;
import com.elvalio.itelmobiledialer.account.ViewActionClickListener2;

import app.dropbox.AppKeySession;

/**
 * Picks a file for the open chat from Google Drive (10223), Google Photos (10222), the gallery,
 * any document provider (10226) or Dropbox (10224). The picked file is copied into the app's download
 * folder (BackgroundTask2), then the user sends it now or schedules it (ChatDialogClickListener).
 */
public class ChatWindowFragment extends Fragment {
    public static final int REQUEST_PHOTOS = 10222;
    public static final int REQUEST_DRIVE = 10223;
    public static final int REQUEST_FILE = 10226;
    public static final int REQUEST_DROPBOX = 10224;

    /** Dropbox app key pair; keys that still begin with "CHANGE" mean Dropbox is not set up. */
    public String appKey = "CHANGE_ME";
    public String appSecret = "CHANGE_ME";
    public DropboxAPI<AppKeySession> dropboxApi;
    public boolean authStarted;
    /** Dropbox's own file chooser; its file comes back to onActivityResult like the others. */
    public final DbxChooser dbxChooser = new DbxChooser(appKey);
    public final Fragment chooserHost = this;
    public final int chooserRequestCode = REQUEST_DROPBOX;
    public ProgressDialog progressDialog;

    /** Gets the copied file's path ("file_path") and asks whether to send it now or later. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            String path = msg.getData().getString("file_path");
            Activity activity = getActivity();
            if (path == null || activity == null) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setItems(new CharSequence[]{getString(R.string.send), getString(R.string.send_in_future), getString(R.string.cancel)},
                            new ChatDialogClickListener(ChatWindowFragment.this, path))
                    .show();
        }
    };

    public AppKeySession getSession() {
        if (dropboxApi == null) {
            dropboxApi = new DropboxAPI<>(new AppKeySession(new TokenPair(appKey, appSecret)));
        }
        return dropboxApi.getSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_window, container, false);
        view.findViewById(R.id.tvAttachGoogleDrive).setOnClickListener(new AccountClickListener2(this, 2));
        view.findViewById(R.id.tvAttachGooglePhotos).setOnClickListener(new AccountActionClickListener(this, 2));
        view.findViewById(R.id.tvAttachGallery).setOnClickListener(new ViewActionClickListener2(this, 2));
        view.findViewById(R.id.tvAttachFiles).setOnClickListener(new AccountClickListener3(this, 1));
        view.findViewById(R.id.tvAttachDropbox).setOnClickListener(new MiscClickListener(this, 2));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_PHOTOS || requestCode == REQUEST_DRIVE || requestCode == REQUEST_FILE || requestCode == REQUEST_DROPBOX)
                && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.please_wait), true);
            n1_2.runOnCachedPool(new BackgroundTask2(this, displayName(data.getData()), data));
        }
    }

    /** The picked file's name as its provider tells it, else the last part of its address. */
    public String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = requireActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return name != null ? name : uri.getLastPathSegment();
    }
}
