/*
 * Runs Android speech recognition and matches what was heard against the names of the owners of a
 * building's rooms. startVoiceSearch stores the building and two callbacks, then on the main
 * looper creates the recognizer once, binds it to this listener and starts free-form listening.
 * Loudness updates go to the verification block as they arrive. Final results give the result
 * block the list of owners whose name appears in any recognized phrase, and an error gives it
 * null. Each call replaces the stored building and blocks, so events from the shared recognizer
 * reach the latest caller.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Locale;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INObjectService;
import pro.melvilio.indoorssdk.services.INReachability;

/**
 * Voice search of a building: the speech level goes to the verification block (a Float), and the
 * owners of the building's rooms whose name was spoken go to the result block.
 */
public final class SpeechSearcher implements RecognitionListener {

    private final INCoreConfiguration config;
    private final INAuthService authService;
    private final INObjectService ownerService;
    private final INReachability reachability;
    private INBuilding building;
    private INCompletionBlock verificationBlock;
    private INCompletionBlock resultBlock;
    private SpeechRecognizer recognizer;

    public SpeechSearcher(INCoreConfiguration config, INAuthService authService,
                          INObjectService ownerService, INReachability reachability) {
        this.config = config;
        this.authService = authService;
        this.ownerService = ownerService;
        this.reachability = reachability;
    }

    public final void startVoiceSearch(INBuilding building, INCompletionBlock verificationBlock,
                                       INCompletionBlock resultBlock) {
        this.building = building;
        this.verificationBlock = verificationBlock;
        this.resultBlock = resultBlock;
        // The recognizer must be made and started on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The recognizer is kept and reused by later searches, with this object staying its
            // listener.
            if (recognizer == null) {
                recognizer = SpeechRecognizer.createSpeechRecognizer(config.getApplicationContext());
                recognizer.setRecognitionListener(this);
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            recognizer.startListening(intent);
        });
    }

    @Override public void onRmsChanged(float rmsdB) {
        // The float is boxed to a Float and passed unchanged, once per loudness update.
        if (verificationBlock != null) verificationBlock.onComplete(rmsdB);
    }

    @Override public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        ArrayList<INOwner> owners = new ArrayList<>();
        // Missing phrases, building or floors still produce an empty list rather than null, which
        // keeps "no match" apart from the null that onError sends.
        if (texts != null && building != null && building.Floors != null) {
            for (INFloor floor : building.Floors) {
                if (floor.Rooms == null) continue;
                for (INRoom room : floor.Rooms) {
                    INOwner owner = room.Owner;
                    // contains compares with equals, so an owner of several rooms is added only
                    // once.
                    if (owner == null || owner.Name == null || owners.contains(owner)) continue;
                    String name = owner.Name.toLowerCase(Locale.getDefault());
                    for (String text : texts) {
                        // The match is a case-insensitive substring test in the default locale.
                        // For example, the name "Cafe" matches the phrase "where is the cafe".
                        if (text.toLowerCase(Locale.getDefault()).contains(name)) {
                            owners.add(owner);
                            // The first matching phrase is enough, so the remaining phrases are
                            // skipped for this owner.
                            break;
                        }
                    }
                }
            }
        }
        if (resultBlock != null) resultBlock.onComplete(owners);
    }

    @Override public void onError(int error) {
        // Every error code is reported the same way, as null.
        if (resultBlock != null) resultBlock.onComplete(null);
    }

    @Override public void onReadyForSpeech(Bundle params) {}

    @Override public void onBeginningOfSpeech() {}

    @Override public void onBufferReceived(byte[] buffer) {}

    @Override public void onEndOfSpeech() {}

    @Override public void onPartialResults(Bundle partialResults) {}

    @Override public void onEvent(int eventType, Bundle params) {}
}
