package app.dispatch;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.p_2;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

/**
 * Each static helper forwards to holder.b() with the same arguments, adding no checks or caching;
 * INSTANCE serves as the picker callback.
 */
public final class OptionAccess implements ContactPickerCallback {

    public static final OptionAccess INSTANCE = new OptionAccess();

    public static boolean hasOption(p_2 holder, Config.a option) {
        return holder.b().c(option);
    }

    public static void insertOption(p_2 holder, String key, Config.b_2 option) {
        holder.b().k(key, option);
    }

    public static Config.OptionPriority getOptionPriority(p_2 holder, Config.a option) {
        return holder.b().f(option);
    }

    public static Set getOptionPriorities(p_2 holder, Config.a option) {
        return holder.b().q(option);
    }

    public static Set getOptionKeys(p_2 holder) {
        return holder.b().d();
    }

    public static Object getOption(p_2 holder, Config.a option) {
        return holder.b().a(option);
    }

    public static Object retrieveOption(p_2 holder, Config.a option, Object defaultValue) {
        return holder.b().e(option, defaultValue);
    }

    public static Object getOptionWithPriority(p_2 holder, Config.a option, Config.OptionPriority priority) {
        return holder.b().l(option, priority);
    }

    @Override // com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback
    public void onContactsPicked(List selectedSims, List previouslySelectedSims) {
        n1_2.runOnCachedPool(new com.koushikdutta.async.g_2(previouslySelectedSims, 2));
    }

    /**
     * Appends to sb and returns its whole content, so text already in sb leads the result and sb
     * stays changed.
     */
    public static String formatTime(long time, SimpleDateFormat simpleDateFormat, StringBuilder sb) {
        sb.append(simpleDateFormat.format(Long.valueOf(time)));
        return sb.toString();
    }
}
