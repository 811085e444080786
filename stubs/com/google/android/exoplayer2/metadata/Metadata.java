// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types the app names beside its own player classes. No media engine.
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;
import java.util.List;

public class Metadata {
    public interface Entry {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public Metadata(List<? extends Entry> entries) {
        this.entries = entries.toArray(new Entry[0]);
    }

    public int length() {
        return entries.length;
    }

    public Entry get(int index) {
        return entries[index];
    }

    @Override
    public String toString() {
        return "entries=" + Arrays.toString(entries);
    }
}
