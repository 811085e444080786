/*
 * Holds a poll form layout's views for code that reads them by field. The abstract binding's
 * constructor copies each view argument into the public final field of the same name and binds
 * nothing itself. The nullability annotations mark which views a layout may leave out: title, fab,
 * eight of the eleven icons, rowOne, pollTitleInput and inputOne are @NonNull, and every other
 * view may be null.
 */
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
 * Subclasses supply executeBindings and the other abstract ViewDataBinding methods; this class
 * adds only the view fields.
 */
public abstract class FormBinding extends ViewDataBinding {
    @Nullable
    public final EditText inputTwo;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView iconBack;
    @NonNull
    public final ImageView iconClose;
    @NonNull
    public final ImageView iconCamera;
    /**
     * iconGallery, iconEdit and iconCall are the only icons that may be null.
     */
    @Nullable
    public final ImageView iconGallery;
    @NonNull
    public final ImageView iconShare;
    @Nullable
    public final ImageView iconEdit;
    @NonNull
    public final ImageView iconDelete;
    @NonNull
    public final ImageView iconInfo;
    @NonNull
    public final ImageView iconSearch;
    @Nullable
    public final ImageView iconCall;
    @NonNull
    public final ImageView iconSend;
    /**
     * The only input typed TextInputEditText; every option input is a plain EditText.
     */
    @NonNull
    public final TextInputEditText pollTitleInput;
    @Nullable
    public final EditText inputNine;
    @Nullable
    public final EditText inputSix;
    @Nullable
    public final EditText inputFive;
    @NonNull
    public final EditText inputOne;
    @Nullable
    public final EditText inputTen;
    @Nullable
    public final EditText inputEight;
    @Nullable
    public final EditText inputSeven;
    @Nullable
    public final EditText inputFour;
    @Nullable
    public final EditText inputThree;
    @Nullable
    public final LinearLayout rowEight;
    @Nullable
    public final LinearLayout rowFive;
    @Nullable
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowOne;
    @Nullable
    public final LinearLayout rowNine;
    @Nullable
    public final LinearLayout rowSeven;
    @Nullable
    public final LinearLayout rowSix;
    @Nullable
    public final LinearLayout rowTen;
    @Nullable
    public final LinearLayout rowThree;
    @Nullable
    public final LinearLayout rowTwo;
    @NonNull
    public final TextView title;

    /**
     * Argument order is: title, fab, the close icon and ten remove icons, rows one to ten,
     * pollTitleInput, then inputs one to ten. Fields are named as PollCreationActivity reads them,
     * where "Two" is the tenth option. Many neighbouring arguments share a type, so a view passed
     * in the wrong position still compiles.
     */
    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView title
        , @NonNull FloatingActionButton fab
        , @NonNull ImageView iconBack
        , @NonNull ImageView iconClose
        , @NonNull ImageView iconCamera
        , @Nullable ImageView iconGallery
        , @NonNull ImageView iconShare
        , @Nullable ImageView iconEdit
        , @NonNull ImageView iconDelete
        , @NonNull ImageView iconInfo
        , @NonNull ImageView iconSearch
        , @Nullable ImageView iconCall
        , @NonNull ImageView iconSend
        , @NonNull LinearLayout rowOne
        , @Nullable LinearLayout rowTwo
        , @Nullable LinearLayout rowThree
        , @Nullable LinearLayout rowFour
        , @Nullable LinearLayout rowFive
        , @Nullable LinearLayout rowSix
        , @Nullable LinearLayout rowSeven
        , @Nullable LinearLayout rowEight
        , @Nullable LinearLayout rowNine
        , @Nullable LinearLayout rowTen
        , @NonNull TextInputEditText pollTitleInput
        , @NonNull EditText inputOne
        , @Nullable EditText inputTwo
        , @Nullable EditText inputThree
        , @Nullable EditText inputFour
        , @Nullable EditText inputFive
        , @Nullable EditText inputSix
        , @Nullable EditText inputSeven
        , @Nullable EditText inputEight
        , @Nullable EditText inputNine
        , @Nullable EditText inputTen
        ) {
        // Only the component, root and field count go to ViewDataBinding; this class registers
        // nothing observable itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument goes into the field of its own name. The fields are final, so no view can
        // be swapped after construction.
        this.title = title;
        this.fab = fab;
        this.iconBack = iconBack;
        this.iconClose = iconClose;
        this.iconCamera = iconCamera;
        this.iconGallery = iconGallery;
        this.iconShare = iconShare;
        this.iconEdit = iconEdit;
        this.iconDelete = iconDelete;
        this.iconInfo = iconInfo;
        this.iconSearch = iconSearch;
        this.iconCall = iconCall;
        this.iconSend = iconSend;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.pollTitleInput = pollTitleInput;
        // Option inputs passed as null are stored as null; nothing here fills in a placeholder
        // view.
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.inputEight = inputEight;
        this.inputNine = inputNine;
        this.inputTen = inputTen;
    }
}
