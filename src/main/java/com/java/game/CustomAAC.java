/*
 * An activity with a single button that starts a barcode scan through ScanClickListener. When the
 * scan returns, it shows the scanned contents in a toast.
 */
package com.java.game;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import scanner.ScanIntegrator;
import scanner.ScanResult;

public class CustomAAC extends AppCompatActivity {

    // 接收扫码结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null result means the request was not the scanner's, so it goes to the superclass. A
        // scanner result is only shown when it carries a barcode image path.
        ScanResult scanningResult = ScanIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if(scanningResult.getBarcodeImagePath()!=null){
                Toast.makeText(this,"扫描内容:"+scanningResult.getContents(), Toast.LENGTH_LONG).show();
            }
        }else{
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_aac);
        findViewById(R.id.activity_bt).setOnClickListener(new ScanClickListener(CustomAAC.this));
    }
}
