/*
 * A Toast that writes its text into the TextView with id text inside contentView. Callers must
 * assign contentView before setting any text.
 */
package app.toast.custom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.torlario.bazarkhodro.R;

/**
 * A toast that sets its text on the text view of its own content view.
 */

public class CustomToast extends Toast {

	public Context context;
	public View contentView;
	public CustomToast(Context context) {
		super(context);
		this.context = context;
	}

	@Override 
	public void setText(int resId) {
		// The resource id is resolved to a string and handed to the CharSequence overload.
		setText(context.getString(resId));
	}

	@Override
	public void setText(CharSequence s) {
		// A null contentView and a missing text view both throw RuntimeException.
		if (contentView == null) {
			throw new RuntimeException("This Toast was not " +
					"created with Toast.makeText()");
		}
		TextView tv = contentView.findViewById(R.id.text);
		if (tv == null) {
			throw new RuntimeException("This Toast was not " +
					"created with Toast.makeText()");
		}
		tv.setText(s);
	}
}
