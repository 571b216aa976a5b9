/*
 * Shows the text passed in the "HXCODE" extra and a success toast.
 */
package com.dallazo.recyclestore.scan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dallazo.recyclestore.R;

public class ScanResultActivity extends AppCompatActivity {

    private String result;
    private TextView txtResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        result = getIntent().getStringExtra("HXCODE");
        txtResult = findViewById(R.id.txt_result);
        // A missing or empty extra leaves the text view as the layout set it, and no toast is
        // shown.
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this, "识别成功！", Toast.LENGTH_SHORT).show();
            txtResult.setText(result);
        }
    }
}
