package q2;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The state picker's items; the first is the "State" placeholder, which cannot be picked.
 */
public class StateSpinnerAdapter extends ArrayAdapter<String> {

    public StateSpinnerAdapter(Context context, Activity activity, int resource, List<String> states) {
        super(context, resource, states);
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
