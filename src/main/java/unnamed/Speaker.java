package unnamed;

import android.speech.tts.TextToSpeech;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;

/**
 * Speaker
 */
public final class Speaker implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    /**
     * Configuration
     */
    private INCoreConfiguration configuration;

    /**
     * TTS
     */
    private TextToSpeech tts;

    /**
     * Creates a new instance
     *
     * @param configuration INCoreConfiguration
     */
    public Speaker(final INCoreConfiguration configuration) {
        // The engine starts asynchronously. onInit reports the result, and speech before that is
        // not possible.
        this.configuration = configuration;
        this.tts = new TextToSpeech(this.configuration.getApplicationContext(), this);
    }


    /**
     * Both callbacks are empty, so init status and finished utterances are not tracked.
     */
    @Override
    public void onUtteranceCompleted(String utteranceId) {

    }

    @Override
    public void onInit(int status) {

    }

    /**
     * Stops the engine and releases its service binding
     */
    public void shutdown() {
        this.tts.shutdown();
    }


}
