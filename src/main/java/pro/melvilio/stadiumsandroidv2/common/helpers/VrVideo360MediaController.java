/*
 * Holds a seek bar and a floating play button for 360 video. The seek bar listener's callbacks
 * only write debug log lines, so dragging it affects nothing else. No listener is set on the play
 * button here.
 */
package pro.melvilio.stadiumsandroidv2.common.helpers;

import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.widget.SeekBar;

public class VrVideo360MediaController {
    private static final String TAG = "VrVideo360MediaControll";

    private SeekBar _videoSeekBar;
    private FloatingActionButton _playButton;

    private boolean _isOnPlayClick, _isVideoPlayerReady, _isPausePlay;

    public VrVideo360MediaController(SeekBar aVideoSeekBar, FloatingActionButton aPlayButton) {
        _videoSeekBar = aVideoSeekBar;
        _playButton = aPlayButton;
        // Replaces any listener set on this seek bar before; progress changes and the start and
        // end of a touch are only logged.
        aVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "onProgressChanged: PROGRESS REGISTERED");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch: STARTED TRACKING TOUCH");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: STOPPED TRACKING TOUCH");
            }
        });
    }
}
