/*
 * Shows the locked view of a live class with a free-time countdown, class and course details, and
 * a buy layout. onCreateView reads the remaining free seconds, class id and two serialized models
 * from the arguments, fills the progress bar and texts, and wires the buy layout to
 * BuyCourseClickListener. The seconds and class id are static fields, and postTimeRemaining sends
 * them to the server whenever the fragment pauses or stops. As a PaymentResultListener it shows a
 * toast on a successful payment.
 */
package com.tornevo.core.fragment;

import a3.RetrofitClient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevo.core.model.ModelAllCourseData;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.model.ModelPostTimeRemainingLiveClassResponse;
import com.tornevo.future_ias.R;
import com.razorpay.PaymentResultListener;

import b3.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BuyCourseClickListener;
import base.BaseFragment;

import timber.log.Timber;

public class FragmentLiveClassYoutubeUnpaid extends BaseFragment implements PaymentResultListener {

    /**
     * Static, so every instance shares these; creating a second fragment overwrites the values the
     * first one will post.
     */
    public static int remainingSeconds, classId;
    public UserSession userPrefs;

    public View rootView;
    public TextView timeLeftText;
    public ModelAllCourseData courseData;


    /**
     * Sends user id, class id and remaining seconds; both the response and any failure are
     * ignored.
     */
    public final void postTimeRemaining()
    {
        Call<ModelPostTimeRemainingLiveClassResponse> call = RetrofitClient.getInstance().getApi().postTimeRemaining(userPrefs.getUserId(), classId, remainingSeconds);
        call.enqueue(new Callback<ModelPostTimeRemainingLiveClassResponse>() {
            @Override
            public void onResponse(Call<ModelPostTimeRemainingLiveClassResponse> call, Response<ModelPostTimeRemainingLiveClassResponse> response) {}

            @Override
            public void onFailure(Call<ModelPostTimeRemainingLiveClassResponse> call, Throwable t) {}
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_class_youtube_unpaid, container, false);

        ImageView imageView = rootView.findViewById(R.id.cover_image);

        // Built before the arguments are read, because postTimeRemaining needs it for the user id.
        userPrefs = new UserSession(this.getContext());

        getArguments().getString("link");

        // getInt returns 0 for a missing key, so a missing time shows 0:00 and posts zero.
        remainingSeconds = getArguments().getInt("time");
        classId = getArguments().getInt("classId");

        Timber.d("Time :" +remainingSeconds );



        ModelAllCourseData allCourseData = (ModelAllCourseData) getArguments().getSerializable("modelAllCourseData");
        ModelLiveClassesData liveClassesData = (ModelLiveClassesData) getArguments().getSerializable("modelLiveClassesData");
        // Without both models the progress bar and texts keep their layout defaults, but the buy
        // layout is still wired.
        if(allCourseData != null && liveClassesData != null)
        {
            ProgressBar progressBar = rootView.findViewById(R.id.progressbar_live_video_play_unpaid);
            // The divisor is 60*5 = 300, the 5 free minutes in seconds. Under integer division,
            // remainingSeconds must reach 3 before the progress shows 1.
            progressBar.setProgress(remainingSeconds * 100 / (60 * 5));

            timeLeftText = rootView.findViewById(R.id.text_view_live_video_unpaid_time_left);

            TextView textViewTitle = rootView.findViewById(R.id.text_view_live_video_unpaid_video_title);
            TextView textViewCourse = rootView.findViewById(R.id.text_view_live_video_unpaid_course_name);
            TextView textViewFeature1 = rootView.findViewById(R.id.text_view_live_video_unpaid_course_feature_1);
            TextView textViewFeature2 = rootView.findViewById(R.id.text_view_live_video_unpaid_course_feature_2);
            TextView textViewFeature3 = rootView.findViewById(R.id.text_view_live_video_unpaid_course_feature_3);
            TextView textViewFeature4 = rootView.findViewById(R.id.text_view_live_video_unpaid_course_feature_4);
            TextView textViewFeature5 = rootView.findViewById(R.id.text_view_live_video_unpaid_course_feature_5);

            // Example: 125 seconds gives minutes 2 and seconds 5, which the padding turns into
            // "2:05".
            int minutes = remainingSeconds / 60;
            int seconds = remainingSeconds % 60;
            String secondsString = "" + seconds;
            if(seconds < 10)
                secondsString = "0" + seconds;

            if(timeLeftText != null)
                timeLeftText.setText(getActivity().getResources().getString(R.string.free_) + " " + minutes + ":" + secondsString + " " + getActivity().getResources().getString(R.string.min_left));

            textViewTitle.setText(liveClassesData.getTitle() + " | "  + liveClassesData.getExam());
            textViewCourse.setText(allCourseData.getCourse_name());
            textViewFeature1.setText(allCourseData.getCourse_feature_1());
            textViewFeature2.setText(allCourseData.getCourse_feature_2());
            textViewFeature3.setText(allCourseData.getCourse_feature_3());
            textViewFeature4.setText(allCourseData.getCourse_feature_4());
            textViewFeature5.setText(allCourseData.getCourse_feature_5());
        }

        // May be null when the argument is absent.
        courseData = allCourseData;


        LinearLayout linearLayout = rootView.findViewById(R.id.buy_course_youtube_unpaid);
        // The listener is given this fragment.
        linearLayout.setOnClickListener(new BuyCourseClickListener(this));


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on pause and again on stop; nothing in this class changes remainingSeconds, so
        // both calls normally send the same value.
        postTimeRemaining();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Only a toast is shown; the payment id is not used.
        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.payment_successful), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentError(int code, String response) {
    }
    @Override
    public void onStop() {
        super.onStop();
        postTimeRemaining();
    }
}
