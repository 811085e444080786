/*
 * Builds a small progress dialog with an optional heading and a message. The constructor only
 * stores the texts and the cancelable flag. onCreate builds the window and views from them and
 * applies the flag to the base dialog, and setCancelable keeps the field in step with any later
 * calls.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybtel.app.R;

public class LoadingDialog extends Dialog {
	public TextView headingView;
	public String message, heading;

	public LoadingDialog(Context context, String headingText,String messageText, boolean progressIndeterminate, boolean isCancelable) {
		super(context);
	heading=headingText;
		message=messageText;
		cancelable=isCancelable;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestFeature must run before setContentView, or the platform throws. The transparent
	    // background lets the layout's own shape show.
	    getWindow().requestFeature(getWindow().FEATURE_NO_TITLE);
	    getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
	    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    setContentView(R.layout.customdialog_progress);
	    setCancelable(cancelable);
	    ProgressBar progress = (ProgressBar) findViewById(R.id.progressbar);
	    headingView = (TextView) findViewById(R.id.textviewHeading);
	    // A null or empty heading hides the whole heading container rather than leaving a blank
	    // line.
	    if(heading != null && heading.length() != 0)
	    headingView.setText(heading);
	    else
	    	findViewById(R.id.relativeLayoutHeadingContainer).setVisibility(android.view.View.GONE);;
	    		
	    ((TextView) findViewById(com.facebook.R.id.message)).setText(message);
	}

	/**
	 * This override records the flag and passes it on to the base Dialog. Calls through it,
	 * including the one in onCreate, update the base cancel behaviour.
	 */
	public boolean cancelable;
	@Override
	public void setCancelable(boolean flag) {
		cancelable = flag;
		super.setCancelable(flag);
	}
}
