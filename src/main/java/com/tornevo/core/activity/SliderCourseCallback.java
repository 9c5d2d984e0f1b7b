/*
 * Fills SliderCourseActivity's screen from the first course in a Retrofit response by writing
 * straight into the activity's public fields. The demo video string picks one of three media
 * paths: a thumbnail image, the YouTube player fragment, or the activity's own player. Price, MRP
 * strike-through, discount, features and button states follow. The buy and free layouts are set in
 * several passes, and later passes override earlier ones, so the order of these steps decides what
 * the user sees. A 401 response starts the session timeout path, and a network failure shows a
 * server error toast.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevo.core.model.SliderCourseResponse;
import com.tornevo.future_ias.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import b3.YouTubeConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import b3.CollectionUtils;
import utils.ImageUtils;
import timber.log.Timber;

/**
 * The activity is fixed at construction, and every result is written into that instance's views
 * and fields.
 */
public class SliderCourseCallback implements Callback<SliderCourseResponse> {
    public final SliderCourseActivity activity;

    public SliderCourseCallback(SliderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SliderCourseResponse> call, Response<SliderCourseResponse> response) {
        // Only a successful code below 300 fills the screen. A 401 goes to the session timeout
        // branch, and any other code leaves the screen unchanged.
        if (response.isSuccessful() && response.code() < 300) {
            // If CollectionUtils.isEmpty reports no data, the activity finishes in the else branch
            // below. Otherwise only the first item is used.
            if (!CollectionUtils.isEmpty(response.body().getData())) {
                // The course is stored on the activity because the click lambdas below read it
                // when they are clicked, not now.
                this.activity.course = response.body().getData().get(0);
                // A null or empty demo video falls back to showing only the thumbnail image.
                if (this.activity.course.getCourseDemoVideo() == null || this.activity.course.getCourseDemoVideo().isEmpty()) {
                    this.activity.webViewLayout.setVisibility(View.GONE);
                    this.activity.playerLayout.setVisibility(View.GONE);
                    this.activity.imageOutlineLayout.setVisibility(View.VISIBLE);
                    // If loading with the activity context throws, the trace is printed and the
                    // same image is loaded again with the application context.
                    try {
                        ImageUtils.load(this.activity, this.activity.thumbnailView, this.activity.course.getCourseThumbnail());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ImageUtils.load(this.activity.getApplicationContext(), this.activity.thumbnailView, this.activity.course.getCourseThumbnail());
                    }
                } else if (this.activity.isYoutubeId(this.activity.course.getCourseDemoVideo())) {
                    this.activity.playerLayout.setVisibility(View.GONE);
                    this.activity.webViewLayout.setVisibility(View.VISIBLE);
                    // The video id is the text after the last "=". For "watch?v=abc" this gives
                    // "abc".
                    String videoId = this.activity.course.getCourseDemoVideo().substring(this.activity.course.getCourseDemoVideo().lastIndexOf("=") + 1);
                    // With no "=", lastIndexOf gives -1, so the substring is the whole string and
                    // the lengths match. The id is then taken after the last "/", so "embed/abc"
                    // becomes "abc".
                    if (videoId.length() == this.activity.course.getCourseDemoVideo().length() || videoId.isEmpty()) {
                        videoId = this.activity.course.getCourseDemoVideo().substring(this.activity.course.getCourseDemoVideo().lastIndexOf("/") + 1);
                    }
                    Log.e("SliderActivity", " " + this.activity.course.toString());
                    // The inner listener class needs an effectively final copy of the id.
                    String finalVideoId = videoId;
                    // The listener is kept on the activity and passed to the fragment's initialize
                    // call below. Its callbacks run once the player is ready.
                    this.activity.youTubePlayerListener = new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                            youTubePlayer.loadVideo(finalVideoId);
                            // The video is paused right after loading, so it waits for the play
                            // button. The playback listener shows the button when playback is
                            // paused or stopped and hides it while playing.
                            youTubePlayer.pause();
                            activity.playVideoButton.setOnClickListener(v -> youTubePlayer.play());
                            youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                                @Override
                                public void onPaused() {
                                    activity.playVideoButton.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onPlaying() {
                                    activity.playVideoButton.setVisibility(View.GONE);
                                }

                                @Override
                                public void onBuffering(boolean b) {

                                }

                                @Override
                                public void onSeekTo(int i) {

                                }

                                @Override
                                public void onStopped() {
                                    activity.playVideoButton.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youtubeInitializationResult) {
                        }
                    };
                    // Initialization finishes later, so the video loads only when
                    // onInitializationSuccess runs.
                    this.activity.youTubePlayerFragment.initialize(YouTubeConfig.API_KEY, activity.youTubePlayerListener);
                } else {
                    this.activity.webViewLayout.setVisibility(View.GONE);
                    this.activity.playerLayout.setVisibility(View.VISIBLE);
                    // Any other non-empty string goes unchanged to the activity's own player.
                    this.activity.initializePlayer(this.activity.course.getCourseDemoVideo());
                }
                this.activity.nameText.setText(this.activity.course.getCourseName());
                CollectionUtils.setHtmlText(this.activity.course.getCourseDescription(), this.activity.descriptionText);
                // Each count line joins the course count, a space and a string resource, for
                // example "12" plus the video label.
                this.activity.videoText.setText(String.format("%s %s", this.activity.course.getVideoCount(), this.activity.getResources().getString(R.string.video)));
                this.activity.pdfText.setText(String.format("%s %s", this.activity.course.getPdfCount(), this.activity.getResources().getString(R.string.course_pdf)));
                this.activity.testText.setText(String.format("%s %s", this.activity.course.getTestCount(), this.activity.getResources().getString(R.string.tests)));
                this.activity.priceText.setText(this.activity.course.getPrice());
                // Study pass mode hides the price block whatever the price is.
                this.activity.priceLayout.setVisibility(this.activity.isStudyPass ? View.GONE : View.VISIBLE);
                // Only a price of exactly "-10" together with isPaid "0" shows the free layout
                // instead of the buy layout.
                if ("-10".equals(this.activity.course.getPrice()) && "0".equals(this.activity.course.getIsPaid())) {
                    this.activity.buyCourseLayout.setVisibility(View.GONE);
                    this.activity.freeLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.buyCourseLayout.setVisibility(View.VISIBLE);
                    this.activity.freeLayout.setVisibility(View.GONE);
                }
                // The MRP is shown only when both values parse as integers, both are positive and
                // MRP is higher. For example, MRP "1000" and price "800" pass, while an equal or
                // zero price hides the MRP views.
                if (this.activity.course.getMrp() != null && !this.activity.course.getMrp().isEmpty() && !this.activity.course.getPrice().isEmpty() && (Integer.parseInt(this.activity.course.getMrp()) > Integer.parseInt(this.activity.course.getPrice())) && Integer.parseInt(this.activity.course.getMrp()) > 0 && Integer.parseInt(this.activity.course.getPrice()) > 0) {
                    if (this.activity.course.getPrice().equals("-3")) {
                        this.activity.buyCourseLayout.setVisibility(View.GONE);
                    } else {
                        this.activity.buyCourseLayout.setVisibility(View.VISIBLE);
                    }
                    this.activity.mrpText.setVisibility(View.VISIBLE);
                    this.activity.rupeeMrpText.setVisibility(View.VISIBLE);
                    this.activity.discountRangeText.setVisibility(View.VISIBLE);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    // The text must be set as SPANNABLE so that getText can be cast to Spannable
                    // and take the span.
                    this.activity.mrpText.setText(this.activity.course.getMrp(), TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) this.activity.mrpText.getText();
                    // The strike covers the whole MRP string, from 0 to its length.
                    spannable.setSpan(strikethroughSpan, 0, this.activity.course.getMrp().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.activity.discountRangeText.setText(CollectionUtils.discountRange(this.activity.course.getMrp(), this.activity.course.getPrice()));
                } else {
                    this.activity.mrpText.setVisibility(View.GONE);
                    this.activity.rupeeMrpText.setVisibility(View.GONE);
                    this.activity.discountRangeText.setVisibility(View.GONE);
                }
                // This re-shows the buy layout whenever the free layout is hidden, which undoes
                // any hiding done in the MRP block.
                if (this.activity.freeLayout.getVisibility() != View.VISIBLE)
                    this.activity.buyCourseLayout.setVisibility(View.VISIBLE);
                this.activity.feature1Text.setText(this.activity.course.getCourseFeature1());
                this.activity.feature2Text.setText(this.activity.course.getCourseFeature2());
                this.activity.feature3Text.setText(this.activity.course.getCourseFeature3());
                this.activity.feature4Text.setText(this.activity.course.getCourseFeature4());
                this.activity.feature5Text.setText(this.activity.course.getCourseFeature5());
                // The installment row appears only when getShowEmiPay returns 1.
                this.activity.installmentLayout.setVisibility(this.activity.course.getShowEmiPay() == 1 ? View.VISIBLE : View.GONE);
                this.activity.installmentLayout.setOnClickListener(view -> {
                    Intent intent = new Intent(this.activity, EmiActivity.class);
                    // The subscription id goes to EmiActivity through CollectionUtils.checkNull
                    // under the "itemId" key.
                    intent.putExtra("itemId", CollectionUtils.checkNull(this.activity.course.getSubscriptionId()));
                    this.activity.startActivity(intent);
                });
                // The PDF, video and test rows are always hidden on this screen, even though their
                // counts were filled above.
                this.activity.pdfLayout.setVisibility(View.GONE);
                this.activity.videoLayout.setVisibility(View.GONE);
                this.activity.testLayout.setVisibility(View.GONE);
                if ("1".equals(this.activity.course.getDemoEnabled())) {
                    this.activity.requestDemoLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.requestDemoLayout.setVisibility(View.GONE);
                }
                // Already paid courses, or a price of "0", relabel the button to "View Course".
                // Study pass mode then hides it again, and this is the last pass that sets buy
                // layout visibility.
                if ("1".equals(this.activity.course.getIsPaid()) || "0".equals(this.activity.course.getPrice())) {
                    this.activity.buyButtonText.setText("View Course");
                    this.activity.buyCourseLayout.setVisibility(this.activity.isStudyPass ? View.GONE : View.VISIBLE);
                }
                this.activity.freeLayout.setOnClickListener(view -> {
                    // Tapping the free layout opens the payment screen with "0".
                    this.activity.openPaymentScreen("0");
                });
            } else {
                this.activity.finish();
            }
        } else if (401 == response.code()) {
            // The session timeout toast uses the activity's self context before the activity
            // handles the timeout.
            Toast.makeText(this.activity.self, this.activity.self.getResources().getString(R.string.session_timeout), Toast.LENGTH_SHORT).show();
            this.activity.handleSessionTimeout();
        }
    }

    @Override
    public void onFailure(Call<SliderCourseResponse> call, Throwable t) {
        // On a network failure no views change. The error is logged and a short server error toast
        // is shown.
        Timber.d("Slider Failure : %s", t.toString());
        Toast.makeText(this.activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
