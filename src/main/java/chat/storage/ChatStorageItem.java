/*
 * Builds the storage summary for one chat, either a group or a one-to-one number. The constructor
 * first resolves the picture or attachment path and the display content. It then queries the
 * messages table through Room for every viewable message that has a file path, and records each
 * path with its MimeType from MimeTypes.fromName. Finally it measures each file on disk, sums the
 * sizes into totalSize and formats sizeText. All of this, the database read and the file I/O
 * included, runs synchronously inside the constructor.
 */
package chat.storage;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.text.TextUtils;

import app.database.dao.MessageDao;
import app.media.images.ImageFiles;
import app.media.types.MimeTypes;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.AppContext;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sdk.core.SdkHelper;

public class ChatStorageItem {
    public String attachmentPath;
    public String content;
    public boolean group;
    public List<MediaFile> mediaFiles = new ArrayList();
    /**
     * Placeholder text, replaced at the end of the constructor once the sizes are summed.
     */
    public String sizeText = AppContext.getInstance().context.getString(R.string.calculating);
    public String target;
    public long totalSize;

    public ChatStorageItem(String target, String content, boolean isGroup) {
        this.target = target;
        this.content = content;
        this.group = isGroup;
        String path = null;
        if (isGroup) {
            path = SdkHelper.getFilePath(target);
        } else {
            String fileName = this.content;
            // For one-to-one chats, content may hold "name_:::*:::_file". The part after the
            // delimiter names a file inside the received directory. For example
            // "Bob_:::*:::_pic.jpg" resolves to receivedDir/pic.jpg.
            if (fileName != null && fileName.contains("_:::*:::_")) {
                String[] split = this.content.split("_:::\\*:::_");
                // Exactly two parts with a non-empty second part are required. Anything else
                // leaves path null.
                if (split.length != 2 || TextUtils.isEmpty(split[1])) {
                    fileName = null;
                } else {
                    fileName = split[1];
                }
                if (!(fileName == null || "null".equals(fileName) || "".equals(fileName) || TextUtils.isEmpty(fileName))) {
                    path = new File(ImageFiles.getReceivedDir(), fileName).getAbsolutePath();
                }
            }
        }
        this.attachmentPath = path;
        // For groups, a delimiter splits content. The display name keeps the part before it, and
        // attachmentPath becomes the rest, delimiter included, replacing the SdkHelper path. For
        // example "Team_:::*:::_x.png" gives content "Team" and attachmentPath "_:::*:::_x.png".
        if (isGroup) {
            int indexOf = this.content.indexOf("_:::*:::_");
            if (indexOf != -1) {
                this.attachmentPath = this.content.substring(indexOf);
                this.content = this.content.substring(0, indexOf);
            }
        }
        if (this.group) {
            String groupId = this.target;
            MessageDao messageDao = AppDatabase.getInstance().messageDao();
            Objects.requireNonNull(messageDao);
            // Matches on groupid alone. A null target binds NULL, and "groupid = NULL" matches no
            // rows in SQL, so mediaFiles ends empty.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT filepath,mime_type FROM messages WHERE is_im_ready_for_view=1 and groupid=? AND filepath IS NOT NULL", 1);
            if (groupId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, groupId);
            }
            messageDao.database.assertNotSuspendingTransaction();
            Cursor query = DBUtil.query(messageDao.database, acquire, false, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "filepath");
                int columnIndex2 = CursorUtil.getColumnIndex(query, "mime_type");
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.path = query.getString(columnIndex);
                    mediaFile.mimeType = MimeTypes.fromName(query.getString(columnIndex2));
                    arrayList.add(mediaFile);
                }
                this.mediaFiles = arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } else {
            String number = this.target;
            MessageDao messageDao2 = AppDatabase.getInstance().messageDao();
            Objects.requireNonNull(messageDao2);
            // Requiring groupid IS NULL keeps group messages sent by this number out of the
            // one-to-one total.
            RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT filepath,mime_type FROM messages WHERE is_im_ready_for_view=1 and number=? AND groupid IS NULL AND filepath IS NOT NULL", 1);
            if (number == null) {
                acquire2.bindNull(1);
            } else {
                acquire2.bindString(1, number);
            }
            messageDao2.database.assertNotSuspendingTransaction();
            Cursor query2 = DBUtil.query(messageDao2.database, acquire2, false, null);
            try {
                int columnIndex3 = CursorUtil.getColumnIndex(query2, "filepath");
                int columnIndex4 = CursorUtil.getColumnIndex(query2, "mime_type");
                ArrayList arrayList2 = new ArrayList(query2.getCount());
                while (query2.moveToNext()) {
                    MediaFile mediaFile2 = new MediaFile();
                    mediaFile2.path = query2.getString(columnIndex3);
                    mediaFile2.mimeType = MimeTypes.fromName(query2.getString(columnIndex4));
                    arrayList2.add(mediaFile2);
                }
                this.mediaFiles = arrayList2;
            } finally {
                query2.close();
                acquire2.release();
            }
        }
        for (MediaFile file : this.mediaFiles) {
            // File.length() returns 0 for a missing or unreadable file, so such files add nothing
            // to totalSize.
            file.size = new File(file.path).length();
            this.totalSize += file.size;
        }
        this.sizeText = androidx.camera.core.impl.utils.b_2.I(this.totalSize);
    }
}
