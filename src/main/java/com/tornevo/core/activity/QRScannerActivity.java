/*
 * Scans QR codes with the camera and sends each newly read code to the server for checking.
 * Scanning starts at once if camera permission is held, or after the user grants it through the
 * permission callback. The shared callback forwards a code only when it differs from the last one
 * read. Each forwarded code goes to the view model's verifyQrCode call, and CodeCheckCallback
 * handles the reply with this activity as its listener. The scanner view is paused and resumed
 * with the activity lifecycle, and also by the View-taking pause, resume and triggerScan methods.
 */
package com.tornevo.core.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import androidx.core.app.ActivityCompat;

import com.tornevo.future_ias.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.core.content.ContextCompat;

import d3.CodeCheckCallback;
import d3.SplashViewModel;

import config.AppConfig;

import java.util.List;

import base.BaseActivity;

import com.google.zxing.ResultPoint;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import timber.log.Timber;

import y2.QrCodeListener;

public class QRScannerActivity extends BaseActivity implements QrCodeListener {

    public SplashViewModel viewModel;
    public DecoratedBarcodeView barcodeScanner;
    /**
     * Holds the last forwarded code so consecutive reads of the same code are sent once.
     */
    public String lastCode;
    public FrameLayout fragmentContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_scanner);
        if (AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(findViewById(R.id.maintoolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Log.e("TOOLBAR", "NULL");
        }

        this.fragmentContainer = findViewById(R.id.fragment_container);
        // The fragment container starts hidden so only the scanner view shows.
        this.fragmentContainer.setVisibility(View.GONE);

        this.viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        this.barcodeScanner = findViewById(R.id.bar_code_scanner_view);
        this.barcodeScanner.setVisibility(View.VISIBLE);

        this.lastCode = "";
        // 10001 is the request code matched in onRequestPermissionsResult to restart scanning
        // after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10001);
        else
            startScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10001) {
            // grantResults is empty when the permission request is interrupted, so the length
            // check comes before indexing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning();
            } else {
                Toast.makeText(this, getString(R.string.camera_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }


    public final void startScanning() {
        // Scanner settings are taken from the launching intent before decoding begins.
        this.barcodeScanner.initializeFromIntent(getIntent());
        // Keep decoding after each result instead of stopping at the first one
        this.barcodeScanner.decodeContinuous(this.callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeScanner.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeScanner.pause();
    }

    public void pause(View view) {
        barcodeScanner.pause();
    }

    public void resume(View view) {
        barcodeScanner.resume();
    }

    public void triggerScan(View view) {
        // Decode a single result only
        barcodeScanner.decodeSingle(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; the activity's default handling runs only if the
        // scanner does not consume it.
        return barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    public BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            String text = result.getText();
            // Only a change against the last code passes; reads A, A, B, A send three requests, A,
            // B and A.
            if (text != null && !text.equals(lastCode)) {
                lastCode = result.getText();
                barcodeScanner.setStatusText(lastCode);
                SplashViewModel model = viewModel;
                String code = result.getText();
                Timber.d("code : " + code);
                // The check is asynchronous and the callback does not wait for it, so scanning
                // continues while the reply is pending.
                model.api.verifyQrCode(model.userSession.getUserId(), code)
                        .enqueue(new CodeCheckCallback(model, code, QRScannerActivity.this, QRScannerActivity.this));
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the whole activity closes instead of only popping that
        // entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void showMessageAndFinish(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Closes the scanner right after the toast.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the system back key.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
