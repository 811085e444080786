/*
 * Shows the database preparation layout, records through PrefsStore that the database may now be
 * created, and then hands the remaining work to n1_2.runOnCachedPool as a MainActionRunnable with
 * code 10.
 */
package com.elvalio.itelmobiledialer.signup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;

import app.chat.callback.MainActionRunnable;

import app.account2.PrefsStore;

public class PrepareDatabaseActivity extends AppCompatActivity
{
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_database);
        getIntent().getBooleanExtra("KEY_IS_BACK_UP_RESTORED", false);
        PrefsStore.init(getApplicationContext());
        PrefsStore.markReadyToCreateDb();
        n1_2.runOnCachedPool(new MainActionRunnable(this, 10));
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
