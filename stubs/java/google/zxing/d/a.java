// Stand-in written for this project for the zxing QR-code capture module (google.zxing.*).
// It is not the real module: there is no camera here.
package google.zxing.d;

/** The module's camera check, under the module's own class name. */
public class a {

    /** System property that, set to "false", makes the camera count as unusable. */
    public static final String CAMERA_USABLE_PROPERTY = "tracker.camera.usable";

    /** Whether the camera can be used: true unless the property above is "false". */
    public static boolean a() {
        return !"false".equals(System.getProperty(CAMERA_USABLE_PROPERTY));
    }
}
