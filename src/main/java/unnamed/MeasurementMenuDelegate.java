package unnamed;

/**
 * Host of MeasurementMenu; one call per menu entry.
 */
public interface MeasurementMenuDelegate {
    void onCreateCellClick();

    void onDeleteCellClick();

    void onSyncCellsClick();

    void onScanClick();

    void onCalibrateClick();

    void onCancelClick();
}
