/*
 * Copies the recording at position into a call_recorder folder under the app's external files
 * directory. It then points the adapter's pending action at the copy and stores the new path in
 * the call log database in place of the old one. It runs from copyRecording with value as the
 * action code (1 play, 2 email, 3 share), which onBindViewHolder later performs on the row whose
 * filePath matches the copy. The adapter item is read both before and after the copy, so position
 * must still refer to the same record.
 */
package app.callrecording.ui;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.ContextWrapper;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.database.dao.CallLogDaoImpl;
import app.media.images.ImageFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class CopyRecordingTask implements Runnable {
    public final CallRecordingAdapter adapter;
    public final int position;

    public final int value;

    public CopyRecordingTask(CallRecordingAdapter adapter, int position, int value) {
        this.adapter = adapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public final void run() {
        CallRecordingAdapter adapter = this.adapter;
        int position = this.position;
        int value = this.value;
        Objects.requireNonNull(adapter);
        String imageDirectory = ImageFiles.profilePicturePath;
        ContextWrapper contextWrapper = new ContextWrapper(AppContext.getInstance().context.getApplicationContext());
        Objects.requireNonNull(AppContext.getInstance());
        // The folder is created on first use; a recording named rec_12.amr, for example, is copied
        // to that folder as call_recorder/rec_12.amr, keeping its file name.
        File path = new File(contextWrapper.getExternalFilesDir(null), "call_recorder");
        if (!path.exists()) {
            path.mkdirs();
        }

        File fileI = new File(adapter.getItem(position).filePath);
        String name = fileI.getName();
        File fileO = new File(path.getAbsolutePath() + File.separator + name);

        try (InputStream in = new FileInputStream(fileI);
             FileOutputStream out = new FileOutputStream(fileO)) {

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            out.close();

            String transformed = fileO.getAbsolutePath();
            // Set as soon as the copy is complete and before the database update; pendingPath also
            // serves as the new path bound below.
            adapter.pendingPath = transformed;
            adapter.hasPendingAction = true;
            adapter.pendingAction = value;
            String oldPath = adapter.getItem(position).filePath;
            String newPath = adapter.pendingPath;

            // store the copied path in place of the original one
            CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().getCallLogDao();
            dao.database.assertNotSuspendingTransaction();
            // Binds the new path as argument 1 and the old path as argument 2, using bindNull for
            // a null value.
            SupportSQLiteStatement statement = dao.updateRecordPathStatement.acquire();
            if (newPath == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, newPath);
            }
            if (oldPath == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, oldPath);
            }
            RoomDatabase database = dao.database;
            database.beginTransaction();
            // On failure the transaction is ended and the statement returned to its pool before
            // rethrowing; on success the same two steps run after the try block, so both outcomes
            // release the statement.
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } catch (Throwable t) {
                dao.database.endTransaction();
                dao.updateRecordPathStatement.release(statement);
                throw t;
            }
            dao.database.endTransaction();
            SharedSQLiteStatement pool = dao.updateRecordPathStatement;
            pool.release(statement);
        } catch (IOException e) {
            // A failed copy removes the partly written output and leaves the pending state and the
            // database unchanged.
            fileO.delete();
            e.printStackTrace();
        }

    }
}
