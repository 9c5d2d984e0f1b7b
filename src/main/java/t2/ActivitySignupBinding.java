/*
 * Holds the sign-up screen's views as final public fields, filled once by the constructor. It
 * finds no views itself; the caller passes each one in already looked up, and getRoot returns the
 * top view as a plain View.
 */
package t2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of the sign-up screen's layout (activity_signup), bound by SignUpActivity.
 */
public class ActivitySignupBinding {

    /**
     * The top-level layout of the screen, returned by getRoot.
     */
    public final RelativeLayout rootView;
    public final Button signUpButton;
    public final TextView callUsText;
    public final EditText district;
    public final LinearLayout districtLayout;
    public final EditText email;
    public final LinearLayout facebookButtonLayout;
    public final LoginButton facebookSignIn;
    public final LinearLayout googleSignInLayout;
    /**
     * The name is kept as it stands in the layout.
     */
    public final ImageView imageView2;
    public final TextView loginText;
    public final EditText name;
    public final EditText number;
    public final TextView orText;
    /**
     * The password field is a TextInputEditText, unlike the other text fields, which are plain
     * EditText.
     */
    public final TextInputEditText password;
    public final ProgressBar progressBar;
    public final LinearLayout stateLayout;
    /**
     * A plain Android Spinner, unlike the MaterialSpinner used on other screens.
     */
    public final Spinner stateSpinner;
    public final CheckBox tcCheckBox;
    public final TextView termsConditionsText;
    public final TextView textView;
    public final LinearLayout textViewLayout;
    public final TextView headerTitle;
    public final EditText username;
    public final LinearLayout usernameLayout;

    /**
     * The arguments must come in exactly this order, because they are assigned to the fields by
     * position and several share a type.
     */
    public ActivitySignupBinding(RelativeLayout rootView, Button signUpButton, TextView callUsText, EditText district,
            LinearLayout districtLayout, EditText email, LinearLayout facebookButtonLayout, LoginButton facebookSignIn,
            LinearLayout googleSignInLayout, ImageView imageView2, TextView loginText, EditText name, EditText number,
            TextView orText, TextInputEditText password, ProgressBar progressBar, LinearLayout stateLayout,
            Spinner stateSpinner, CheckBox tcCheckBox, TextView termsConditionsText, TextView textView,
            LinearLayout textViewLayout, TextView headerTitle, EditText username, LinearLayout usernameLayout) {
        // Each argument is stored as given; nothing is checked or copied, so a null view stays
        // null.
        this.rootView = rootView;
        this.signUpButton = signUpButton;
        this.callUsText = callUsText;
        this.district = district;
        this.districtLayout = districtLayout;
        this.email = email;
        this.facebookButtonLayout = facebookButtonLayout;
        this.facebookSignIn = facebookSignIn;
        this.googleSignInLayout = googleSignInLayout;
        this.imageView2 = imageView2;
        this.loginText = loginText;
        this.name = name;
        this.number = number;
        this.orText = orText;
        this.password = password;
        this.progressBar = progressBar;
        this.stateLayout = stateLayout;
        this.stateSpinner = stateSpinner;
        this.tcCheckBox = tcCheckBox;
        this.termsConditionsText = termsConditionsText;
        this.textView = textView;
        this.textViewLayout = textViewLayout;
        this.headerTitle = headerTitle;
        this.username = username;
        this.usernameLayout = usernameLayout;
    }

    /**
     * Returned as a plain View even though the field is a RelativeLayout, so callers need a cast
     * to use layout methods.
     */
    public View getRoot() {
        return rootView;
    }
}
