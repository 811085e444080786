package com.elvalio.itelmobiledialer.util;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cybtel.app.R;

/**
 * Puts the layout's R.id.toolbar up as the screen's action bar, and holds the argument checks
 * the http code uses.
 */
public class ToolbarHelper {

    /**
     * Sets the toolbar as action bar with the title; the home button, when shown, reaches the
     * screen's onOptionsItemSelected as android.R.id.home.
     */
    public static void setupToolbar(AppCompatActivity activity, String title, boolean showBackButton) {
        setupToolbarWithOptions(activity, title, showBackButton, true);
    }

    public static void setUpToolbar(AppCompatActivity activity, String title, boolean showBackButton) {
        setupToolbar(activity, title, showBackButton);
    }

    public static void setup(AppCompatActivity activity, String title, boolean showBackButton) {
        setupToolbar(activity, title, showBackButton);
    }

    public static void setupToolbarWithOptions(AppCompatActivity activity, String title, boolean showBackButton, boolean showTitle) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            activity.setTitle(title);
            return;
        }
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(showTitle);
        actionBar.setDisplayHomeAsUpEnabled(showBackButton);
        actionBar.setHomeButtonEnabled(showBackButton);
    }

    public static <T> T checkNotNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    public static <T> T requireNotNull(T argument, String name) {
        return checkNotNull(argument, name);
    }

    public static <T> T notNull(T argument, String name) {
        return checkNotNull(argument, name);
    }

    public static <T extends CharSequence> T requireNotBlank(T argument, String name) {
        checkNotNull(argument, name);
        if (argument.toString().trim().isEmpty()) {
            throw new IllegalArgumentException(name + " may not be blank");
        }
        return argument;
    }

    public static int requireNotNegative(int n, String name) {
        if (n < 0) {
            throw new IllegalArgumentException(name + " may not be negative");
        }
        return n;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
