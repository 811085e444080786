/*
 * Static helpers that append values to a caller's StringBuilder and then return, log or print the
 * result; for example, a on a builder holding "v" with 2 and 'x' returns "v2x". d only appends and
 * returns nothing.
 */
package androidx.camera.camera2.internal;

import com.huawei.hms.support.log.HMSLog;

import java.io.PrintStream;

public final class b3_2 {
	public static String a(StringBuilder builder, int value, char letter) {
		builder.append(value);
		builder.append(letter);
		return builder.toString();
	}

	public static void b(Exception exception, StringBuilder builder, String tag) {
		builder.append(exception.getMessage());
		HMSLog.e(tag, builder.toString());
	}

	public static void c(StringBuilder builder, String value, PrintStream stream) {
		builder.append(value);
		stream.println(builder.toString());
	}

	public static void d(StringBuilder builder,
						 String value1, String value2, String value3, String value4) {
		builder.append(value1);
		builder.append(value2);
		builder.append(value3);
		builder.append(value4);
	}
}
