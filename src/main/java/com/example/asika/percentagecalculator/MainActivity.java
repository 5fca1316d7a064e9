package com.example.asika.percentagecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.percent.calculator.percentage.increase.R;

/**
 * The launcher, and the screen that a notification and the upgrade screen's back arrow open.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Opened by launch, by a notification and by the upgrade screen's back arrow, so it must need
     * no extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // upgradeButton must be in activity_main, or findViewById gives null and this throws.
        findViewById(R.id.upgradeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit intent, so no intent filter is needed; AppTest checks the started
                // class name.
                startActivity(new Intent(MainActivity.this, Update_to_Pro.class));
            }
        });
    }
}
