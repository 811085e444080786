package app.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows a flavour puts ahead of the standard call log menu (Call, Video Call, Free Call ...). The
 * standard rows' positions count after these, so a flavour that adds rows must keep them in step
 * with CallOptionsListener; this build adds none.
 */
public class CallLogOptions {

    public static final List<CharSequence> options = new ArrayList<>();

    public static List<CharSequence> getOptions() {
        return options;
    }
}
