package com.elvalio.itelmobiledialer.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.BackupFileInfo;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.DriveServiceHelper;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.JsonMessageData;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import app.upload.ActivityCallbacks;
import common.FileContent;

/**
 * After sign-up: looks for the user's chat backup on Google Drive; the user restores it into the
 * chat tables or skips, and setup goes on (PrepareDialerActivity). A failed sign-in or search
 * goes on without a backup.
 */
public class BackupInFirstRunActivity extends AppCompatActivity {
    public static final int REQUEST_SIGN_IN = 1002;
    /** Read by the search callbacks as their owner's marker; not otherwise used. */
    public static int state;

    public DriveServiceHelper driveServiceHelper;
    public BackupFileInfo backupFileInfo;
    public TextView statusText;
    public TextView lastBackupText;
    public TextView totalSizeText;
    public View progressView;
    public View restoreButton;
    public boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_in_first_run);
        statusText = findViewById(R.id.tvBackupStatus);
        lastBackupText = findViewById(R.id.tvLastBackup);
        totalSizeText = findViewById(R.id.tvBackupSize);
        progressView = findViewById(R.id.backupProgress);
        restoreButton = findViewById(R.id.btnRestoreBackup);
        restoreButton.setOnClickListener(v -> restoreBackup());
        findViewById(R.id.btnSkipBackup).setOnClickListener(v -> proceed());

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            searchBackup(account);
        } else {
            startActivityForResult(GoogleSignIn.getClient(this, DriveServiceHelper.buildGoogleSignInOption()).getSignInIntent(), REQUEST_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(this::searchBackup)
                    .addOnFailureListener(new ActivityCallbacks(this));
        }
    }

    /** t1_2 shows what was found, r0_2 reports a failed search. */
    public void searchBackup(GoogleSignInAccount account) {
        progressView.setVisibility(View.VISIBLE);
        driveServiceHelper = new DriveServiceHelper(DriveServiceHelper.buildGoogleDriveService(this, account));
        driveServiceHelper.checkBackUpExists()
                .addOnCompleteListener(new androidx.camera.core.t1_2(this, progressView))
                .addOnFailureListener(new androidx.camera.camera2.internal.r0_2(this, progressView, 0));
    }

    /** Nothing to restore: only going on is left. */
    public void onNoBackupFound() {
        restoreButton.setVisibility(View.GONE);
    }

    /** The backup's chat tables go into the database; then setup goes on. */
    public void restoreBackup() {
        if (backupFileInfo == null || backupFileInfo.getFileId() == null) {
            proceed();
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        restoreButton.setEnabled(false);
        // The rows go in off the main thread, where Room refuses database work.
        driveServiceHelper.readFile(backupFileInfo.getFileId())
                .continueWith(n1_2::runOnCachedPool, task -> {
                    FileContent<String, String> file = task.getResult();
                    JsonMessageData data = new Gson().fromJson(file.content, JsonMessageData.class);
                    AppDatabase.getInstance().messageDao().insertMessages(data.messageList);
                    ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).insertGroups(data.groupList);
                    return Boolean.TRUE;
                })
                .addOnCompleteListener(this, task -> {
                    progressView.setVisibility(View.GONE);
                    restored = task.isSuccessful();
                    if (!restored) {
                        Toast.makeText(this, R.string.chat_backup_restore_failed, Toast.LENGTH_LONG).show();
                    }
                    proceed();
                });
    }

    /** Sign-in failed: setup goes on without a backup. */
    public void continueSetup() {
        proceed();
    }

    public void proceed() {
        Intent intent = new Intent(this, PrepareDialerActivity.class);
        intent.putExtra("KEY_IS_BACK_UP_RESTORED", restored);
        startActivity(intent);
        finish();
    }
}
