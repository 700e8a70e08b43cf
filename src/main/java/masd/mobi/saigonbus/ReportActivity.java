/*
 * Sets up the report screen by binding a search input, result list, clear button and two header
 * buttons. The menu button goes back and the clear button empties the input. ReportSearchWatcher
 * shows the clear button once text is typed, and the right header button's listener does nothing.
 */
package masd.mobi.saigonbus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

public class ReportActivity extends Activity {
    /**
     * searchInput and clearButton are package-visible so ReportClearClickListener and
     * ReportSearchWatcher can reach them.
     */
    EditText searchInput;
    private Button menuButton;
    private Button rightButton;
    Button clearButton;
    private ListView resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        searchInput = (EditText) findViewById(R.id.status_search_input);
        resultList = (ListView) findViewById(R.id.status_listview);
        clearButton = (Button) findViewById(R.id.cleartext_button);
        rightButton = (Button) findViewById(R.id.home_header_button_right);
        menuButton = (Button) findViewById(R.id.home_header_menu_button);

        menuButton.setOnClickListener(new ReportBackClickListener(this));
        rightButton.setOnClickListener(new ReportRightClickListener(this));
        clearButton.setOnClickListener(new ReportClearClickListener(this));
        searchInput.addTextChangedListener(new ReportSearchWatcher(this));
    }
}
