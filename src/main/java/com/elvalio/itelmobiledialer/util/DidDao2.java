package com.elvalio.itelmobiledialer.util;

import android.util.Log;

/**
 * The least priority the voice-mail download steps log at.
 */
public final class DidDao2 {
    public static int logLevel = Log.INFO;
}
