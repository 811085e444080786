/*
 * Holds two g0_2 instances created with (64, 1024) and (64, 8192).
 */
package com.google.firebase.crashlytics.internal.common;

public class ReportBuffers {

    public final g0_2 smallBuffer = new g0_2(64, 1024);
    public final g0_2 largeBuffer = new g0_2(64, 8192);
}
