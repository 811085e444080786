/*
 * Builds the caller-info view for a call and registers it on the activity, or shows the activity's
 * default info when no call data was given. The layout comes from CallInfoLayouts, but the Alaap
 * GUI type on a paid call swaps in a dedicated paid-call layout. The filled holder is stored under
 * the call's caller id, and then the activity is asked to refresh its call info.
 */
package app.call;

import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.account2.ContactNames;
import app.settings.ScreenGuiConfig;
import app.settings.CallInfoLayouts;

public final class CallInfoDisplayTask implements Runnable {

    public final CallFrameGUIActivityAppRTC activity;
    public final CallInfoData callInfo;

    public CallInfoDisplayTask(CallFrameGUIActivityAppRTC activity, CallInfoData callInfo, String targetCallId){
        this.activity = activity;
        this.callInfo = callInfo;
    }

    @Override
    public void run() {
        if (callInfo == null) {
            activity.showDefaultCallInfo();
        } else {
            CallFrameGUIActivityAppRTC.CallInfoViewHolder holder = activity.new CallInfoViewHolder();
            View mInflatedView = View.inflate(activity, CallInfoLayouts.getCallInfoLayout(), null);
            // This replaces the view inflated just above, so the check has to stay after that
            // inflation to take precedence.
            if (ScreenGuiConfig.guiType == GuiType.Alaap && activity.callManager.isPaidCall) {
                mInflatedView = View.inflate(activity, R.layout.call_info_layout_alaap_paid_call, null);
            }
            holder.rootView = mInflatedView;
            holder.nameView = mInflatedView.findViewById(R.id.nametview);
            holder.statusView = mInflatedView.findViewById(R.id.statustview);

            TextView tvDesignation = mInflatedView.findViewById(R.id.tvDesignation);
            TextView tvOfficeName = mInflatedView.findViewById(R.id.tvOfficeName);
            TextView tvLocation = mInflatedView.findViewById(R.id.tvLocation);

            ContactNames.getDisplayName(callInfo.number);
            // The subtitle goes into the name view and displayName into the status view.
            holder.nameView.setText(callInfo.subtitle);
            holder.statusView.setText(callInfo.displayName);

            activity.addCallInfoView(callInfo.callerId, holder);

            activity.refreshCallInfo();
        }
    }

}
