/*
 * Marks the call option as chosen: the call label gets the frame_deactive background with white
 * text, and the SMS label goes back to frame_popup with gray text.
 */
package masd.mobi.saigonbus;

import android.graphics.Color;
import android.view.View;

final class LockCallClickListener implements View.OnClickListener {
	final LockActivity activity;

	LockCallClickListener(LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.callLabel.setBackgroundResource(R.drawable.frame_deactive);
		activity.callLabel.setTextColor(Color.WHITE);
		activity.smsLabel.setBackgroundResource(R.drawable.frame_popup);
		activity.smsLabel.setTextColor(activity.getResources().getColor(R.color.gray_text));
	}
}
