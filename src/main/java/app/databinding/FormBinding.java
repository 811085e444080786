package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base for a form with up to ten rows. Each field is stored from the argument of the same name,
 * but the argument order differs from the field order.
 */
public abstract class FormBinding extends ViewDataBinding {
    @Nullable
    public final EditText account;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView iconAddParticipant;
    @NonNull
    public final ImageView iconBadge;
    @NonNull
    public final ImageView iconBack;
    @Nullable
    public final ImageView iconBalance;
    @NonNull
    public final ImageView iconBranch;
    @Nullable
    public final ImageView iconCall;
    @NonNull
    public final ImageView iconCamera;
    @NonNull
    public final ImageView iconClose;
    @NonNull
    public final ImageView iconDelete;
    @Nullable
    public final ImageView iconEdit;
    @NonNull
    public final ImageView iconGallery;
    @NonNull
    public final TextInputEditText iconReply;
    @Nullable
    public final EditText inputEight;
    @Nullable
    public final EditText inputFive;
    @Nullable
    public final EditText inputFour;
    @NonNull
    public final EditText inputName;
    @Nullable
    public final EditText inputNine;
    @Nullable
    public final EditText inputSeven;
    @Nullable
    public final EditText inputSix;
    @Nullable
    public final EditText inputThree;
    @Nullable
    public final EditText inputTwo;
    @Nullable
    public final LinearLayout rowEight;
    @Nullable
    public final LinearLayout rowFive;
    @Nullable
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowMobile;
    @Nullable
    public final LinearLayout rowNine;
    @Nullable
    public final LinearLayout rowSeven;
    @Nullable
    public final LinearLayout rowSix;
    /**
     * rowTen has no matching input field; the inputs stop at inputNine.
     */
    @Nullable
    public final LinearLayout rowTen;
    @Nullable
    public final LinearLayout rowThree;
    @Nullable
    public final LinearLayout rowTwo;
    @NonNull
    public final TextView title;

    /**
     * Argument order is: title, fab, eleven icons, rowMobile, rows two to ten, iconReply,
     * inputName, account, then inputs two to nine. Many neighbouring arguments share a type, so a
     * view passed in the wrong position still compiles.
     */
    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView title
        , @NonNull FloatingActionButton fab
        , @NonNull ImageView iconAddParticipant
        , @NonNull ImageView iconBadge
        , @NonNull ImageView iconBack
        , @Nullable ImageView iconBalance
        , @NonNull ImageView iconBranch
        , @Nullable ImageView iconCall
        , @NonNull ImageView iconCamera
        , @NonNull ImageView iconClose
        , @NonNull ImageView iconDelete
        , @Nullable ImageView iconEdit
        , @NonNull ImageView iconGallery
        , @NonNull LinearLayout rowMobile
        , @Nullable LinearLayout rowTwo
        , @Nullable LinearLayout rowThree
        , @Nullable LinearLayout rowFour
        , @Nullable LinearLayout rowFive
        , @Nullable LinearLayout rowSix
        , @Nullable LinearLayout rowSeven
        , @Nullable LinearLayout rowEight
        , @Nullable LinearLayout rowNine
        , @Nullable LinearLayout rowTen
        , @NonNull TextInputEditText iconReply
        , @NonNull EditText inputName
        , @Nullable EditText account
        , @Nullable EditText inputTwo
        , @Nullable EditText inputThree
        , @Nullable EditText inputFour
        , @Nullable EditText inputFive
        , @Nullable EditText inputSix
        , @Nullable EditText inputSeven
        , @Nullable EditText inputEight
        , @Nullable EditText inputNine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.fab = fab;
        this.iconAddParticipant = iconAddParticipant;
        this.iconBadge = iconBadge;
        this.iconBack = iconBack;
        this.iconBalance = iconBalance;
        this.iconBranch = iconBranch;
        this.iconCall = iconCall;
        this.iconCamera = iconCamera;
        this.iconClose = iconClose;
        this.iconDelete = iconDelete;
        this.iconEdit = iconEdit;
        this.iconGallery = iconGallery;
        this.rowMobile = rowMobile;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.iconReply = iconReply;
        this.inputName = inputName;
        this.account = account;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.inputEight = inputEight;
        this.inputNine = inputNine;
    }
}
