/*
 * Plays the answer video for one instant doubt, shows its question text, chapter and subject, and
 * then reports how long the screen stayed open and how far the video got. onCreate records a start
 * time and builds the view binding by hand. It reads the answer model from the intent extras,
 * builds an ExoPlayer over a progressive source and fills the text views. The fullscreen button
 * and onConfigurationChanged work together to switch orientation and resize the video container.
 * onDestroy turns the timings into whole seconds, sends them through the view model's API when
 * online, and only then releases the player.
 */
package com.tornevo.core.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.tornevo.core.model.InstantDoubtsAnswerModel
import com.tornevo.core.model.InstantDoubtsData
import com.tornevo.future_ias.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.jaredrummler.materialspinner.MaterialSpinner
import d3.InstantDoubtViewTimeCallback
import d3.InstantDoubtsViewModel
import config.AppConfig
import toolbar.ToolbarBinding
import io.github.kexanie.library.MathView
import java.util.Collections
import java.util.concurrent.TimeUnit
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import base.BaseActivity
import b3.CollectionUtils
import t2.ActivityInstantDoubtsAnswerBinding
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import timber.log.Timber
import y2.InstantDoubtsView
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock

/**
 * Acts as an InstantDoubtsView so it can pass itself to the view-time callback, but it leaves
 * every view callback empty.
 */
class InstantDoubtsAnswerActivity : BaseActivity(), InstantDoubtsView {

    private lateinit var binding: ActivityInstantDoubtsAnswerBinding

    private lateinit var fullscreenButton: ImageView
    /**
     * Created in onCreate and released and set to null at the end of onDestroy; onDestroy reads
     * its position before that release.
     */
    private var player: SimpleExoPlayer? = null
    private lateinit var viewModel: InstantDoubtsViewModel
    private lateinit var answerModel: InstantDoubtsAnswerModel
    /**
     * Tracks whether the fullscreen button last asked for landscape; only the button's listener
     * changes it, and onConfigurationChanged never does.
     */
    private var isActive: Boolean = false
    /**
     * Set in onCreate and reset on every spinner selection, so the engage time counts from the
     * later of the two.
     */
    private var startTime: Long = 0
    /**
     * Both are filled only in onDestroy, as decimal strings of whole seconds.
     */
    private lateinit var engageTime: String
    private lateinit var videoTime: String

    /**
     * Reads the orientation now in effect. Landscape hides the action bar, locks to sensor
     * landscape and lets the video container fill the height. Portrait restores the fixed
     * dimension height, shows the bar and locks to portrait. Any other orientation value changes
     * nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                // The !! throws when there is no action bar, and the empty catch swallows that.
                supportActionBar!!.hide()
            } catch (ignored : Exception) {}
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            binding.linearLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.linearLayout.requestLayout()
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Timber.d("setPortrait")
            binding.linearLayout.layoutParams.height = resources.getDimensionPixelSize(R.dimen.potrairtsize2)
            binding.linearLayout.requestLayout()
            supportActionBar!!.show()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, but only when
        // the app config asks for it.
        if (AppConfig.secureScreen) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Keeps the display awake while the video plays.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val view: View = layoutInflater.inflate(R.layout.activity_instant_doubts_answer, null, false)
        // Fails the same way a generated view binding does when a child view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup that returns null throws at once with the resource name, so a layout missing
        // any of these views fails here and not later.
        val chapter = AppConfig.findChildViewById(view, R.id.chapter) as TextView? ?: missingView(R.id.chapter)
        val linearLayout = AppConfig.findChildViewById(view, R.id.linearLayout) as LinearLayout? ?: missingView(R.id.linearLayout)
        val spinner = AppConfig.findChildViewById(view, R.id.spinner) as MaterialSpinner? ?: missingView(R.id.spinner)
        val subject = AppConfig.findChildViewById(view, R.id.subject) as TextView? ?: missingView(R.id.subject)
        val title = AppConfig.findChildViewById(view, R.id.title) as MathView? ?: missingView(R.id.title)
        val toolbarView = AppConfig.findChildViewById<View>(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val videoView = AppConfig.findChildViewById(view, R.id.video_view) as PlayerView? ?: missingView(R.id.video_view)
        binding = ActivityInstantDoubtsAnswerBinding(view as LinearLayout, chapter, linearLayout, spinner, subject, title, toolbarBinding, videoView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar as Toolbar?)
        if (supportActionBar != null) {
            supportActionBar!!.title = ""
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_icons8_go_back)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        } else Timber.d("TOOLBAR NULL")

        viewModel = ViewModelProvider(this).get(InstantDoubtsViewModel::class.java)

        // Throws if the intent carries no extras or no "answer" extra, because the cast target is
        // non-null.
        answerModel = intent.extras!!.get("answer") as InstantDoubtsAnswerModel
        // Joins the prefix and file name with no separator; for example, "videos/" and "a1.mp4"
        // give "videos/a1.mp4".
        val url : String= answerModel.videoUrlPrefix + answerModel.answerVideo
        Timber.d("initializePlayer : %s", url)
        if (player != null) {
            player?.release()
        }

        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        val trackSelector = DefaultTrackSelector(this)
        // Passing true trims the allocator's memory whenever the load control resets.
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        // 60s min / 120s max buffer, 2.5s to start playback, 5s after a rebuffer
        val loadControl = DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(60000, 120000, 2500, 5000).build()

        player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this), trackSelector, DefaultMediaSourceFactory(this, DefaultExtractorsFactory()), loadControl,
            bandwidthMeter, AnalyticsCollector(Clock.DEFAULT)).build()

        binding.videoView.player = player
        val uri = Uri.parse(url)
        // Passes "example_academy" as the user agent for HTTP requests and attaches no transfer
        // listener.
        val dataSourceFactory = DefaultDataSourceFactory(this, "example_academy", null)
        val extractorsFactory = DefaultExtractorsFactory()
        // The lambda builds a fresh extractor adapter for each extraction the source starts.
        val extractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(extractorsFactory) }
        val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
        val mediaItem = MediaItem.fromUri(uri)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory).setDrmSessionManagerProvider(drmSessionManagerProvider)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem)

        // Because of this, playback starts on its own once prepare has buffered the 2.5 s start
        // threshold.
        player!!.playWhenReady = true
        // With resetPosition set to false, the player keeps its current position, which is zero on
        // a new player.
        player!!.setMediaSource(mediaSource, false)

        player!!.prepare()

        binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        // Choosing a course only restarts the engage timer and plays no other part in this screen.
        val classList = CollectionUtils.getCourseNames()
        binding.spinner.setItems(classList)
        binding.spinner.setOnItemSelectedListener { _, position, _, _ ->
            startTime = System.currentTimeMillis()
        }

        // The !! requires exo_fullscreen_icon to exist in the player view's controller layout.
        fullscreenButton = binding.videoView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        // The listener only requests an orientation; the container resizing happens in
        // onConfigurationChanged.
        fullscreenButton.setOnClickListener {
            if (isActive) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isActive = false
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                isActive = true
            }
        }

        binding.title.setText(answerModel.ocrText)
        binding.chapter.setText(answerModel.chapter)
        binding.subject.setText(answerModel.subject)
    }

    /**
     * Example: the screen opens at 10,000 ms and is destroyed at 75,500 ms with the video at
     * 42,900 ms. toSeconds truncates both values, which gives an engage time of "65" and a video
     * time of "42".
     */
    override fun onDestroy() {
        super.onDestroy()
        val endTime = System.currentTimeMillis()
        engageTime =
            TimeUnit.MILLISECONDS.toSeconds(endTime - startTime).toString()
        videoTime =
            TimeUnit.MILLISECONDS.toSeconds(player!!.currentPosition).toString()
        val viewId: String = answerModel.viewId

        // When offline, nothing is sent and the view model gets error code 1001 instead.
        if (viewModel.isOnline())
            viewModel.api.saveInstantDoubtViewTime(viewId, engageTime, videoTime).enqueue( InstantDoubtViewTimeCallback(viewModel, this ))
        else
            viewModel.handleError(this, 1001)
        // Releasing the player must come after the position is read above, since player is set to
        // null here.
        if (player != null) {
            player?.release()
            player = null
        }
    }

    /**
     * The home arrow finishes the activity, and the item is still handed to the superclass
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This screen only sends view time, so incoming doubt data, results and answers are ignored.
     */
    override fun onDoubtDataReceived(data: InstantDoubtsData) {
        // no implementation needed
    }

    override fun onDoubtResult(isSuccessMark: Boolean, viewId: String, engageTime: String) {
        // no implementation needed
    }

    override fun onAnswerReceived(data: InstantDoubtsAnswerModel) {
        // no implementation needed
    }

    companion object {
        const val defaultFlag = 0
    }
}
