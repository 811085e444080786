/*
 * Static one-line helpers that get the config object from a ReadableConfig through b() and forward
 * to one member of it, returning what that member returns. The class also acts as a
 * ContactPickerCallback through its single shared INSTANCE, and it adds a time formatter that
 * writes into a caller's builder.
 */
package app.dispatch;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

public final class OptionAccess implements ContactPickerCallback {

    public static final OptionAccess INSTANCE = new OptionAccess();

    public static boolean hasOption(ReadableConfig holder, Config.a option) {
        return holder.b().c(option);
    }

    public static void insertOption(ReadableConfig holder, String key, Config.b_2 option) {
        holder.b().k(key, option);
    }

    public static Config.OptionPriority getOptionPriority(ReadableConfig holder, Config.a option) {
        return holder.b().f(option);
    }

    public static Set getOptionPriorities(ReadableConfig holder, Config.a option) {
        return holder.b().q(option);
    }

    public static Set getOptionKeys(ReadableConfig holder) {
        return holder.b().d();
    }

    public static Object getOption(ReadableConfig holder, Config.a option) {
        return holder.b().a(option);
    }

    /**
     * defaultValue passes unchanged to e; no default is chosen here.
     */
    public static Object retrieveOption(ReadableConfig holder, Config.a option, Object defaultValue) {
        return holder.b().e(option, defaultValue);
    }

    public static Object getOptionWithPriority(ReadableConfig holder, Config.a option, Config.OptionPriority priority) {
        return holder.b().l(option, priority);
    }

    @Override // com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback
    public void onContactsPicked(List selectedSims, List previouslySelectedSims) {
        // Only previouslySelectedSims is used, paired with 2 to build the g_2 handed to
        // n1_2.runOnCachedPool; selectedSims is ignored.
        n1_2.runOnCachedPool(new com.koushikdutta.async.g_2(previouslySelectedSims, 2));
    }

    public static String formatTime(long time, SimpleDateFormat simpleDateFormat, StringBuilder sb) {
        // Long.valueOf boxes the time because DateFormat.format(Object) takes a Number as
        // milliseconds. The returned string includes anything sb held before.
        sb.append(simpleDateFormat.format(Long.valueOf(time)));
        return sb.toString();
    }
}
