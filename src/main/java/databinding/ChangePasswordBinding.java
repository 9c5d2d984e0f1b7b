package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One view binding for several layouts; each constructor binds one of them
 * (activity_change_password: the new and confirmed password and the change button).
 */
public class ChangePasswordBinding {

    public View rootView;
    public Button changePassword;
    public TextView resetPassBack;
    public EditText resetPassConfirmPass;
    public ImageView resetPassImage;
    public EditText resetPassNewPass;
    public TextView resetPassTitle;
    public TextView tvHeaderTitleText;

    public ChangePasswordBinding(ConstraintLayout rootView, Button changePassword, TextView resetPassBack,
            EditText resetPassConfirmPass, ImageView resetPassImage, EditText resetPassNewPass, TextView resetPassTitle,
            TextView tvHeaderTitleText) {
        this.rootView = rootView;
        this.changePassword = changePassword;
        this.resetPassBack = resetPassBack;
        this.resetPassConfirmPass = resetPassConfirmPass;
        this.resetPassImage = resetPassImage;
        this.resetPassNewPass = resetPassNewPass;
        this.resetPassTitle = resetPassTitle;
        this.tvHeaderTitleText = tvHeaderTitleText;
    }

    public View getRoot() {
        return rootView;
    }

    /** activity_p_d_f_notes_dynamic: the heading, the category tabs with their pager, the list and the single-category container. */
    public View categorizedList;
    public View fragmentContainer;
    public View heading;
    public View tabLayout;
    public View tabs;
    public Object toolbarLayout;
    public View viewPager;

    public ChangePasswordBinding(android.widget.RelativeLayout rootView, androidx.recyclerview.widget.RecyclerView categorizedList,
            android.widget.FrameLayout fragmentContainer, TextView heading, android.widget.LinearLayout tabLayout,
            com.google.android.material.tabs.TabLayout tabs, toolbar.ToolbarBinding toolbarLayout, androidx.viewpager.widget.ViewPager viewPager) {
        this.rootView = rootView;
        this.categorizedList = categorizedList;
        this.fragmentContainer = fragmentContainer;
        this.heading = heading;
        this.tabLayout = tabLayout;
        this.tabs = tabs;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
    }

    // live_quiz_result: the live quiz's result card (the score, an icon and an overview, and the
    // action that closes it), under each live player's names.
    public android.widget.RelativeLayout resultLayout;
    public ImageView resultIcon;
    public ImageView resultImage;
    public TextView scoreText;
    public TextView overviewText;
    public TextView actionText;
    public TextView resultButton;
    public TextView closeText;

    private ChangePasswordBinding(android.widget.RelativeLayout resultCard) {
        this.rootView = resultCard;
        this.resultLayout = resultCard;
        this.resultIcon = resultCard.findViewById(com.tornevo.future_ias.R.id.result_icon);
        this.resultImage = resultIcon;
        this.scoreText = resultCard.findViewById(com.tornevo.future_ias.R.id.score_text);
        this.overviewText = resultCard.findViewById(com.tornevo.future_ias.R.id.overview_text);
        this.actionText = resultCard.findViewById(com.tornevo.future_ias.R.id.result_action);
        this.resultButton = actionText;
        this.closeText = actionText;
    }

    /** Binds the live quiz's result card (layout live_quiz_result). */
    public static ChangePasswordBinding bind(View resultCard) {
        return new ChangePasswordBinding((android.widget.RelativeLayout) resultCard);
    }
}
