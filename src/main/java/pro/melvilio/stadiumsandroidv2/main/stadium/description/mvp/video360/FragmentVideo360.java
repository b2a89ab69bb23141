/*
 * Plays a 360-degree video in a VrVideoView while the host activity's bottom navigation and app
 * bar are hidden. A static map keyed by video path keeps the last playback position across
 * fragment instances: newInstance seeds it with 0, onCreateView seeks to it on a fresh start, and
 * showStuff writes the current position back when it restores the navigation. Within one instance,
 * onSaveInstanceState and the restore branch of onCreateView carry position, duration and pause
 * state through a Bundle instead. A tap on the video toggles play and pause, and the seek bar
 * follows every frame and seeks when the user drags it.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.video360;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.HashMap;
import java.util.Map;

import pro.melvilio.stadiumsandroidv2.R;

public class FragmentVideo360 extends Fragment {
    private static final String TAG = "FragmentVideo360";

    /**
     * Shared by every instance for the life of the process and keyed by video path; entries are
     * added but never removed, so a path opened again later resumes where it was left.
     */
    private static Map<String, Long> videoState = new HashMap<>();

    private static final String STATE_PROGRESS_TIME = "progressTime";
    private static final String STATE_VIDEO_DURATION = "videoDuration";
    private static final String STATE_IS_PAUSED = "isPaused";

    private ProgressBar progressBar;
    private ImageButton imageButton;
    private VrVideoView videoWidgetView;
    private ImageView pauseImage;
    private ImageView playImage;
    private AppBarLayout appBar;
    private SeekBar seekBar;
    private BottomNavigationViewEx bottomNavigationViewEx;
    /**
     * Mirrors whether playback is paused so onClick knows which way to toggle; onPause forces it
     * to true and onSaveInstanceState stores it.
     */
    private boolean isPaused = false;
    private String patch;
    private Animation fadeOut;

    public static FragmentVideo360 newInstance(String patch) {
        // Seeds 0 only for a path not yet in the map, so reopening a video keeps its stored
        // position; an entry left at 42000 stays 42000 rather than going back to 0.
        if (videoState.get(patch) == null)
            videoState.put(patch, 0L);

        FragmentVideo360 video = new FragmentVideo360();

        Bundle bundle = new Bundle();
        bundle.putString("patch", patch);
        video.setArguments(bundle);

        return video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patch = getArguments().getString("patch", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video, container, false);

        // These two views belong to the host activity, not this layout; hideStuff and showStuff
        // toggle them, so the activity layout must contain both ids.
        bottomNavigationViewEx = getActivity().findViewById(R.id.tabLayout);
        appBar = getActivity().findViewById(R.id.appBarLayout);
        videoWidgetView = view.findViewById(R.id.video_view);
        seekBar = view.findViewById(R.id.seek_bar);
        imageButton = view.findViewById(R.id.ic_close_360);
        progressBar = view.findViewById(R.id.progressBar2);
        pauseImage = view.findViewById(R.id.pauseImage);
        playImage = view.findViewById(R.id.playImage);

        // The listener keeps the play icon visible only while the fade runs and hides it again
        // when the fade ends.
        fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fading); // load animation of fade out
        fadeOut.setAnimationListener(new Animation.AnimationListener() { // set animation listener
            @Override
            public void onAnimationStart(Animation animation) {
                // make visible when animation starts
                playImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // make invisible when animation ends
                playImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Nothing to do in here
            }
        });

        videoWidgetView.setStereoModeButtonEnabled(false);
        videoWidgetView.setInfoButtonEnabled(false);
        videoWidgetView.setFullscreenButtonEnabled(false);

        // After a configuration change the Bundle from onSaveInstanceState wins over the shared
        // map; the long position and duration are narrowed to int for the SeekBar.
        if (savedInstanceState != null) {
            long currentPosition = savedInstanceState.getLong(STATE_PROGRESS_TIME);
            videoWidgetView.seekTo(currentPosition);
            seekBar.setMax((int) savedInstanceState.getLong(STATE_VIDEO_DURATION));
            seekBar.setProgress((int) currentPosition);
            isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
            if (isPaused)
                videoWidgetView.pauseVideo(); // Restore state
        } else {
            // Stays disabled until onLoadSuccess has set its maximum to the real duration.
            seekBar.setEnabled(false);
            // Resumes from the shared map, which relies on newInstance having seeded an entry for
            // this path; a missing entry would unbox null here.
            videoWidgetView.seekTo(videoState.get(patch));
        }

        imageButton.setOnClickListener((View v) -> {
            Log.d(TAG, "onCreateView: ON BACK PRESSSSSSED");
            getActivity().onBackPressed();
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onNewFrame moves the bar from code with fromUser false; without this check every
                // frame would seek the video to its own position.
                if (fromUser)
                    videoWidgetView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch: STARTED TRACKING TOUCH");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: STOPPED TRACKING TOUCH");
                // Shows the spinner while the seek takes effect; the next onNewFrame hides it
                // again.
                turnProgressBarOn();
            }
        });

        videoWidgetView.setEventListener(new VrVideoEventListener() {
            @Override
            public void onLoadSuccess() {
                Log.i(TAG, "Successfully loaded video " + videoWidgetView.getDuration());
                imageButton.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                // With the maximum equal to the duration, the bar's progress and
                // getCurrentPosition share the same scale.
                seekBar.setMax((int) videoWidgetView.getDuration());
                seekBar.setEnabled(true);
                turnProgressBarOff();
            }

            @Override
            public void onLoadError(String errorMessage) {
                Log.e(TAG, "Error loading video: " + errorMessage);
            }

            @Override
            public void onClick() {
                // Acts on the state from before the tap, then flips it at the end.
                if (isPaused) {
                    videoWidgetView.playVideo();
                    pauseImage.setVisibility(View.GONE);
                    playImage.startAnimation(fadeOut); // PLAY ANIMATION
                } else {
                    videoWidgetView.pauseVideo();
                    pauseImage.setVisibility(View.VISIBLE);
                    // If the fade is still running, it is cut short so the play icon does not stay
                    // on screen next to the pause icon.
                    if (playImage.getVisibility() == View.VISIBLE) {
                        playImage.clearAnimation(); // CANCEL ANIMATION
                        playImage.setVisibility(View.GONE);
                    }
                }
                isPaused = !isPaused;
            }

            @Override
            public void onNewFrame() {
                seekBar.setProgress((int) videoWidgetView.getCurrentPosition());
                // A new frame means playback is moving, so any spinner left by a seek is hidden.
                turnProgressBarOff();
            }

            @Override
            public void onCompletion() {
                // Returning to 0 puts the video back at its start once it finishes.
                videoWidgetView.seekTo(0);
            }
        });

        play();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are read back by the restore branch of onCreateView.
        outState.putLong(STATE_PROGRESS_TIME, videoWidgetView.getCurrentPosition());
        outState.putLong(STATE_VIDEO_DURATION, videoWidgetView.getDuration());
        outState.putBoolean(STATE_IS_PAUSED, isPaused);
        Log.d(TAG, "onSaveInstanceState: STATE SAVED");
    }

    @Override
    public void onPause() {
        super.onPause();
        videoWidgetView.pauseRendering();
        // Marked paused so that, after the fragment resumes, the first tap calls playVideo.
        isPaused = true;
        Log.d(TAG, "onPause: ON PAUSED");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every resume and shown again in onStop, so the video fills the screen only
        // while this fragment is in front.
        hideStuff();
        getView().setSystemUiVisibility(View.INVISIBLE);
        videoWidgetView.resumeRendering();
        Log.d(TAG, "onResume: ON RESUME");
    }

    @Override
    public void onStop() {
        super.onStop();
        showStuff();
        Log.d(TAG, "onStop: STOPPED");
    }

    @Override
    public void onDestroy() {
        // Destroy the widget and free memory.
        videoWidgetView.shutdown();
        super.onDestroy();
        // onStop runs before this and normally has made the bottom navigation visible already, so
        // showStuff usually finds nothing GONE and skips saveVideoState.
        showStuff();
        Log.d(TAG, "onDestroy: DESTROYED");
    }

    public void play() {
        // Load the video from the given path unless it is already loaded
        Uri uri = Uri.parse(patch);
        try {
            // A duration of 0 or less means nothing is loaded yet, so repeated calls do not reload
            // the same video.
            if (videoWidgetView.getDuration() <= 0) {
                videoWidgetView.loadVideo(uri, new VrVideoView.Options());
            }
        } catch (Exception e) {
            // Failures from loadVideo are shown to the user instead of propagating.
            Toast.makeText(getActivity(), "Error opening video: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void hideStuff() {
        if (bottomNavigationViewEx.getVisibility() == View.VISIBLE)
            bottomNavigationViewEx.setVisibility(View.GONE);
        if (appBar.getVisibility() == View.VISIBLE)
            appBar.setVisibility(View.GONE);
    }

    private void showStuff() {
        // Saving is tied to the bottom navigation being GONE, so only the first showStuff after
        // hideStuff stores the position; a second call finds it VISIBLE and saves nothing.
        if (bottomNavigationViewEx.getVisibility() == View.GONE) {
            bottomNavigationViewEx.setVisibility(View.VISIBLE);
            saveVideoState();
        }
        if (appBar.getVisibility() == View.GONE)
            appBar.setVisibility(View.VISIBLE);
    }

    private void turnProgressBarOn() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void turnProgressBarOff() {
        progressBar.setVisibility(View.GONE);
    }

    private void saveVideoState() {
        // Stored under the path so a later newInstance with the same path seeks back here.
        videoState.put(patch, videoWidgetView.getCurrentPosition());
    }
}
