/*
 * Empties the given search field when the clear control is clicked; the search field is the only
 * state this listener holds.
 */
package app.browse;

import android.view.View;
import android.widget.EditText;

public class ClearTextClickListener implements View.OnClickListener {
    public final EditText searchField;

    public ClearTextClickListener(HomeFragment fragment, EditText searchField) {
        this.searchField = searchField;
    }

    @Override
    public void onClick(View v) {
        searchField.setText("");
    }
}
