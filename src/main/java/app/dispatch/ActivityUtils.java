/*
 * Static helpers that share no state, each finishing one step for its caller: building alert text
 * from a string resource, merging two camera configs, setting an image from a drawable resource,
 * and sending a broadcast that carries one boolean extra.
 */
package app.dispatch;

import android.content.Intent;
import android.widget.ImageView;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import com.elvalio.itelmobiledialer.did.forwardDID.DIDInfoActivity;

import broadcast.DialerBroadcaster;
import recharge.RechargeProcessor;

public final class ActivityUtils {

    public static void appendStringResource(RechargeProcessor p, int i, StringBuilder sb, RechargeProcessor.RechargeTask rechargeTask, String newBalance) {
        // Text already in sb stays in front of the resource string. The whole builder content, not
        // just the new string, goes to showAlert together with newBalance.
        sb.append(p.context.getString(i));
        rechargeTask.showAlert(newBalance , sb.toString());
    }

    /**
     * config2 seeds the copy and each option of config is then passed to B with its priority and
     * value, so config is applied last; two nulls return OptionsBundle.w directly.
     */
    public static Config mergeConfigs(Config config, Config config2) {
        MutableOptionsBundle merged;
        if (config == null && config2 == null) {
            return OptionsBundle.w;
        }
        if (config2 != null) {
            merged = MutableOptionsBundle.A(config2);
        } else {
            merged = MutableOptionsBundle.z();
        }
        // When config is null, the result carries only what config2 was copied with.
        if (config != null) {
            for (Config.a option : config.d()) {
                merged.B(option, config.f(option), config.a(option));
            }
        }
        return OptionsBundle.y(merged);
    }

    public static void setDrawableResource(DIDInfoActivity p, int i, ImageView imageView) {
        imageView.setImageDrawable(p.getResources().getDrawable(i));
    }

    public static void broadcastBooleanExtra(String action, String key, boolean value) {
        Intent intent = new Intent(action);
        // The intent carries only the action and this one extra when DialerBroadcaster.send
        // receives it.
        intent.putExtra(key, value);
        DialerBroadcaster.send(intent);
    }
}
