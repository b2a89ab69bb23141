// Stand-in for the camera code scanner view: no camera; the text typed in its field is handed on
// as the scanned code when its Scan button is pressed.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

public class CodeScannerView extends FrameLayout {
    /**
     * Gets the scanned text.
     */
    public INCompletionBlock resultCallback;
    public final EditText codeField;
    private boolean scanning;

    public CodeScannerView(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFF202020);
        codeField = new EditText(context);
        codeField.setTextColor(0xFFFFFFFF);
        codeField.setHint("code");
        Button scan = new Button(context);
        scan.setText("Scan");
        scan.setOnClickListener(v -> onScanned(codeField.getText().toString()));
        panel.addView(codeField);
        panel.addView(scan);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void startScanning(ScannerSettings settings) {
        scanning = true;
    }

    public void stopScanning() {
        scanning = false;
    }

    private void onScanned(String text) {
        if (scanning && resultCallback != null) {
            scanning = false;
            resultCallback.onComplete(text);
        }
    }
}
