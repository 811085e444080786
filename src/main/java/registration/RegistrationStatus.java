/*
 * Keeps the registration flag and pushes it to every registered status icon, and pushes the user's
 * name and formatted number to registered text views. Views are held through weak references in
 * static sets, so they can still be collected while registered, and a collected view is skipped on
 * each update. setRegistered updates only the icons. Text views change only when refreshText is
 * called.
 */
package registration;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import app.account2.UserSession;

public class RegistrationStatus {

    public static volatile RegistrationStatus instance = new RegistrationStatus();

    /**
     * WeakReference does not override equals, so registering the same view twice adds two entries
     * and that view is then updated twice.
     */
    public static final Set<WeakReference<TextView>> textViews = new HashSet<>();
    public static final Set<WeakReference<ImageView>> imageViews = new HashSet<>();

    public static boolean registered;


    public void setRegistered(boolean registered) {
        RegistrationStatus.registered = registered;

        for (WeakReference<ImageView> imageViewWeakReference : imageViews) {
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                if (RegistrationStatus.registered) {
                    imageView.setImageResource(R.drawable.ic_registered);
                } else {
                    imageView.setImageResource(R.drawable.ic_unregisterred);
                }
            }
        }
    }

    public void registerImageView(ImageView view) {
        if (view != null) {
            imageViews.add(new WeakReference<>(view));
            // A newly registered icon shows the current state at once instead of waiting for the
            // next setRegistered call.
            if (registered) {
                view.setImageResource(R.drawable.ic_registered);
            } else {
                view.setImageResource(R.drawable.ic_unregisterred);
            }
        }
    }

    public void registerTextView(TextView view) {
        if (view != null) {
            textViews.add(new WeakReference<>(view));
            view.setText(String.format("%s %s", UserSession.getUserName(), PhoneNumberFormatter.getFormattedNumber()));
        }
    }

    public void refreshText() {
        String text = String.format("%s %s", UserSession.getUserName(), PhoneNumberFormatter.getFormattedNumber());
        for (WeakReference<TextView> textViewWeakReference : textViews) {
            TextView view = textViewWeakReference.get();
            if (view != null) {
                view.setText(text);
            }
        }
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cloning always throws, so no copy of this object can be made through clone.
        throw new CloneNotSupportedException();
    }
}
