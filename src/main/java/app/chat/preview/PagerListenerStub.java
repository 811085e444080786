package app.chat.preview;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no fields or methods of its own; it only supplies the interface type.
 */
public final class PagerListenerStub implements ViewPager.i_2 {}
