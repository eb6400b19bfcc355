// Stand-in written for this project for the zxing QR-code capture module (google.zxing.*).
// It is not the real module: there is no camera here.
package google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The scan screen. It scans nothing: on creation it finishes at once. When the System property
 * "tracker.scan.result" is set, the result is code 161 with the extra "qr_scan_result" holding
 * that text; otherwise the result is RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    /** Result code of a successful scan. */
    public static final int RESULT_CODE_QR_SCAN = 161;
    /** Extra holding the scanned text. */
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    /** System property giving the text the next scan "reads". */
    public static final String SCAN_RESULT_PROPERTY = "tracker.scan.result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = System.getProperty(SCAN_RESULT_PROPERTY);
        if (text != null) {
            Intent data = new Intent();
            data.putExtra(INTENT_EXTRA_KEY_QR_SCAN, text);
            setResult(RESULT_CODE_QR_SCAN, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
