/*
 * Shows the activity_temp layout with no further behaviour.
 */
package com.valsato.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valsato.app.R;

public class TempActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
    }
}
