/*
 * Routes taps on the course page to one of six actions, chosen by the int fixed at construction.
 * Every branch works on shared state held by the SliderCourseActivity: its course, its dialogs and
 * sheets, its player views and its isFullscreen flag. The buy path either opens the course, shows
 * its pricing plans in a bottom sheet, or starts the purchase. The fullscreen path only handles
 * entering; leaving is handed to the activity's exitFullscreen.
 */
package q2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.CouponCodeDialog;
import com.tornevo.core.activity.RequestDemoDialog;
import com.tornevo.core.activity.MyCourseActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.future_ias.R;

import adapters.PricingPlanAdapter;

/**
 * The course page's taps; the int picks which: 0 request a demo, 1 fullscreen on or off, 2 buy
 * (or view a course already had), 5 OTP submit, 6 OTP cancel, 7 coupon.
 */
public final class SliderCourseClickListener implements View.OnClickListener {

    /**
     * Shared by every listener built for the page; all reads and writes below go through its
     * public fields.
     */
    public final SliderCourseActivity activity;
    /**
     * Set once, so one instance serves one button; values outside 0, 1, 2, 5, 6 and 7 reach the
     * default branch and do nothing.
     */
    public final int action;

    public SliderCourseClickListener(SliderCourseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                new RequestDemoDialog(activity, activity).show();
                break;
            case 1:
                toggleFullscreen();
                break;
            case 2:
                buy();
                break;
            case 5:
                // The OTP dialog is dismissed before onBuyClicked runs, so the buy flow starts
                // with no OTP dialog still open.
                activity.otpDialog.dismiss();
                activity.onBuyClicked();
                break;
            case 6:
                activity.closeOtpDialog();
                break;
            case 7:
                // The payment sheet is closed first so the coupon dialog is not shown over it.
                activity.paymentSheet.dismiss();
                // The tag is the class's simple name, so the fragment manager can find this dialog
                // by that string.
                new CouponCodeDialog().show(activity.getSupportFragmentManager(), CouponCodeDialog.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    /** A course the user has (or a free one) opens; otherwise its plans, or the purchase. */
    private void buy() {
        CourseModel course = activity.course;
        // With no course loaded, the tap is ignored without any message.
        if (course == null) {
            return;
        }
        // Both tests are exact string matches: isPaid "1" or price "0" opens the course, while a
        // price of "0.0" takes the paid branches below.
        if ("1".equals(course.getIsPaid()) || "0".equals(course.getPrice())) {
            Intent intent = new Intent(activity, MyCourseActivity.class);
            intent.putExtra("courseid", course.getId());
            intent.putExtra("testid", course.getTest_series_id());
            // MyCourseActivity gets the course id, test series id and access value under these
            // exact extra keys.
            intent.putExtra("isPurchased", course.getCourseAccess());
            activity.startActivity(intent);
        } else if (course.getPricingPlans() != null && !course.getPricingPlans().isEmpty()) {
            // The plan list is built in code rather than inflated, and each tap builds a new list
            // and adapter.
            RecyclerView plans = new RecyclerView(activity);
            plans.setLayoutManager(new LinearLayoutManager(activity));
            plans.setAdapter(new PricingPlanAdapter(course, activity));
            // Kept on the activity, replacing any earlier sheet reference, so the activity can
            // reach the sheet that is open now.
            activity.priceSheet = new BottomSheetDialog(activity, R.style.SheetDialog);
            activity.priceSheet.setContentView(plans);
            activity.priceSheet.show();
        } else {
            // With no pricing plans, the purchase starts at once with the literal "-1".
            activity.proceedToBuy("-1");
        }
    }

    /** Fullscreen: landscape, no bars, the player filling the screen; exitFullscreen undoes it. */
    private void toggleFullscreen() {
        // A second tap while fullscreen undoes the mode and returns, so the steps below run only
        // when entering.
        if (activity.isFullscreen) {
            activity.exitFullscreen();
            return;
        }
        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_exit));
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // SENSOR_LANDSCAPE lets the sensor pick either landscape direction.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The cast holds only while the player sits in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.playerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        activity.playerView.setLayoutParams(params);
        activity.playerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height was changed in place on the existing params, so requestLayout is needed for
        // it to take effect.
        activity.playerLayout.requestLayout();
        // The flag is set last, after all views are changed, and is what the next tap reads.
        activity.isFullscreen = true;
    }
}
