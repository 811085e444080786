/*
 * Builds the poll-creation form, which holds up to ten answer rows. onCreate gathers ten text
 * inputs, ten icons and ten row views from the data binding into parallel lists, so one index
 * refers to the same option in each list. Every input gets an OptionTextWatcher that copies its
 * text into optionTexts at its own index. updateOptionViews shows one row per entry of optionTexts
 * and hides the rest. Clicks on the add-option title, the icons, the back icon and the fab go to
 * separate listener classes, each given this activity and a number.
 */
package com.elvalio.itelmobiledialer.chat.pollMessage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountOptionsClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.chat.handlers.ViewClickListener;
import app.poll.ui.OptionClickListener;
import app.databinding.FormBinding;
import balancetransfer.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

public class PollCreationActivity extends BaseActivity  {
    public static final int DEFAULT_INDEX = 0;

    /**
     * These three lists run in parallel and each gets ten entries in onCreate; the size of
     * optionTexts decides how many rows are visible.
     */
    public List<EditText> optionEditTexts = new ArrayList<>();
    public List<ImageView> optionImageViews = new ArrayList<>();
    public List<View> optionViews = new ArrayList<>();
    public List<String> optionTexts = new ArrayList<>();
    public FormBinding binding;

    /**
     * Shows and refills the first optionTexts.size() rows, hides the remaining rows up to ten, and
     * updates the add-option title. Example: with 7 texts, rows 0 to 6 are shown, rows 7 to 9 are
     * hidden, and the title reads "+ Add New Option (7/10)"; with 10 texts the title is hidden.
     */
    public final void updateOptionViews() {
        for (int i = 0; i < optionTexts.size(); ++i) {
            this.optionViews.get(i).setVisibility(View.VISIBLE);
            optionEditTexts.get(i).setText(optionTexts.get(i));
        }
        // Needs optionViews to hold ten entries; the same bound of ten is fixed in onCreate.
        for (int i = optionTexts.size(); i < 10; ++i) {
            this.optionViews.get(i).setVisibility(View.GONE);
        }
        if (optionTexts.size() >= 10) {
            binding.title.setVisibility(View.GONE);
        } else
            binding.title.setVisibility(View.VISIBLE);

        // The counter only appears once there are more than six options.
        if (optionTexts.size() > 6) {
            binding.title.setText("+ Add New Option (" + optionTexts.size() + "/10)");
        } else binding.title.setText("+ Add New Option");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (FormBinding) DataBindingUtil.setContentView(this, R.layout.activity_poll_creation);

        // List order, not the binding names, decides the index: inputTwo and rowTwo sit at index
        // 9, after inputTen and rowTen, while the icon list follows its own order.
        optionEditTexts.add(binding.inputOne);
        optionEditTexts.add(binding.inputThree);
        optionEditTexts.add(binding.inputFour);
        optionEditTexts.add(binding.inputFive);
        optionEditTexts.add(binding.inputSix);
        optionEditTexts.add(binding.inputSeven);
        optionEditTexts.add(binding.inputEight);
        optionEditTexts.add(binding.inputNine);
        optionEditTexts.add(binding.inputTen);
        optionEditTexts.add(binding.inputTwo);

        optionImageViews.add(binding.iconClose);
        optionImageViews.add(binding.iconGallery);
        optionImageViews.add(binding.iconShare);
        optionImageViews.add(binding.iconEdit);
        optionImageViews.add(binding.iconDelete);
        optionImageViews.add(binding.iconInfo);
        optionImageViews.add(binding.iconSearch);
        optionImageViews.add(binding.iconCall);
        optionImageViews.add(binding.iconSend);
        optionImageViews.add(binding.iconCamera);

        optionViews.add(binding.rowOne);
        optionViews.add(binding.rowThree);
        optionViews.add(binding.rowFour);
        optionViews.add(binding.rowFive);
        optionViews.add(binding.rowSix);
        optionViews.add(binding.rowSeven);
        optionViews.add(binding.rowEight);
        optionViews.add(binding.rowNine);
        optionViews.add(binding.rowTen);
        optionViews.add(binding.rowTwo);


        // The watchers are added before updateOptionViews sets the texts, so those setText calls
        // also run the watchers, which write the same strings back into optionTexts.
        for (int i = 0; i < 10; ++i) {
            optionEditTexts.get(i).addTextChangedListener(new OptionTextWatcher(i));
        }
        updateOptionViews();

        binding.title.setOnClickListener(new ActionClickListener(this, 1));

        for (int i = 0; i < 10; ++i) {
            // Each icon's listener receives its index i, which matches the row at the same index
            // in the other lists; the last argument is 0 for every icon.
            optionImageViews.get(i).setOnClickListener(new OptionClickListener(this, i, 0));
        }
        binding.iconBack.setOnClickListener(new ViewClickListener(this, 2));
        binding.fab.setOnClickListener(new AccountOptionsClickListener(this, 5));
    }


    public class OptionTextWatcher implements android.text.TextWatcher {
        /**
         * Index into optionTexts that afterTextChanged writes to, so optionTexts must already have
         * an entry at this position.
         */
        public int position;

        public OptionTextWatcher(int position) {
            this.position = position;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            optionTexts.set(position, s.toString());
        }
    }

}
