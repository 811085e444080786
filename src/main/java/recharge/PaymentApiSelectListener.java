/*
 * Handles a tap in a dialog list of payment API types. The tapped position indexes the list given
 * at construction. The chosen ITelPaymentApiType is wrapped in an ITelPaymentApi RechargeOption
 * and handed to the activity's launchRechargeContainer.
 */
package recharge;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.recharge.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.recharge.RechargeMethod;
import com.elvalio.itelmobiledialer.recharge.RechargeOption;
import com.elvalio.itelmobiledialer.recharge.RechargeOptionsActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentApiSelectListener implements DialogInterface.OnClickListener {
    public final RechargeOptionsActivity activity;
    public final List items;

    public PaymentApiSelectListener(RechargeOptionsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        RechargeOptionsActivity owner = this.activity;
        List options = this.items;
        int defaultCode = RechargeOptionsActivity.defaultCode;
        Intrinsics.checkNotNull(owner, "this$0");
        Intrinsics.checkNotNull(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
        // index must fall within items, and the cast assumes every element is an
        // ITelPaymentApiType, or this throws.
        RechargeOption rechargeOption = new RechargeOption(RechargeMethod.ITelPaymentApi, (ITelPaymentApiType) options.get(index));
        owner.launchRechargeContainer(rechargeOption);
    }
}
