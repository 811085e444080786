package app.dispatch;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Shows a line of text whose last part (a name, a rate) is set in bold. */
public final class SpannableHelper {
    private SpannableHelper() {
    }

    public static void appendAndShow(StringBuilder text, String boldPart, TextView view) {
        SpannableStringBuilder line = new SpannableStringBuilder(text);
        if (boldPart != null) {
            int start = line.length();
            line.append(boldPart);
            line.setSpan(new StyleSpan(Typeface.BOLD), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(line);
    }

    public static void appendRate(StringBuilder text, String rate, TextView view) {
        appendAndShow(text, rate, view);
    }
}
