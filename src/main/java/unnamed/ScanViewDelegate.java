/*
 * Callbacks from ScanView, for closing and for sending its beacon and device lists.
 */
package unnamed;

import java.util.ArrayList;

public interface ScanViewDelegate {
    void onClose(ScanView scanView);

    void onScanResults(
            ScanView scanView, ArrayList arrayList, ArrayList arrayList2);
}
