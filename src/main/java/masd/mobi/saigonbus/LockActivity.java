/*
 * Sets up the lock screen. It binds its views, sends the header menu button to back navigation,
 * gives the SMS and call labels listeners that swap which of the two is highlighted, and gives the
 * lock and unblock buttons listeners whose onClick does nothing.
 */
package masd.mobi.saigonbus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class LockActivity extends Activity {
    private Button unblockButton, lockButton;
    TextView smsLabel, callLabel;
    private Button headerMenuButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        // smsLabel and callLabel are package-visible so the SMS and call listeners can restyle
        // both labels.
        smsLabel = (TextView) findViewById(R.id.lock_button_sms);
        callLabel = (TextView) findViewById(R.id.lock_button_call);
        unblockButton = (Button) findViewById(R.id.unblock_button);
        lockButton = (Button) findViewById(R.id.lock_button);

        headerMenuButton = (Button) findViewById(R.id.home_header_menu_button);
        headerMenuButton.setOnClickListener(new LockBackClickListener(this));

        lockButton.setOnClickListener(new LockEmptyClickListener(this));
        unblockButton.setOnClickListener(new LockUnblockClickListener(this));

        smsLabel.setOnClickListener(new LockSmsClickListener(this));

        callLabel.setOnClickListener(new LockCallClickListener(this));
    }
}
