package com.elvalio.emoji.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvalio.emoji.emoji.Emojicon;

import java.util.ArrayList;

/**
 * The recently used emoji, newest first, kept in the emoji preferences (with the last opened
 * emoji page and the measured keyboard height). It is itself the list the recents grid shows.
 */
public class EmojiconRecentsManager extends ArrayList<Emojicon> {
    public static final String PREFERENCE_NAME = "emojicon";
    public static final String PREF_RECENTS = "recent_emojis";
    public static final String PREF_PAGE = "recent_page";
    public static final int MAX_RECENTS = 40;

    public static EmojiconRecentsManager instance;
    public final Context context;

    private EmojiconRecentsManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        loadRecents();
    }

    public static synchronized EmojiconRecentsManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiconRecentsManager(context);
        }
        return instance;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public int getRecentPage() {
        return getPreferences(context).getInt(PREF_PAGE, 0);
    }

    public void setRecentPage(int page) {
        getPreferences(context).edit().putInt(PREF_PAGE, page).apply();
    }

    /** Moves the emoji to the front, dropping the oldest past the limit. */
    public synchronized void push(Emojicon emojicon) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).value != null && get(i).value.equals(emojicon.value)) {
                remove(i);
            }
        }
        add(0, emojicon);
        while (size() > MAX_RECENTS) {
            remove(size() - 1);
        }
    }

    private void loadRecents() {
        String saved = getPreferences(context).getString(PREF_RECENTS, "");
        for (String value : saved.split("~")) {
            if (!value.isEmpty()) {
                add(Emojicon.fromString(value));
            }
        }
    }

    public synchronized void saveRecents() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                builder.append('~');
            }
            builder.append(get(i).value);
        }
        getPreferences(context).edit().putString(PREF_RECENTS, builder.toString()).apply();
    }
}
