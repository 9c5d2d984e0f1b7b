/*
 * Plays a live class in an embedded web player and shows, beside it, either a chat panel or, when
 * a positive live quiz id arrives in the intent, a five-option quiz panel. onCreate reads the
 * intent extras, binds the layout and wires the listeners. For the quiz, it fills three parallel
 * option lists that the quiz callbacks then index. Chat lists and quiz responses come back through
 * the LiveChatListener and LiveQuizListener callbacks, which redraw the panels. The chatStatus
 * field decides whether the stream connects or disconnects and whether pinned admin messages
 * replace the chat list. QuizViewModel holds the quiz id, score, last question id and stored
 * answer across responses. handleQuizResponse must set currentQuestion before onOptionSelected can
 * record an answer.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AccessGuard;
import b3.CollectionUtils;
import utils.DateUtils;
import b3.UserSession;

import com.tornevo.core.Appx;
import com.tornevo.core.model.LiveAdminPinnedModel;
import com.tornevo.core.model.LiveChatModel;
import com.tornevo.core.model.LiveQuizQuestionModel;
import com.tornevo.core.model.LiveQuizResponseModel;
import com.tornevo.core.youtube.YTubePlayerView;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;
import com.facebook.HttpMethod;

import androidx.core.content.ContextCompat;

import d3.LiveViewModel;
import viewmodels.QuizViewModel;
import d3.ChatViewModel;
import d3.StreamViewModel;

import config.AppConfig;

import emptystate.NoDataBinding;

import com.facebook.GraphRequest;
import com.facebook.AccessToken;
import common.ToolbarBinding;

import j1.SpinnerSelectionListener;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import q2.ButtonClickListener;
import q2.DelayedAnswerRunnable;
import q2.ToastUtils;
import q2.DismissListener;
import q2.ItemClickListener;
import ui.RevokePermissionsCallback;
import base.TextResourceBinder;

import adapters.ChatAdapter;

import databinding.ChangePasswordBinding;
import databinding.ChatBinding;
import t2.LivePlayer1Binding;
import databinding.LiveQuizBinding;
import t2.PinnedMessageBinding;
import databinding.WatermarkLayoutBinding;

import timber.log.Timber;

import y2.LiveChatListener;
import y2.LiveQuizListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Receives quiz updates through handleQuizResponse and hideQuizQuestion, and chat data through
 * onChatListReceived and onPinnedMessagesReceived.
 */
public class LivePlayer1Activity extends BaseActivity implements LiveQuizListener, LiveChatListener {

    public ChatAdapter chatAdapter;
    public ChatViewModel chatViewModel;
    /**
     * The "url" extra. It is appended to the embed address and is also the key passed to every
     * stream and quiz view model call.
     */
    public String videoUrl;
    public LivePlayer1Binding viewBinding;
    /**
     * Compared with "2" in loadChatMessages and onPinnedMessagesReceived; any other value connects
     * the stream instead of disconnecting it.
     */
    public String chatStatus = "";
    public int liveQuizId;
    public QuizViewModel quizViewModel;
    public StreamViewModel streamViewModel;
    /**
     * Reset to false for each question shown, so onOptionSelected scores a question at most once.
     */
    public boolean answered;
    /**
     * Index i in this list and in the next two lists refers to option i+1. They are filled only
     * when liveQuizId is positive.
     */
    public List<TextView> optionTexts = new ArrayList<>();
    public List<LinearLayout> optionLayouts = new ArrayList<>();
    public List<ImageView> optionImages = new ArrayList<>();
    public LiveQuizQuestionModel currentQuestion;
    /**
     * Scratch values for the option being filled in the loop of handleQuizResponse.
     */
    public String currentOptionText = "";
    public String currentOptionImage = "";
    public Handler handler = new Handler();
    /**
     * Kept so handleQuizResponse can compare option backgrounds against this exact drawable
     * object.
     */
    public Drawable selectedBackground;
    public String classId;
    public boolean isActive = true;
    /**
     * The list first handed to the chat adapter; updateChatList later swaps the adapter's list for
     * whatever list it receives.
     */
    public List<LiveChatModel> chatList;
    /**
     * Reused across pinned-message callbacks: it is cleared and refilled rather than replaced.
     */
    public List<LiveChatModel> pinnedChatList;
    public static final int DEFAULT_SELECTION = 0;
    public NoDataBinding noDataBinding;
    public ToolbarBinding commentDialogBinding;
    public Dialog commentDialog;
    public LivePlayer1Activity activity;
    public UserSession userInfo;

    // Looks up a view that the layout must contain and fails like generated view binding does.
    private static View requireView(View rootView, int id) {
        View view = AppConfig.findChildViewById(rootView, id);
        if (view == null) {
            // The resource name makes the exception message point at the id the layout lacks.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the app
        // config asks for it.
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        activity = this;
        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        userInfo = new UserSession(this);
        // Stops the screen from sleeping while the class plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; the root is a LinearLayout and is bound both as the root and
        // again later in the binding's argument list.
        View rootView = layoutInflater.inflate(R.layout.activity_live_player_1, null, false);
        // Views fetched directly, without requireView, may be null; only the views that go through
        // requireView are guaranteed.
        LinearLayout bottomLayout = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.bottom_layout);
        ChatBinding chatBinding = ChatBinding.bind(requireView(rootView, R.id.chat));
        EditText commentBox = (EditText) AppConfig.findChildViewById(rootView, R.id.comment_box);
        RelativeLayout linearLayout = (RelativeLayout) requireView(rootView, R.id.linearLayout);
        TextView liveChatText = (TextView) AppConfig.findChildViewById(rootView, R.id.live_chat_text);
        LiveQuizBinding liveQuizBinding = LiveQuizBinding.bind(requireView(rootView, R.id.live_quiz));
        ChangePasswordBinding liveQuizResultBinding = ChangePasswordBinding.bind(requireView(rootView, R.id.live_quiz_result));
        LinearLayout rootLayout = (LinearLayout) rootView;
        ImageView report = (ImageView) requireView(rootView, R.id.report);
        Button send = (Button) AppConfig.findChildViewById(rootView, R.id.send);
        View marginView1 = AppConfig.findChildViewById(rootView, R.id.simple_margin_view_1);
        View marginView2 = AppConfig.findChildViewById(rootView, R.id.simple_margin_view_2);
        TextView titleTv = (TextView) requireView(rootView, R.id.title_tv);
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(requireView(rootView, R.id.toolbar));
        WatermarkLayoutBinding watermarkBinding = WatermarkLayoutBinding.bind(requireView(rootView, R.id.watermark_layout));
        YTubePlayerView youtubePlayerView = (YTubePlayerView) requireView(rootView, R.id.youtube_player_view);
        // The arguments must follow the binding constructor's parameter order, because each slot
        // becomes a named field used below.
        viewBinding = new LivePlayer1Binding(rootLayout, bottomLayout, chatBinding, commentBox, linearLayout,
                liveChatText, liveQuizBinding, liveQuizResultBinding, rootLayout, report, send, marginView1,
                marginView2, titleTv, toolbarBinding, watermarkBinding, youtubePlayerView);
        setContentView(viewBinding.getRoot());

        YTubePlayerView youTubePlayerView = new YTubePlayerView(this);
        youTubePlayerView.setInstanseOfActivity(this);

        setupToolbar((Toolbar) viewBinding.toolbar.primaryView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        }

        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        LiveViewModel liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        streamViewModel = new ViewModelProvider(this).get(StreamViewModel.class);

        chatList = new ArrayList<>();
        pinnedChatList = new ArrayList<>();

        // The comment dialog is built once here and reused. Its dismissal goes through
        // DismissListener, and its text field gets the same input filters as the chat box.
        commentDialog = new Dialog(this);
        commentDialogBinding = ToolbarBinding.inflate(getLayoutInflater());
        commentDialog.setContentView((CardView) commentDialogBinding.root);
        commentDialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the card's own shape visible.
        commentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        classId = intent.getStringExtra("classid");
        chatStatus = intent.getStringExtra("chat_status");
        intent.getStringExtra("courseID");
        intent.getStringExtra("liveCourseID");
        intent.getExtras().getInt("ytFlag");
        // Defaults to 0 when the extra is absent, which keeps the quiz panel off.
        liveQuizId = intent.getIntExtra("live_quiz_id", 0);

        Timber.d("Live Quiz Id : " + liveQuizId + " " + classId + " " + videoUrl);

        viewBinding.titleTv.setText(title);
        viewBinding.chat.commentInput.setFilters(CollectionUtils.getInputFilters());
        ((EditText) commentDialogBinding.primaryView).setFilters(CollectionUtils.getInputFilters());

        viewBinding.youtubePlayerView.loadUrl("https://www.youtube.com/embed/" + videoUrl);

        // Either branch leaves chatStatus as "2" before loadChatMessages runs. For example, an
        // extra of "1" shows the spinner and then forces "2", while "2" hides the spinner.
        if (!chatStatus.equals("2")) {
            List<String> spinnerArray = new ArrayList<>();
            spinnerArray.add("Self Chat");
            spinnerArray.add("All Chat");
            viewBinding.chat.chatSpinner.setItems(spinnerArray);
            viewBinding.chat.chatSpinner.setSelectedIndex(DEFAULT_SELECTION);
            // The first spinner entry is the self chat, which is shown by default
            chatStatus = "2";
            // The listener gets the same item list, so spinner positions match the entries added
            // above.
            viewBinding.chat.chatSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinnerArray));
        } else {
            viewBinding.chat.chatSpinner.setVisibility(View.GONE);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        // Dividers between chat rows use the app's divider drawable.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        viewBinding.chat.chatRecycler.addItemDecoration(itemDecoration);
        viewBinding.chat.chatRecycler.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, chatList);
        viewBinding.chat.chatRecycler.setAdapter(chatAdapter);
        viewBinding.chat.chatRecycler.addItemDecoration(new DividerItemDecoration(Appx.appContext, DividerItemDecoration.VERTICAL));
        // This call must come after the adapter is set, because the "2" branch calls clearChats on
        // it.
        loadChatMessages();

        // One listener class serves several buttons; the integer tells it which one. Send is 0,
        // the dialog opener 1, report 2, the chat action 3, and the result card's close 5.
        viewBinding.chat.sendButton.setOnClickListener(new ButtonClickListener(this, 0));
        commentDialog.setOnDismissListener(new DismissListener(this));
        viewBinding.chat.openDialogButton.setOnClickListener(new ButtonClickListener(this, 1));
        // Light colours are applied after binding and override the layout's own.
        viewBinding.mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ((Toolbar) viewBinding.toolbar.primaryView).setBackgroundColor(getResources().getColor(R.color.white));
        viewBinding.titleTv.setTextColor(getResources().getColor(R.color.black));
        viewBinding.chat.chatTitle.setTextColor(getResources().getColor(R.color.black));
        viewBinding.chat.dividerTop.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        viewBinding.chat.dividerBottom.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        // Replaces the up indicator set right after setupToolbar with the light variant.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow_light);
        viewBinding.youtubePlayerView.setBackgroundColor(getResources().getColor(R.color.dim_white));
        viewBinding.bottomLayout.setBackgroundColor(getResources().getColor(R.color.white));
        viewBinding.chat.commentInput.setBackground(getResources().getDrawable(R.drawable.edittext_background));
        viewBinding.chat.commentInput.setTextColor(getResources().getColor(R.color.black));
        viewBinding.chat.commentInput.setHintTextColor(getResources().getColor(R.color.hint_grey));

        // Quiz mode hides the chat container, shows the quiz layout and starts loading the quiz
        // for this video.
        if (liveQuizId > 0) {
            viewBinding.chat.chatContainer.setVisibility(View.GONE);
            viewBinding.liveQuiz.quizLayout.setVisibility(View.VISIBLE);
            quizViewModel.loadQuiz(this, videoUrl);
            selectedBackground = ContextCompat.getDrawable(Appx.appContext, R.drawable.options_button_selector);

            // Adding options in order 1 to 5 keeps the index-to-option mapping shared by
            // handleQuizResponse, onOptionSelected and markWrongAnswer.
            optionTexts.add(viewBinding.liveQuiz.option1Text);
            optionTexts.add(viewBinding.liveQuiz.option2Text);
            optionTexts.add(viewBinding.liveQuiz.option3Text);
            optionTexts.add(viewBinding.liveQuiz.option4Text);
            optionTexts.add(viewBinding.liveQuiz.option5Text);

            optionLayouts.add(viewBinding.liveQuiz.option1Layout);
            optionLayouts.add(viewBinding.liveQuiz.option2Layout);
            optionLayouts.add(viewBinding.liveQuiz.option3Layout);
            optionLayouts.add(viewBinding.liveQuiz.option4Layout);
            optionLayouts.add(viewBinding.liveQuiz.option5Layout);

            optionImages.add(viewBinding.liveQuiz.option1Image);
            optionImages.add(viewBinding.liveQuiz.option2Image);
            optionImages.add(viewBinding.liveQuiz.option3Image);
            optionImages.add(viewBinding.liveQuiz.option4Image);
            optionImages.add(viewBinding.liveQuiz.option5Image);

            // Listeners get the 1-based option number
            int layoutIndex = 0;
            while (layoutIndex < optionLayouts.size()) {
                int position = layoutIndex + 1;
                // The third argument marks the view kind: 0 for layouts, 1 for images, 2 for
                // texts. Position doubles as the next index, so the loop advances by one.
                optionLayouts.get(layoutIndex).setOnClickListener(new ItemClickListener(this, position, 0));
                layoutIndex = position;
            }

            int imageIndex = 0;
            while (imageIndex < optionImages.size()) {
                int position = imageIndex + 1;
                optionImages.get(imageIndex).setOnClickListener(new ItemClickListener(this, position, 1));
                imageIndex = position;
            }

            int textIndex = 0;
            while (textIndex < optionTexts.size()) {
                int position = textIndex + 1;
                optionTexts.get(textIndex).setOnClickListener(new ItemClickListener(this, position, 2));
                textIndex = position;
            }
        }

        viewBinding.report.setOnClickListener(new ButtonClickListener(this, 2));
        viewBinding.chat.chatActionButton.setOnClickListener(new ButtonClickListener(this, 3));

        // When the guard reports this activity as blocked, it finishes right after all the setup
        // above has run.
        if (AccessGuard.isBlocked(activity)) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow. Loading an empty URL stops the
        // embedded player before the activity finishes.
        if (menuItem.getItemId() == android.R.id.home) {
            viewBinding.youtubePlayerView.loadUrl("");
            finish();
        }
        // The parent handles every menu item, including home after finish.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Reports the pause together with the current user id before the activity pauses.
        streamViewModel.pause(videoUrl, userInfo.getUserId());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart also calls resume, so a normal launch reports resume twice, first from onStart
        // and then from here.
        streamViewModel.resume(videoUrl, userInfo.getUserId());
    }

    @Override
    public void onStart() {
        super.onStart();
        streamViewModel.resume(videoUrl, userInfo.getUserId());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves the live quiz for this video whenever the activity stops being visible.
        quizViewModel.leaveQuiz(videoUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: disconnect the stream, clear its session, then report a final pause with
        // the user id.
        streamViewModel.disconnect(videoUrl);
        streamViewModel.clearSession(videoUrl);
        streamViewModel.pause(videoUrl, userInfo.getUserId());
    }

    @Override
    public void handleQuizResponse(LiveQuizResponseModel quizResponseModel) {
        // Score resets when no quiz is stored yet ("-1") or a different quiz id arrives. Stored
        // "-1" with response "7" gives score 0 and id "7"; a later "7" keeps the score.
        if (quizViewModel.getQuizId().equals("-1") || !quizViewModel.getQuizId().equals(quizResponseModel.getQuiz_id())) {
            quizViewModel.setScore(0);
        }
        quizViewModel.setQuizId(quizResponseModel.getQuiz_id());

        // Status 2 means the quiz has ended: show the result card
        if (quizResponseModel.getStatus().longValue() == 2) {
            viewBinding.chat.chatContainer.setVisibility(View.GONE);
            viewBinding.liveQuiz.quizLayout.setVisibility(View.GONE);
            viewBinding.liveQuizResult.resultLayout.setVisibility(View.VISIBLE);

            // Integer half of the question count. With 5 questions the half is 2, so a score of 2
            // shows the bad result and 3 shows the good one.
            int halfTotalQuestions = (int) (quizResponseModel.getTotal_question() / 2);
            if (quizViewModel.getScore() <= halfTotalQuestions) {
                viewBinding.liveQuizResult.resultImage.setImageResource(R.drawable.ic_quiz_complete_icon);
                viewBinding.liveQuizResult.scoreText.setTextColor(ContextCompat.getColor(Appx.appContext, R.color.red_500));
                TextResourceBinder.setText(Appx.appContext, R.string.bad_score_overview, viewBinding.liveQuizResult.overviewText);
            } else {
                viewBinding.liveQuizResult.resultImage.setImageResource(R.drawable.good_score);
                viewBinding.liveQuizResult.scoreText.setTextColor(ContextCompat.getColor(Appx.appContext, R.color.green_400));
                TextResourceBinder.setText(Appx.appContext, R.string.good_score_overview, viewBinding.liveQuizResult.overviewText);
            }

            // Shown as score over total, for example "3/5".
            String scoreRatio = quizViewModel.getScore() + "/" + quizResponseModel.getTotal_question();
            viewBinding.liveQuizResult.scoreText.setText(scoreRatio);
            viewBinding.liveQuizResult.closeText.setOnClickListener(new ButtonClickListener(this, 5));
            ToastUtils.showMessage(this, R.string.live_quiz_ended, activity, Toast.LENGTH_SHORT);
        } else {
            // Stored in the field because onOptionSelected reads it; the local copy below holds
            // the same object.
            currentQuestion = quizResponseModel.getLivequestion();
            Timber.d(quizResponseModel.toString());

            LiveQuizQuestionModel currentQuestion = quizResponseModel.getLivequestion();
            // With a question present the question panel is filled; otherwise the branch at the
            // end shows the loading status instead.
            if (!CollectionUtils.isEmpty(currentQuestion)) {
                viewBinding.liveQuiz.quizLayout.setVisibility(View.VISIBLE);
                setQuestionVisibility(true);
                Timber.d(currentQuestion.toString());
                // Cleared so a tap on this question can be scored.
                answered = false;
                viewBinding.liveQuiz.questionText.setText(currentQuestion.getQuestion());

                for (int i = 0; i < optionTexts.size(); i++) {
                    optionTexts.get(i).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    optionTexts.get(i).setClickable(true);

                    // This is a reference comparison. Any layout not holding that exact drawable
                    // is reset to the selector and dark blue text, which clears the green and red
                    // marks of an earlier question.
                    if (optionLayouts.get(i).getBackground() != selectedBackground) {
                        optionLayouts.get(i).setBackgroundResource(R.drawable.options_button_selector);
                        optionTexts.get(i).setTextColor(ContextCompat.getColor(activity, R.color.dark_blue));
                    }

                    // Index i reads option i+1 from the question.
                    switch (i) {
                        case 0:
                            currentOptionText = currentQuestion.getOption_1();
                            currentOptionImage = currentQuestion.getOption_image_1();
                            break;
                        case 1:
                            currentOptionText = currentQuestion.getOption_2();
                            currentOptionImage = currentQuestion.getOption_image_2();
                            break;
                        case 2:
                            currentOptionText = currentQuestion.getOption_3();
                            currentOptionImage = currentQuestion.getOption_image_3();
                            break;
                        case 3:
                            currentOptionText = currentQuestion.getOption_4();
                            currentOptionImage = currentQuestion.getOption_image_4();
                            break;
                        case 4:
                            currentOptionText = currentQuestion.getOption_5();
                            currentOptionImage = currentQuestion.getOption_image_5();
                            break;
                    }

                    optionTexts.get(i).setText(currentOptionText);
                    // Option images load with disk caching turned off.
                    Glide.with(getApplicationContext())
                            .load(currentOptionImage)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(optionImages.get(i));

                    // A null or empty image address hides the image view for that option.
                    if (currentOptionImage == null || currentOptionImage.isEmpty()) {
                        optionImages.get(i).setVisibility(View.GONE);
                    } else {
                        optionImages.get(i).setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(currentOptionImage)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(optionImages.get(i));
                    }

                    // An empty option text hides the whole row. For example, a question with four
                    // options leaves the fifth row hidden.
                    if (currentOptionText == null || currentOptionText.isEmpty()) {
                        optionLayouts.get(i).setVisibility(View.GONE);
                    } else {
                        optionLayouts.get(i).setVisibility(View.VISIBLE);
                    }
                }

                if (currentQuestion.getQuestion_image() == null || currentQuestion.getQuestion_image().isEmpty()) {
                    viewBinding.liveQuiz.questionImage.setVisibility(View.GONE);
                } else {
                    viewBinding.liveQuiz.questionImage.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(currentQuestion.getQuestion_image())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewBinding.liveQuiz.questionImage);
                }

                // Preset to the waiting message; it is only made visible when this question was
                // already answered.
                viewBinding.liveQuiz.statusText.setText(
                        getResources().getString(R.string.thanks_for_your_response_please_wait_for_the_next_question)
                );

                // The question was already answered: show the stored answer again
                if (quizViewModel.getLastQuestionId().equals(currentQuestion.getId())) {
                    viewBinding.liveQuiz.statusText.setVisibility(View.VISIBLE);
                    // A positive stored answer is a 1-based option. With answer "3" and stored 1,
                    // row index 2 turns green and row index 0 red.
                    if (quizViewModel.getSelectedAnswer() > 0) {
                        int correctAnswerIndex = Integer.parseInt(currentQuestion.getAnswer());
                        optionLayouts.get(correctAnswerIndex - 1).setBackgroundResource(R.drawable.green_button_normal);
                        if (correctAnswerIndex != quizViewModel.getSelectedAnswer()) {
                            markWrongAnswer(quizViewModel.getSelectedAnswer() - 1);
                        }
                    }
                } else {
                    viewBinding.liveQuiz.statusText.setVisibility(View.GONE);
                }

                viewBinding.liveQuiz.questionContainer.setVisibility(View.VISIBLE);
            } else {
                // Without a question the container hides and the status text shows the loading
                // message.
                viewBinding.liveQuiz.questionContainer.setVisibility(View.GONE);
                viewBinding.liveQuiz.statusText.setVisibility(View.VISIBLE);
                setQuestionVisibility(false);
                viewBinding.liveQuiz.statusText.setText(
                        getResources().getString(R.string.live_quiz_loading)
                );
            }
        }
    }

    /**
     * Acts only for a question whose id differs from the stored last question id. It stores that
     * id and the tapped option, and commit writes them synchronously. With answer "2", tapping 4
     * marks index 1 green and index 3 red. Tapping 2 adds one to the score and posts a runnable
     * with code 2 after 1000 ms.
     */
    public final void onOptionSelected(int optionIndex) {
        if (currentQuestion != null && !quizViewModel.getLastQuestionId().equals(currentQuestion.getId())) {
            quizViewModel.setLastQuestionId(currentQuestion.getId());
            // The stored option is what handleQuizResponse reads back through getSelectedAnswer
            // when the same question arrives again.
            quizViewModel.editor.putInt("LIVE_QUIZ_LAST_SELECTED_ANSWER", optionIndex);
            quizViewModel.editor.commit();
            viewBinding.liveQuiz.statusText.setVisibility(View.VISIBLE);

            // Even when this returns, the id and answer above have already been saved.
            if (answered) return;

            answered = true;
            int correctAnswerIndex = Integer.parseInt(currentQuestion.getAnswer());
            optionLayouts.get(correctAnswerIndex - 1).setBackgroundResource(R.drawable.green_button_normal);

            if (optionIndex != correctAnswerIndex) {
                markWrongAnswer(optionIndex - 1);
            } else {
                quizViewModel.setScore(quizViewModel.getScore() + 1);
                handler.postDelayed(new DelayedAnswerRunnable(this, 2), 1000);
            }
        }
    }

    /**
     * Takes a 0-based row index, one less than the option number.
     */
    public void markWrongAnswer(int optionIndex) {
        optionLayouts.get(optionIndex).setBackgroundResource(R.drawable.red_button_normal);
        // White text stays readable on the red background.
        optionTexts.get(optionIndex).setTextColor(Color.WHITE);
    }

    /**
     * The adapter takes the given list itself. After the list is prepared, the view scrolls to the
     * last row when there are rows.
     */
    public final void updateChatList(List<LiveChatModel> chatList) {
        Timber.d("Comments Size : %s", chatList.size());
        CollectionUtils.prepareList(chatList);
        chatAdapter.comments = chatList;

        if (chatList.size() > 0) {
            viewBinding.chat.chatRecycler.smoothScrollToPosition(chatList.size() - 1);
        }
        chatAdapter.notifyDataSetChanged();
        viewBinding.chat.chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * "2" disconnects the stream and empties the chat view; any other status connects. Both paths
     * then subscribe this activity to the video's stream.
     */
    public void loadChatMessages() {
        if (chatStatus.equals("2")) {
            streamViewModel.disconnect(videoUrl);
            chatAdapter.clearChats();
        } else {
            streamViewModel.connect(this, videoUrl);
        }
        this.streamViewModel.subscribe(this, this.videoUrl);
    }

    /**
     * Toggles the header, question image, option texts and question text. Option layouts and
     * option images keep their own visibility.
     */
    public final void setQuestionVisibility(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;

        viewBinding.liveQuiz.questionHeader.setVisibility(visibility);
        viewBinding.liveQuiz.questionImage.setVisibility(visibility);

        for (int i = 0; i < optionTexts.size(); i++) {
            optionTexts.get(i).setVisibility(visibility);
        }

        viewBinding.liveQuiz.questionText.setVisibility(visibility);
    }

    @Override
    public void hideQuizQuestion() {
        setQuestionVisibility(false);
    }

    @Override
    public void revokeFacebookPermissions() {
        // Without a current access token nothing is sent.
        if (AccessToken.getCurrentAccessToken() == null) return;

        // Sends a Graph API DELETE on the user's permissions in the background; the shared
        // callback handles the reply.
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                RevokePermissionsCallback.INSTANCE
        ).executeAsync();
    }

    @Override
    public void onChatListReceived(List<? extends LiveChatModel> chatList) {
        Timber.d("Live Chat Count - %s", chatList.size());
        // The list is passed through unchanged to updateChatList.
        updateChatList((List<LiveChatModel>) chatList);
    }

    @Override
    public void onPinnedMessagesReceived(List<? extends LiveAdminPinnedModel> pinnedMessages) {
        List<LiveChatModel> pinnedChats = new ArrayList<>();

        // Show the first pinned message in the header
        for (LiveAdminPinnedModel pinnedMessage : pinnedMessages) {
            // Each message not pinned hides the header and the loop moves on. The first pinned
            // message fills the header and stops the loop. Statuses "0","1","1" hide the header,
            // then show the second message. An empty list leaves the header as it was.
            if (!pinnedMessage.getPinstatus().equals("1")) {
                ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).getRoot().setVisibility(View.GONE);
                continue;
            }

            ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).getRoot().setVisibility(View.VISIBLE);
            ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).userName.setText(pinnedMessage.getUserName());
            ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).userComment.setText(pinnedMessage.getUserComment());
            ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).postedAt.setText(DateUtils.formatTime(
                String.valueOf(pinnedMessage.getPostedAt())
            ));

            // Messages with user id "-1" get the highlight background; all others get white.
            if (pinnedMessage.getUserId().equals("-1")) {
                ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).container
                    .setBackgroundColor(getResources().getColor(R.color.live_chat_highlight));
            } else {
                ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).container
                    .setBackgroundColor(getResources().getColor(R.color.white));
            }

            ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).userComment
                .setTextColor(getResources().getColor(R.color.black));
            ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).postedAt
                .setTextColor(getResources().getColor(R.color.black));
            ((PinnedMessageBinding) viewBinding.chat.pinnedMessage).userName
                .setTextColor(getResources().getColor(R.color.green_900));
            break;
        }

        // Unpinned admin messages go into the chat list
        for (LiveAdminPinnedModel pinnedMessage : pinnedMessages) {
            // Messages with user id "-1" and pin status "0" become chat entries with the same
            // user, name, comment and time.
            if (pinnedMessage.getUserId().equals("-1") && pinnedMessage.getPinstatus().equals("0")) {
                pinnedChats.add(new LiveChatModel(
                    pinnedMessage.getUserId(),
                    pinnedMessage.getUserName(),
                    pinnedMessage.getUserComment(),
                    pinnedMessage.getPostedAt()
                ));
            }
        }

        // Only when chatStatus is "2" do these entries replace what the chat list shows.
        if (chatStatus.equals("2")) {
            pinnedChatList.clear();
            pinnedChatList.addAll(pinnedChats);
            updateChatList(pinnedChatList);
        }
    }

    @Override
    public void onBackPressed() {
        // The player is cleared only after the parent has handled the back press.
        super.onBackPressed();
        viewBinding.youtubePlayerView.loadUrl("");
    }
}
