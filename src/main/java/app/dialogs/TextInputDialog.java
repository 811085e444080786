/*
 * Shows a modal text prompt whose labels, click listeners, heading, starting text and input type
 * all come from public fields. Those fields must be set before the dialog is first shown, because
 * onCreate reads them only once. getInputText then reads the field's current text.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.cybtel.app.R;

public class TextInputDialog extends Dialog {
	public EditText inputField;
	public TextView headingView, okButton, cancelButton;
	// A callback will be set to listen for the button clicks of the dialog
	public android.view.View.OnClickListener okClickListener, cancelClickListener;
	public String okLabel, cancelLabel, headingText, defaultText;
	public Context context;
	public String inputType = null;

	public TextInputDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Returns an empty string until onCreate has created the input field.
	 */
	public String getInputText(){
		 if(inputField != null)
			 return inputField.getText().toString();
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    getWindow().requestFeature(getWindow().FEATURE_NO_TITLE);

		// Set the width here (90% of screen width)
		int widthInPixels = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
		android.view.Window window = getWindow();
		if (window != null) {
			window.setLayout(widthInPixels, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
			window.setGravity(android.view.Gravity.CENTER);
			window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}

	    setContentView(R.layout.custom_dialog_input);
	    // The dialog is never cancelable, so Back and outside touches do not close it. Closing is
	    // left to the button listeners or the caller.
	    setCancelable(false);
	    okButton = (TextView) findViewById(R.id.btn_ok);
	    okButton.setText(okLabel);
	    okButton.setOnClickListener(okClickListener);
	    cancelButton = (TextView) findViewById(R.id.btn_cancel);
	    cancelButton.setText(cancelLabel);
	    cancelButton.setOnClickListener(cancelClickListener);
	    inputField = (EditText) findViewById(R.id.edit_text_input);
	    headingView = (TextView) findViewById(R.id.head);
	    
	    
	    if (defaultText != null && defaultText.length() != 0){
	    	inputField.setText( defaultText);
	    	// Puts the cursor after the prefilled text so that typing continues it.
	    	inputField.setSelection(inputField.getText().length());
	    }
	    if (headingText != null && headingText.length() != 0)
	    	headingView.setText( headingText);
	    
	    // The inputType value mail, in any letter case, switches to an email keyboard. Any other
	    // value keeps the layout's input type.
	    if(inputType != null && inputType.equalsIgnoreCase("mail"))
	    	inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}

	
}
