// Stand-in for the code scanner's settings (the scanner library is not known): nothing to set.
package unnamed;

public final class ScannerSettings {
    public static ScannerSettings create() {
        return new ScannerSettings();
    }
}
