/*
 * Holds the refer screen's views as public final fields: the generate card, the generatingUrlWait
 * layout, the refer text, the reward layout, the referral history list, the amount and commission
 * texts, and a waiting frame. The constructor takes each view under its layout id name and stores
 * it under a field name, for example cvGenerate as generateCard.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class ReferBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView generateCard;
  @NonNull
  public final LinearLayout generatingUrlLayout;
  @NonNull
  public final TextView referFriendText;
  @NonNull
  public final LinearLayout rewardLayout;
  @NonNull
  public final RecyclerView referHistoryList;
  
  public ReferBindingBase(Object bindingComponent, View root_, int localFieldCount
      , CardView cvGenerate
      , LinearLayout generatingUrlWait
      , TextView referAFriend
      , LinearLayout rewardView
      , RecyclerView rvReferHistory
      , TextView tvReferAmount
      , TextView tvTotalCommission
      , FrameLayout waitingView
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.generateCard = cvGenerate;
    this.generatingUrlLayout = generatingUrlWait;
    this.referFriendText = referAFriend;
    this.rewardLayout = rewardView;
    this.referHistoryList = rvReferHistory;
    // These three fields are declared after the constructor, which Java allows for final fields
    // assigned here.
    this.referAmountText = tvReferAmount;
    this.totalCommissionText = tvTotalCommission;
    this.waitingView = waitingView;
  }
  
  @NonNull
  public final TextView referAmountText;
  @NonNull
  public final TextView totalCommissionText;
  @NonNull
  public final FrameLayout waitingView;
}
