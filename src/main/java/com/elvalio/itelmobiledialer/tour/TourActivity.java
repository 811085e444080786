/*
 * Shows the introductory tour: a ViewPager of pages with a RecyclerView of indicator dots that
 * follows the selected page. onCreate builds both adapters, giving the indicator one item per
 * entry of the tour_images array resource. The page listener keeps the indicator's
 * selectedPosition in step with the pager. tourOnContinue picks the next screen from the AppConfig
 * flags signUpEnabled, loginEnabled and termsRequired, while tourOnLogin and tourOnSignUp go
 * straight to their screens.
 */
package com.elvalio.itelmobiledialer.tour;

import app.settings.AppConfig;
import app.viewids.ViewIds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.h0_2;
import androidx.camera.core.d_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.login.EntranceMethodSelectionActivity;
import com.elvalio.itelmobiledialer.login.LoginActivity;
import com.elvalio.itelmobiledialer.permissions.TermsAndConditionActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import adapters.TourIndicatorAdapter;
import adapters.TourPagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import sdk.core.SdkHelper;

public final class TourActivity extends AppCompatActivity {
    public TourPagerAdapter tourViewPagerAdapter;
    public TourIndicatorAdapter tourIndicatorAdapter;

    /**
     * Throws the uninitialized-property exception if called before onCreate assigns the adapter.
     */
    public final TourIndicatorAdapter getTourIndicatorAdapter() {
        TourIndicatorAdapter tourIndicatorAdapter = this.tourIndicatorAdapter;
        if (tourIndicatorAdapter != null) {
            return tourIndicatorAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tourIndicatorAdapter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        // Example: a tour_images array of four entries gives four indicator items.
        int tourImageCount = d_2.f =
                getResources().getIntArray(R.array.tour_images).length;

        tourIndicatorAdapter = new TourIndicatorAdapter(tourImageCount);
        tourViewPagerAdapter = new TourPagerAdapter(this);
        if (tourViewPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tourViewPagerAdapter");
            throw null;
        }
        ((ViewPager) findViewById(ViewIds.tourViewPager))
                .setAdapter(tourViewPagerAdapter);
        ((RecyclerView) findViewById(ViewIds.rvTourIndicator)).
                setAdapter(getTourIndicatorAdapter());
        ((TextView) findViewById(ViewIds.terms)).setMovementMethod(LinkMovementMethod.getInstance());


        ((ViewPager) findViewById(ViewIds.tourViewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to the third page sets 2, and notifyDataSetChanged redraws every
                // indicator so only that one shows as selected.
                getTourIndicatorAdapter().selectedPosition = position;
                getTourIndicatorAdapter().notifyDataSetChanged();

            }
        });


    }

    public static final int DEFAULT_PAGE = 0;


    public final void tourOnContinue(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With both options on, the user chooses. NEW_TASK with CLEAR_TASK removes this activity's
        // task, so Back cannot return to the tour.
        if (AppConfig.signUpEnabled && AppConfig.loginEnabled) {
            final Intent intent = new Intent(this, EntranceMethodSelectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (AppConfig.signUpEnabled) {
            // Sign-up only: the terms screen comes first when required. finish() is needed because
            // these intents carry no task-clearing flags.
            if (AppConfig.termsRequired) {
                startActivity(new Intent(this, TermsAndConditionActivity.class));
            } else {
                SignUpActivity.start(this);
            }
            finish();
        } else if(AppConfig.loginEnabled) {
            // Login only: uses the same flags as tourOnLogin, clearing the task and skipping the
            // transition animation.
            final Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            // With neither option enabled, a toast is shown and a runnable is posted to run after
            // 3000 ms.
            ToastUtil.show("BAD CONFIGURATION", true);
            SdkHelper.getMainHandler().postDelayed(new h0_2(this, 11), 3000L);
        }
    }

    public final void tourOnLogin(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Ignores the AppConfig flags, and the cleared task drops the tour from the back stack.
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public final void tourOnSignUp(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // No finish() here, so Back from sign-up returns to the tour.
        SignUpActivity.start(this);
    }
}
