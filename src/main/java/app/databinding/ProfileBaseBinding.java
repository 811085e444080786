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

/**
 * Base for profile layouts. It takes twenty-three views but stores only eight, and several fields
 * take arguments with other names.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ImageView badge;
    @Nullable
    public final TextView countryCode;
    @NonNull
    public final LinearLayout credits;
    @Nullable
    public final TextView labelEmail;
    @Nullable
    public final TextView labelMobile;
    @Nullable
    public final TextView labelValidMobile;
    @Nullable
    public final TextView labelValidProfile;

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
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        // Fields and arguments differ here: countryCode holds title, credits holds walletProfile
        // and labelEmail holds name. The three label fields below hold nameCredits, amountCredits
        // and idCredits. Each field's null annotation follows the field, not its argument;
        // countryCode is @Nullable while title is @NonNull.
        this.countryCode = title;
        this.credits = walletProfile;
        this.labelEmail = name;
        this.labelMobile = nameCredits;
        this.labelValidMobile = amountCredits;
        this.labelValidProfile = idCredits;
    }
}
