/*
 * Tests the QR scan button on the login screen through the scanner activity and a faked camera. A
 * picture holding an encoded address opens that address in the in-app web view. A blank picture or
 * a cancelled camera shows the scan's fail dialog and starts nothing. scan runs the round trip in
 * order: tap, catch the scanner request, build the scanner, answer its image-capture request, then
 * pass the scanner's own result back to the start activity. qrCode draws a ZXing bit matrix into
 * the picture, and assertFailDialog closes each dialog so the next scan starts with none shown.
 */
package ru.fenvotro.views.authorization;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.features.QrCodeScannerActivity;
import ru.fenvotro.views.features.WebViewActivity;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrCodeScanTest extends AppTest {

    /**
     * The address encoded into the test picture and expected back as the web view's last loaded
     * URL.
     */
    private static final String URL = "https://example.org/concert";

    /** J13: the camera's picture holds a QR code; its address opens in the in-app web view. */
    @Test
    public void scannedCodeOpensWebPage() throws Exception {
        StartActivity start = openLoginScreen();
        scan(start, Activity.RESULT_OK, qrCode(URL));

        Intent intent = waitForStarted(start, WebViewActivity.class);
        // The scan only asks for WebViewActivity to start; building it from the caught intent with
        // setup runs its lifecycle so the page load can be checked.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** A picture without a code, or a cancelled camera, shows the scan's fail dialog. */
    @Test
    public void failedScanShowsFailDialog() throws Exception {
        StartActivity start = openLoginScreen();
        // An all-white 200 by 200 bitmap holds no code for the scanner to find.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scan(start, Activity.RESULT_OK, blank);
        assertFailDialog(start);

        // A null picture sends back no data intent, as a camera that was cancelled would.
        scan(start, Activity.RESULT_CANCELED, null);
        assertFailDialog(start);
    }

    private StartActivity openLoginScreen() {
        // The user allows the camera.
        allow(Manifest.permission.CAMERA);
        return openLogin();
    }

    /** Taps the scan button; the camera answers the scanner with the picture, the scanner the login screen. */
    private void scan(StartActivity start, int cameraResult, Bitmap picture) {
        start.findViewById(R.id.qr_code_scan).performClick();
        waitFor(() -> true);
        // The request is taken as one started for a result, so its intent can be handed to
        // receiveResult later, which matches the answer to that request.
        ShadowActivity.IntentForResult scannerIntent = shadowOf(start).getNextStartedActivityForResult();
        // waitForStarted must report the same intent, confirming the request goes to the scanner.
        assertEquals(scannerIntent.intent, waitForStarted(start, QrCodeScannerActivity.class));

        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class, scannerIntent.intent)
                .setup().get();
        // Setting up the scanner makes it ask the camera at once, and that request must be
        // ACTION_IMAGE_CAPTURE.
        Intent camera = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture goes under the "data" extra, the key where ACTION_IMAGE_CAPTURE returns a
        // small bitmap.
        shadowOf(scanner).receiveResult(camera, cameraResult,
                picture == null ? null : new Intent().putExtra("data", picture));

        // The result code and intent the scanner set are forwarded unchanged, so the start
        // activity decides success or failure from the scanner's own answer.
        shadowOf(start).receiveResult(scannerIntent.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        waitFor(() -> true);
    }

    private static void assertFailDialog(StartActivity start) {
        DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("error_operation");
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView())
                .contains(start.getString(R.string.qr_code_scanner_fail_result)));
        assertNull(shadowOf(start).getNextStartedActivity());
        dialog.dismiss();
        // DialogFragment.dismiss commits asynchronously, so the test waits until the tag is gone
        // before the next scan can look for a new dialog.
        waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("error_operation") == null);
    }

    private static Bitmap qrCode(String text) throws Exception {
        // The matrix is 200 by 200, with true marking a dark module; each cell becomes one black
        // or white pixel, so the bitmap size must equal the size asked of the encoder.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
