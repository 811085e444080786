package app.media2;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;

import app.chat.model.ChatMessage;
import app.database.dao.MessageDao;
import app.database.dao.MessageListQuery4;

/**
 * The shared media of a chat for the details screens: its image, video and audio messages, with
 * the same filter as the media tab. Runs the query on the calling thread.
 */
public class MediaListViewModel extends ViewModel {

    /** target is the group id when isGroup, else the peer's number; oldest received first. */
    public List<ChatMessage> loadMediaMessages(boolean isGroup, String target) {
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from messages WHERE is_im_ready_for_view=1 and "
                + (isGroup ? "groupid" : "number")
                + "=? and mime_type in ('Image','Video','Audio') and deliverystatus<>404 and messagetype != 4 ORDER BY received", 1);
        if (target == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, target);
        }
        List<ChatMessage> messages = new ArrayList<>();
        for (Message message : new MessageListQuery4(messageDao, statement).call()) {
            messages.add(ChatMessage.fromEntity(message));
        }
        return messages;
    }
}
