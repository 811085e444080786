package com.elvalio.itelmobiledialer.callog.callLogList;

import android.os.Bundle;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import calllog.CallLogTabsFragment;

/** The call log from the drawer: the same tabbed list the dashboard's calls tab shows. */
public class CallLogListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_list);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.call_log_container, new CallLogTabsFragment())
                    .commit();
        }
    }
}
