/*
 * Backs a contact picker for group creation, where each row comes from a cursor's
 * subscribed_number and name columns. Checking a row adds a circular avatar chip to a horizontal
 * strip, and unchecking it removes the chip. selectedViewIds maps each selected number to its chip
 * view id, and it drives both the row check state on rebind and the "selected/total" counter. Row
 * and checkbox clicks go through selectPosition, which either calls addPerson or removes the chip,
 * while a chip's cross button removes the chip directly. swapCursor must supply a cursor before
 * rows bind, because the constructor sets the total to zero.
 */
package app.groupcreate;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.ContactNames;
import app.media.images.ImageFiles;
import sdk.core.SdkHelper;

import com.cybtel.app.R;
import com.koushikdutta.async.f_2;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class GroupContactAdapter extends RecyclerView.Adapter {

    /**
     * Holds one row's views, and both of its click listeners read that row's number from the
     * shared cursor at getAdapterPosition before acting.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public ImageView photoView;
        public AppCompatCheckBox checkBox;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.group_person_name);
            numberView = itemView.findViewById(R.id.group_mobile_no);
            photoView = itemView.findViewById(R.id.group_person_image);
            checkBox = itemView.findViewById(R.id.group_check_box);

            // Android toggles the checkbox before calling this listener, so isChecked here is the
            // new state.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentNumber is shared by every holder, so it is reloaded from this row first.
                    cursor.moveToPosition(getAdapterPosition());
                    currentNumber = cursor.getString(cursor.getColumnIndex("subscribed_number"));
                    // Empty numbers, and numbers whose display name PhoneNumberFormatter excludes,
                    // are ignored.
                    if(currentNumber.equals("")||PhoneNumberFormatter.isExcluded(ContactNames.getDisplayName(currentNumber))){
                        return;
                    }else{
                        Timber.e(ContactNames.getDisplayName(currentNumber));
                        CheckBox checkBox = v.findViewById(R.id.group_check_box);
                        // A checked box goes through only when selectAllowed is set or the number
                        // is already recorded in selectedNumbers.
                        if(checkBox.isChecked()) {
                            if(!(selectAllowed || selectedNumbers.contains(currentNumber))) {
                                return;
                            }
                        }
                        selectedNumbers.add(currentNumber);
                        // Only one row may stay selected: release the previous one first
                        if(singleSelect || exclusive){
                            if(pendingPosition!=-1){
                                selectPosition(pendingPosition,false);
                            }
                            pendingPosition=getAdapterPosition();
                        }
                        // The checkbox has already toggled itself, so its state is passed straight
                        // through.
                        selectPosition(getAdapterPosition(),checkBox.isChecked());
                    }
                }
            });


            RelativeLayout mainView = itemView.findViewById(R.id.group_row_layout);
            // A tap elsewhere on the row runs the same checks against the box's current state
            // before toggling it.
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cursor.moveToPosition(getAdapterPosition());
                    currentNumber = cursor.getString(cursor.getColumnIndex("subscribed_number"));
                    if(currentNumber.equals("")||PhoneNumberFormatter.isExcluded(ContactNames.getDisplayName(currentNumber))){
                        return;
                    }else{
                        Timber.e(ContactNames.getDisplayName(currentNumber));
                        // Here v is the row layout, so this finds the row's own checkbox.
                        CheckBox checkBox = v.findViewById(R.id.group_check_box);
                        if(checkBox.isChecked()) {
                            if(!(selectAllowed || selectedNumbers.contains(currentNumber))) {
                                return;
                            }
                        }
                        selectedNumbers.add(currentNumber);
                        if(singleSelect || exclusive){
                            if(pendingPosition!=-1){
                                selectPosition(pendingPosition,false);
                            }
                            pendingPosition=getAdapterPosition();
                        }
                        // Unlike the checkbox path, the box is toggled here by hand, and the new
                        // state is then applied.
                        checkBox.setChecked(!checkBox.isChecked());
                        selectPosition(getAdapterPosition(),checkBox.isChecked());
                    }
                }
            });
        }
    }

    /**
     * Builds one selected-contact chip for number s and appends it to
     * group_selected_person_layout, and needCross adds a removal button to the chip.
     */
    public void addPerson(String s,boolean needCross){
        Resources resources = this.activity.getResources();
        // Each dp value is converted to pixels for the current screen density; for example, 45dp
        // at density 2.0 gives 90px.
        int pxCircle = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, resources.getDisplayMetrics());
        int mcross = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, resources.getDisplayMetrics());
        int pxRelative = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, resources.getDisplayMetrics());
        int pxMarginTop2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
        int pxSquare =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());
        int pxMarginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());

        // A 60dp square container holds the avatar and the optional cross.
        RelativeLayout relativeLayout = new RelativeLayout(this.activity);
        RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(pxRelative,pxRelative);
        relativeLayout.setLayoutParams(relativeLayoutParam);

        RoundedImageView imageView = new RoundedImageView(this.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pxCircle,pxCircle);
        layoutParams.setMargins(0,pxMarginTop,0,0);
        imageView.setLayoutParams(layoutParams);

            // The avatar falls back from the stored profile bitmap, to the SDK's decoded bitmap,
            // to the person drawable.
            Bitmap bitmap = ImageFiles.loadProfileBitmap(this.activity, s, 96, 96);
            if (bitmap != null) {
                RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(this.activity.getResources(), bitmap);
                // A radius of half the larger side rounds the bitmap into a circle, so a 96x96
                // image gets radius 48.
                dr.setCornerRadius((float) Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                imageView.setImageDrawable(dr);
            } else {
                Bitmap bm = SdkHelper.decodeBitmap(this.activity, s);
                if (bm == null) {
                    bm = ImageUtil.drawableToBitmap(this.activity, R.drawable.person);
                }

                if (bm != null) {
                    RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(this.activity.getResources(), bm);
                    dr.setCornerRadius((float) Math.max(bm.getWidth(), bm.getHeight()) / 2.0f);
                    imageView.setImageDrawable(dr);
                } else {
                    imageView.setImageResource(R.drawable.person);
                }
            }

        relativeLayout.addView(imageView);
        if(needCross){
            ImageView cross = new ImageView(this.activity);
            RelativeLayout.LayoutParams crossParam = new RelativeLayout.LayoutParams(pxSquare,pxSquare);
            // The cross sits at the top right, 5dp down and 10dp in from the right edge.
            crossParam.setMargins(0,pxMarginTop2,pxMarginTop,0);
            crossParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cross.setLayoutParams(crossParam);
            cross.setImageResource(R.drawable.ic_cross);
            cross.setClickable(true);
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cross's parent is the chip container, and its generated id identifies
                    // the chip.
                    int id = ((View)v.getParent()).getId();
                    // Find the number whose chip view carries this id
                    String dummyNumber="";
                    // This is a linear scan by value, and if no entry matches, dummyNumber stays
                    // empty and the map removal below removes nothing.
                    for(Map.Entry<String,Integer> entry : selectedViewIds.entrySet()){
                        if (entry.getValue()==id){
                            dummyNumber=entry.getKey();
                            break;
                        }
                    }
                    RelativeLayout layout = activity.findViewById(id);
                    LinearLayout parentLayout = activity.findViewById(R.id.group_selected_person_layout);
                    parentLayout.removeView(layout);
                    selectedViewIds.remove(dummyNumber);
                    // Rebinding all rows unchecks the row whose number is no longer in
                    // selectedViewIds.
                    GroupContactAdapter.this.notifyDataSetChanged();
                    TextView numberText = activity.findViewById(R.id.group_number_text);
                    // The counter reads selected/total, for example 2/25.
                    numberText.setText(selectedViewIds.size()+"/"+selectedCount);
                }
            });
            relativeLayout.addView(cross);
        }

        // A generated id does not collide with resource ids, and it keys the chip in
        // selectedViewIds.
        int id1 = View.generateViewId();

        relativeLayout.setId(id1);

        LinearLayout parentLayout = activity.findViewById(R.id.group_selected_person_layout);
        parentLayout.addView(relativeLayout);

        // onBindViewHolder checks this entry to keep the row ticked.
        selectedViewIds.put(s,id1);

        // The Handler is created lazily and bound to the calling thread's looper.
        if(this.handler==null) {
            this.handler = new Handler();
        }
        // Posting defers the scroll until after the new chip is laid out, so the strip ends up
        // showing it.
        this.handler.post(new Runnable() {            @Override
        public void run() {
                scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    public Handler handler;
    /**
     * Maps each selected number to its chip view id, and its size is the selected count in the
     * counter.
     */
    public HashMap<String,Integer> selectedViewIds = new HashMap<>();
    /**
     * A scratch value that both click handlers and every bind overwrite.
     */
    public String currentNumber = "";
    /**
     * Holds the adapter position of the last selected row when singleSelect or exclusive is set,
     * or -1 when there is none.
     */
    public int pendingPosition = -1;

    public boolean singleSelect;
    public boolean exclusive;

    /**
     * When false, an uncheck through selectPosition is refused and chips get no cross.
     */
    public boolean selectAllowed;

    public ArrayList<String> selectedNumbers = new ArrayList<>();

    public Cursor cursor = null;
    public Activity activity;
    /**
     * Holds the cursor's row count, which is the total shown in the counter.
     */
    public int selectedCount;

    public HorizontalScrollView scrollView;
    public TextView numberText;


    /**
     * Restores chips for previousSelected before any cursor is set, so the counter shows n/0 until
     * swapCursor supplies the total.
     */
    public GroupContactAdapter(Cursor cursor, Activity mainActivity, ArrayList<String> previousSelected, boolean singleSelect, boolean selectAllowed) {
        this.activity = mainActivity;
        this.selectAllowed = selectAllowed;
        selectedCount=0;
        scrollView = activity.findViewById(R.id.group_scroll);
        numberText = activity.findViewById(R.id.group_number_text);
        if (previousSelected != null) {
            scrollView.setVisibility(View.VISIBLE);
            for (int i=0;i<previousSelected.size();i++){
                // Cross buttons are added only when deselection is allowed.
                addPerson(previousSelected.get(i),selectAllowed);
            }
            numberText.setText(String.valueOf(selectedViewIds.size())+"/"+String.valueOf(selectedCount));
        } else {
            numberText.setText("0/"+String.valueOf(selectedCount));
        }
        this.singleSelect = singleSelect;
        this.exclusive=exclusive;
    }

    /**
     * Applies a row's new check state by adding or removing its chip, then rebinds the row and
     * refreshes the counter.
     */
    public void selectPosition(int position,boolean checked){
        // With deselection disallowed, an uncheck only rebinds the row, which ticks it again
        // because its chip is still in the map.
        if(!selectAllowed && checked==false){
            notifyItemChanged(position);
            return;
        }
        // Shows the strip again before the first chip is added.
        if(selectedViewIds.size()==0){
            if(scrollView.getVisibility()==View.GONE){
                scrollView.setVisibility(View.VISIBLE);
            }
        }
        cursor.moveToPosition(position);
        String number = cursor.getString(cursor.getColumnIndex("subscribed_number"));
        // notifyItemChanged only schedules the rebind, so the row reflects the map as updated
        // below.
        notifyItemChanged(position);
        if(checked){
            addPerson(number,selectAllowed);
        }else{
            if(selectedViewIds!=null&&number!=null&&selectedViewIds.containsKey(number)) {
                // Only a number that has a chip under this key is removed.
                int id = selectedViewIds.get(number);
                RelativeLayout layout = activity.findViewById(id);
                LinearLayout parentLayout = activity.findViewById(R.id.group_selected_person_layout);
                parentLayout.removeView(layout);
                selectedViewIds.remove(number);
            }
        }
        TextView numberText = activity.findViewById(R.id.group_number_text);
        numberText.setText(String.valueOf(selectedViewIds.size())+"/"+String.valueOf(selectedCount));
    }

    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        // A null cursor gives a total of 0.
        this.selectedCount=this.cursor==null?0:this.cursor.getCount();
        notifyDataSetChanged();
        // Keep the selected part of "selected/total" and refresh the total
        String[] numbers = numberText.getText().toString().split("/");
        numberText.setText(numbers[0]+"/"+String.valueOf(selectedCount));
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * Binds the cursor row at position, setting its name, displayed number, avatar and check state
     * from selectedViewIds.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder)holder;

        this.cursor.moveToPosition(position);
        String number = this.cursor.getString(cursor.getColumnIndex("subscribed_number"));
        // Also overwrites the shared currentNumber that the click handlers use.
        currentNumber=number;
        String name = cursor.getString(this.cursor.getColumnIndex("name"));

        Timber.v("name: " + number + " name: " + name);

        // A missing or empty name shows the placeholder "Text".
        if (name == null || name.length() == 0) {
            name = "Text";
        }
        viewHolder.nameView.setText(name);
        // Numbers that contain a letter or a space are converted to a display form, and the
        // lookups below then use that form.
        if(number.matches(".*[a-z A-Z].*")){
            number=PhoneNumberFormatter.toDisplayNumber(number);
        }
        viewHolder.numberView.setText(number);

            // The profile image is looked up under the normalized number, while the SDK fallback
            // uses the number as shown.
            Bitmap bitmap = ImageFiles.loadProfileBitmap(activity, PhoneNumberFormatter.normalizeNumber(number), 96, 96);
            if (bitmap != null) {
                RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
                dr.setCornerRadius((float) Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                viewHolder.photoView.setImageDrawable(dr);
            } else {
                Bitmap bm = SdkHelper.decodeBitmap(activity, number);
                if (bm == null) {
                    bm = ImageUtil.drawableToBitmap(activity, R.drawable.person);
                }

                if (bm != null) {
                    RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(activity.getResources(), bm);
                    dr.setCornerRadius((float) Math.max(bm.getWidth(), bm.getHeight()) / 2.0f);
                    viewHolder.photoView.setImageDrawable(dr);
                } else {
                    viewHolder.photoView.setImageResource(R.drawable.person);
                }
            }

        // A row is ticked if either its shown or its normalized number has a chip.
        if(selectedViewIds.containsKey(number)||selectedViewIds.containsKey(PhoneNumberFormatter.normalizeNumber(number))){
            viewHolder.checkBox.setChecked(true);
        }else{
            viewHolder.checkBox.setChecked(false);
        }

    }

    /**
     * Each row view is wrapped in a ContactViewHolder, which attaches its click listeners once.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = f_2.a(parent, R.layout.group_add_contacts_row, parent, false);
        return new ContactViewHolder(view);
    }
}
