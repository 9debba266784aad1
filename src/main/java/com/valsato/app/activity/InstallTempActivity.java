/*
 * Starts installation of the APK whose path arrives in the STRING intent extra, from a window with
 * a fully transparent background, and then finishes straight away.
 */
package com.valsato.app.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.valsato.app.R;
import com.rwz.basemode.util.PackageUtils;

/**
 * 安装软件的透明中间页
 */
public class InstallTempActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_temp);
        Window window = getWindow();
        // A ColorDrawable with color 0 is fully transparent, so this activity does not visibly
        // cover the screen behind it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        String apkPath = getIntent().getStringExtra("STRING");
        PackageUtils.installApk(this,apkPath);
        // Finishing right after handing off the install keeps this activity from staying on the
        // back stack.
        finish();
    }
}
