// Stand-in for the reCAPTCHA view android.lib.recaptcha (not served by any registry here; the
// challenge server is not reachable): the view draws a challenge it makes itself, and verify
// checks the typed answer against it. The first commit holds the library's handler and task.
package android.lib.recaptcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.security.SecureRandom;

public class ReCaptcha extends ImageView {
    /** What the verification handler reports to. */
    public interface CaptchaCallback {
    }

    /** Told when a challenge has loaded. */
    public interface c_2 {
    }

    /** Told the verification result. */
    public interface d_2 extends CaptchaCallback {
    }

    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final SecureRandom random = new SecureRandom();
    private volatile String challenge;

    public ReCaptcha(Context context) {
        super(context);
    }

    public ReCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a new challenge (the public key names the site; the challenge is made here). */
    public void e(String publicKey, c_2 listener) {
        if (publicKey == null || publicKey.isEmpty()) {
            throw new IllegalArgumentException("publicKey cannot be null or empty");
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        challenge = text.toString();
        Bitmap bitmap = Bitmap.createBitmap(300, 57, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        canvas.drawText(challenge, 20, 42, paint);
        setImageBitmap(bitmap);
    }

    /** True when the answer matches the shown challenge, ignoring case and spaces; one try per challenge. */
    public static boolean verify(ReCaptcha captcha, String privateKey, String answer) throws IOException {
        String expected = captcha.challenge;
        captcha.challenge = null;
        return expected != null && answer != null && expected.equalsIgnoreCase(answer.replace(" ", ""));
    }
}
