/*
 * Drives a VideoView from two play buttons and a seek bar. setSource loads a URL and may start it.
 * setPlaying is the single place that starts or pauses playback and sets both button icons. While
 * playback runs, a main-thread Handler polls the position every 500 ms to move the seek bar, and
 * user drags on the bar seek the video. Each new schedule first clears the handler, so at most one
 * polling chain runs. stop clears the source, which sends the next button tap to tourStarter.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.widget.SeekBar;
import android.widget.VideoView;

/**
 * Plays a media point's audio or video in a VideoView, with a seek bar and two play/pause buttons.
 * Without a source, play asks tourStarter to start the tour.
 */
public final class MediaPlayerController implements SeekBar.OnSeekBarChangeListener {

    public TourStarter tourStarter;
    private final VideoView videoView;
    private final SeekBar seekBar;
    private final FloatingActionButton playButton;
    private final FloatingActionButton playButton2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String source;

    public MediaPlayerController(VideoView videoView, SeekBar seekBar,
                                 FloatingActionButton playButton, FloatingActionButton playButton2) {
        this.videoView = videoView;
        this.seekBar = seekBar;
        this.playButton = playButton;
        this.playButton2 = playButton2;
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(v -> togglePlay());
        playButton2.setOnClickListener(v -> togglePlay());
        // The seek bar range becomes the duration in milliseconds, so progress values are playback
        // positions. One update is posted so the bar is correct even when nothing plays.
        videoView.setOnPreparedListener(mp -> {
            seekBar.setMax(mp.getDuration());
            handler.removeCallbacksAndMessages(null);
            handler.post(this::updateProgress);
        });
        // At the end the icons return to play; the bar keeps its last position.
        videoView.setOnCompletionListener(mp -> setPlaying(false));
    }

    public final void setSource(String url, boolean play) {
        source = url;
        // Preparation is asynchronous; the duration reaches the seek bar through the prepared
        // listener.
        videoView.setVideoURI(Uri.parse(url));
        seekBar.setProgress(0);
        setPlaying(play);
    }

    public final void stop() {
        setPlaying(false);
        videoView.stopPlayback();
        // A null source makes togglePlay start the tour instead of playback.
        source = null;
        seekBar.setProgress(0);
    }

    private void togglePlay() {
        // With no source and no tourStarter a tap does nothing.
        if (source == null) {
            if (tourStarter != null) {
                tourStarter.startTour();
            }
            return;
        }
        // Toggles against the VideoView's own playing state rather than a stored flag.
        setPlaying(!videoView.isPlaying());
    }

    private void setPlaying(boolean play) {
        // Cancels any pending updateProgress so repeated calls do not stack polling chains.
        handler.removeCallbacksAndMessages(null);
        if (play) {
            videoView.start();
            handler.post(this::updateProgress);
        } else if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The icon shows the next action: pause while playing, play otherwise.
        int icon = play ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        playButton.setImageResource(icon);
        playButton2.setImageResource(icon);
    }

    private void updateProgress() {
        seekBar.setProgress(videoView.getCurrentPosition());
        if (videoView.isPlaying()) {
            // Rescheduled only while playing, so after a pause the chain ends with one final
            // update.
            handler.postDelayed(this::updateProgress, 500);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Ignores changes made by updateProgress; seeking on those would jump the video back to
        // its own position every tick.
        if (fromUser) {
            videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
