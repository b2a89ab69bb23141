package unnamed;

import pro.melvilio.indoorssdk.core.INARController;

/**
 * Given to INARController by the map that starts AR.
 */
public interface INARListener {
    void onClose(INARController controller);
}
