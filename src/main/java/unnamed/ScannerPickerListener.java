package unnamed;

import java.util.ArrayList;

public interface ScannerPickerListener {
    void onClose(ScannerPicker scannerPicker);

    /**
     * Arguments are the picker, then its beacon list, then its device list.
     */
    void onScanResults(
            ScannerPicker scannerPicker, ArrayList arrayList, ArrayList arrayList2);
}
