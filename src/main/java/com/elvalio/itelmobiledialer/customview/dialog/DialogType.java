package com.elvalio.itelmobiledialer.customview.dialog;

/**
 * The look of the app's alert dialogs: the Amber theme's own layout, or the default one.
 */
public enum DialogType {
    Amber,
    Default
}
