/*
 * Builds the help page from a message chosen by the paymentFailed argument and a button that opens
 * the phone dialer with a fixed number filled in.
 */
package fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.future_ias.R;

/**
 * Help: how to reach the academy; with the argument paymentFailed it speaks of a failed payment.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Missing arguments and a missing key both count as false, so the ordinary help text is
        // the default.
        boolean paymentFailed = getArguments() != null && getArguments().getBoolean("paymentFailed", false);
        TextView message = view.findViewById(R.id.help_message);
        message.setText(paymentFailed ? R.string.help_payment_failed_message : R.string.help_message);
        view.findViewById(R.id.help_call_button).setOnClickListener(v -> {
            // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no
            // call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:5550100000"));
            startActivity(intent);
        });
        return view;
    }
}
