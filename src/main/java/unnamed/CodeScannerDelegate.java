/*
 * Host of a CodeScannerView, given onClose with the view being closed.
 */
package unnamed;

public interface CodeScannerDelegate {
    void onClose(CodeScannerView codeScannerView);
}
