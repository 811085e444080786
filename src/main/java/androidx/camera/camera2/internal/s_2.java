/*
 * Holds small static helpers and a shared singleton a whose only callback stores the reported
 * voicemail status through VoiceMailActivity.
 */
package androidx.camera.camera2.internal;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.voicemail.IVoiceMailSetting;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


public final class s_2 implements IVoiceMailSetting {
    public static final s_2 a = new s_2();
    /**
     * Appends the formatted number and unit to sb and returns all of sb: pattern 0.0, number 1.5,
     * sb "Size: " and unit " MB" give "Size: 1.5 MB".
     */
    public static String a(DecimalFormat formatter, double number, StringBuilder sb, String unit) {
        sb.append(formatter.format(number));
        sb.append(unit);
        return sb.toString();
    }

    /**
     * Call this only after the list is filled from the cursor, since the cursor is closed and the
     * statement released before the iterator is returned.
     */
    public static Iterator b(Cursor cursor, RoomSQLiteQuery statement, ArrayList list) {
        cursor.close();
        statement.release();
        return list.iterator();
    }

    /**
     * Copies src first, so later changes to src do not show through the returned read-only map.
     */
    public static Map c(HashMap src) {
        return Collections.unmodifiableMap(new HashMap(src));
    }

    @Override
    public void getSettingStatus(boolean result) {
        VoiceMailActivity.storeVoiceMailEnabled(result);
    }
}
