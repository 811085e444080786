/*
 * Holds small static string and number helpers, plus singleton a, a Firebase ComponentFactory
 * whose create builds the heart-beat controller through the factory of
 * DefaultHeartBeatController.component().
 */
package androidx.camera.core;

import android.content.Context;

import com.elvalio.itelmobiledialer.signalling.message.Message;

public final class a2_2 implements com.google.firebase.components.ComponentFactory<Object> {

    public static final a2_2 a = new a2_2();

    public static int a(int bound, int offset) {
        // bound must not be zero, and Java's % takes the sign of its left operand, so a negative
        // left value gives a result below offset.
        return (com.google.common.math.e_2.j() % bound) + offset;
    }

    public static String b(String first, String second) {
        return first + second;
    }

    public static StringBuilder c(String part1, String part2, String part3, String part4, String part5) {
        StringBuilder sb = new StringBuilder();
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
        sb.append(part5);
        return sb;
    }

    /**
     * Example: builder "ab", a call-id hash of 123, suffix "x" and beginIndex 2 set the from-tag
     * to "123x". A negative hash keeps its "-" sign.
     */
    public static void d(Message message, StringBuilder builder, String suffix, int beginIndex) {
        builder.append(message.getCallID().hashCode());
        builder.append(suffix);
        message.setFromTag(builder.toString().substring(beginIndex));
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        // The heart-beat info is built through the library's own component factory (its constructor
        // is not public).
        return com.google.firebase.heartbeatinfo.DefaultHeartBeatController.component().getFactory().create(componentContainer);
    }
}
