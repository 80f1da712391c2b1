/*
 * Pass-through entry screen that hides the navigation bar, opens SplashActivity and closes itself.
 */
package com.app.compass.navigation.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class SplashDefaultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // Removes this screen from the back stack so Back does not return here.
        finish();
    }

}
