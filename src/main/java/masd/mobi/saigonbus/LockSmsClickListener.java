/*
 * Marks the SMS option as chosen: the SMS label gets the frame_deactive background with white
 * text, and the call label goes back to frame_popup with gray text.
 */
package masd.mobi.saigonbus;

import android.graphics.Color;
import android.view.View;

final class LockSmsClickListener implements View.OnClickListener {
	final LockActivity activity;

	LockSmsClickListener(LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.smsLabel.setBackgroundResource(R.drawable.frame_deactive);
		activity.smsLabel.setTextColor(Color.WHITE);
		activity.callLabel.setBackgroundResource(R.drawable.frame_popup);
		activity.callLabel.setTextColor(activity.getResources().getColor(R.color.gray_text));
	}
}
