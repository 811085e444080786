/*
 * A ViewPager whose touch interception catches IllegalArgumentException thrown by the parent
 * class. It logs the exception as a warning and returns false, so the gesture is left to the
 * children instead of propagating the exception.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

public final class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Timber.Forest.w(e);
            return false;
        }
    }
}
