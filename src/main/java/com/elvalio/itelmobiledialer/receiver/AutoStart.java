package com.elvalio.itelmobiledialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;

public class AutoStart extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent arg1)
    {
        Boolean val=false;
        // What the "allow auto start" prompts write. A stored value that is not a string throws
        // ClassCastException. It is swallowed, so autostart stays off.
        try{
            val="yes".equals(context.getSharedPreferences("push_pref", Context.MODE_PRIVATE).getString("autoStart", ""));
        }catch(ClassCastException e) {}
        if(val)
        {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // A receiver context has no activity task, so starting an activity from here needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
