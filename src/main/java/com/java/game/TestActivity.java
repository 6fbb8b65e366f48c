package com.java.game;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

import scanner.ScanIntegrator;
import scanner.ScanResult;

/**
 * The game's activity: it holds the scan bridge that the script's SaoMa call uses and receives the
 * scan results; the step-counter fields are declared but onCreate does not set them.
 */
public class TestActivity extends Cocos2dxActivity{

    /**
     * Static so that scan results reach the bridge. Each onCreate replaces it with one bound to
     * the new activity.
     */
    static ScanBridge scanBridge;

    SensorManager mSensorManager;
    Sensor stepCounter;

    float mSteps = 0;
    TextView steps;
    TextView time;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null result means the request did not come from a scan and is handed to the
        // superclass.
        ScanResult scanningResult = ScanIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            // The toast and image are shown only when the scan result carries an image path.
            if(scanningResult.getBarcodeImagePath()!=null){
                Toast.makeText(this,"扫描内容:"+scanningResult.getContents(), Toast.LENGTH_LONG).show();
                showBarcodeImage(scanningResult.getBarcodeImagePath());
                // Reached only when the result has an image path. A scan without one calls no
                // script function.
                scanBridge.onScanned(scanningResult.getContents());
            }
        }else{
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanBridge = new ScanBridge(this);
    }



    private void showBarcodeImage(String path){
    }
}
