/*
 * A launch screen whose onCreate opens MainActivity right away and finishes itself, so it never
 * stays on screen. It also handles the result of permission request code 1: it opens MainActivity
 * only if the first requested permission was granted, and otherwise shows a "Permission denied"
 * toast and stays put.
 */
package com.branenex.video.download;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

public class SplashScreen extends AppCompatActivity {

    private static final String TAG = SplashScreen.class.getSimpleName();


    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Log.e(TAG, "onCreate: Called");
        openMainActivity();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMainActivity();
                } else {
                    Toast.makeText(SplashScreen.this, "Permission denied ", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

}
