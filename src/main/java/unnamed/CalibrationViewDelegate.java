/*
 * Host of a CalibrationView, told when its close button is tapped.
 */
package unnamed;

public interface CalibrationViewDelegate {
    void onClose(CalibrationView calibrationView);
}
