/*
 * Abstract profile-screen binding that takes twenty-three views and keeps eight of them, under
 * field names that differ from most of their argument names. Nothing is bound here; subclasses
 * supply the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ImageView badge;
    @Nullable
    public final TextView subtitle;
    /**
     * Holds the view passed as walletProfile, not the argument named credits.
     */
    @NonNull
    public final LinearLayout credits;
    @Nullable
    public final TextView title;
    @Nullable
    public final TextView detailOne;
    @Nullable
    public final TextView detailTwo;
    @Nullable
    public final TextView detailThree;

    /**
     * Arguments that no assignment below reads, such as fab, inputEmail and credits, are dropped
     * after the super call. Changing what a caller passes for them changes nothing in this class.
     */
    public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @Nullable TextView countryCode
        , @Nullable TextView labelEmail
        , @NonNull FloatingActionButton fab
        , @Nullable TextInputEditText inputEmail
        , @NonNull RoundedImageView avatar
        , @Nullable TextView labelMobile
        , @Nullable TextView labelValidMobile
        , @NonNull RelativeLayout layoutMobile
        , @NonNull ImageView badge
        , @Nullable TextView labelValidProfile
        , @NonNull LinearLayout balance
        , @Nullable TextView valueBalance
        , @NonNull TextView title
        , @NonNull LinearLayout walletProfile
        , @Nullable TextView walletEndpoint
        , @NonNull TextView name
        , @NonNull TextView identifier
        , @NonNull LinearLayout credits
        , @NonNull TextView nameCredits
        , @NonNull TextView amountCredits
        , @NonNull TextView idCredits
        , @NonNull TextView verificationName
        , @NonNull TextView verificationAmount
        ) {
        // Only the component, root and field count go to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        // Fields are named as AmberEditProfileActivity reads them: subtitle holds the phone
        // number view (argument title), title the sign-up number (argument name), and the three
        // detail fields the NID, presence status and profile name views.
        this.subtitle = title;
        // The argument named credits is not stored anywhere; this field takes walletProfile.
        this.credits = walletProfile;
        this.title = name;
        this.detailOne = nameCredits;
        this.detailTwo = amountCredits;
        this.detailThree = idCredits;
    }
}
