/*
 * Shows the counselling offer as a dialog whose whole content is the inflated
 * fragment_counselling_dialog layout; no buttons or data are wired up here.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tornevo.future_ias.R;

/**
 * The counselling offer dialog.
 */
public class CounsellingDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_counselling_dialog, container, false);
    }
}
