package masd.mobi.saigonbus;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mellanor.toollibrary.util.ObjectUtils;

/**
 * On submit, copies the popup's code and phone fields into HomeActivity.deviceCode and
 * devicePhone. It then shows a short toast naming the first empty field, or dismisses the popup
 * when neither is empty.
 */
final class HomeSubmitClickListener implements View.OnClickListener {
	final HomeActivity activity;
	private final EditText phoneInput, codeInput;
	private final PopupWindow popupWindow;

	HomeSubmitClickListener(HomeActivity homeActivity, EditText codeInput, EditText phoneInput, PopupWindow popupwindow) {
		activity = homeActivity;
		this.codeInput = codeInput;
		this.phoneInput = phoneInput;
		this.popupWindow = popupwindow;
	}

	@Override
    	public final void onClick(View v) {
        		// Both values are stored on the activity before they are checked, so empty or
        		// partial input still overwrites the previous values.
        		activity.deviceCode = codeInput.getText().toString();
        		activity.devicePhone  = phoneInput.getText().toString();
        		// Code is checked before phone, and the popup closes only when both are non-empty.
        		if (ObjectUtils.isEmpty(activity.deviceCode))
            			Toast.makeText(activity.context, "Your code is empty", Toast.LENGTH_SHORT).show();
        		else if (ObjectUtils.isEmpty(activity.devicePhone))
            			Toast.makeText(activity.context, "Your Phone is empty", Toast.LENGTH_SHORT).show();
        		else
            			popupWindow.dismiss();
	}
}
