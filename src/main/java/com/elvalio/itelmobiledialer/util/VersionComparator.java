package com.elvalio.itelmobiledialer.util;

/**
 * A dotted version such as "1.1.4", compared part by part as numbers, so "1.10" is newer than
 * "1.9". Missing parts count as 0 and anything after the digits of a part is ignored.
 */
public final class VersionComparator implements Comparable<String> {
    public final String version;

    public VersionComparator(String version) {
        this.version = version == null ? "" : version.trim();
    }

    /** Greater than 0 when this version is newer than other, 0 when equal, less than 0 when older. */
    @Override
    public int compareTo(String other) {
        String[] mine = version.split("\\.");
        String[] theirs = (other == null ? "" : other.trim()).split("\\.");
        int parts = Math.max(mine.length, theirs.length);
        for (int i = 0; i < parts; i++) {
            long a = i < mine.length ? number(mine[i]) : 0;
            long b = i < theirs.length ? number(theirs[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    public static long number(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
