package ru.fenvotro.views.features;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.base.BaseApplicationActivity;

/**
 * Has no screen of its own: asks the camera app for a picture, looks for a QR code in it and
 * returns the code's text to the caller as a Barcode under
 * AuthorizationFragment.QR_CODE_SCANNER_RESULT_EXTRA. A cancelled photo or a
 * picture without a readable code returns RESULT_CANCELED.
 */
public class QrCodeScannerActivity extends BaseApplicationActivity {

    private static final int CAMERA_REQUEST_CODE = 1924;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the camera app is already open.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE) {
            String qrText = null;
            if (resultCode == Activity.RESULT_OK) {
                // Without an output uri the camera app returns only a thumbnail under "data".
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                qrText = decodeQrCode(bitmap);
            }
            if (qrText != null) {
                Barcode barcode = new Barcode();
                barcode.displayValue = qrText;
                Intent result = new Intent();
                result.putExtra(AuthorizationFragment.QR_CODE_SCANNER_RESULT_EXTRA, barcode);
                setResult(Activity.RESULT_OK, result);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        }
    }

    /**
     * Returns the text of the QR code found in the bitmap, or null when there is none.
     */
    private String decodeQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new QRCodeReader().decode(binaryBitmap);
            return result.getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
