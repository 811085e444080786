/*
 * String helpers that append to sb and return the builder's whole text. a adds i comma-separated ?
 * placeholders and then str, so "IN (" with 3 and ")" gives "IN (?,?,?)". b appends a JSON
 * object's text.
 */
package androidx.camera.core;

import androidx.room.util.StringUtil;

import org.json.JSONObject;

public final class m0_2 {
    public static String a(StringBuilder sb, int i, String str) {
        StringUtil.appendPlaceholders(sb, i);
        sb.append(str);
        return sb.toString();
    }

    public static String b(JSONObject jSONObject, StringBuilder sb) {
        sb.append(jSONObject.toString());
        return sb.toString();
    }
}
