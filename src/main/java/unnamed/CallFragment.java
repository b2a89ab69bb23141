/*
 * Base support-library fragment whose three hooks, for message updates, received ICE candidates
 * and received session-description answers, do nothing unless a subclass overrides them.
 */
package unnamed;

import android.support.v4.app.Fragment;

import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INSessionDescription;

public class CallFragment extends Fragment {

    public void onUpdateMessages() {
        // Do nothing.
    }

    public void onIceCandidateReceived(INIceCandidate iceCandidate) {
        // Do nothing.
    }

    public void onAnswerReceived(INSessionDescription sessionDescription) {
        // Do nothing.
    }

}
