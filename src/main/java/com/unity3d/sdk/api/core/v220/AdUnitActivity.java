/*
 * Hosts the Cocos2d-x game and relays Android lifecycle, result, permission, configuration and
 * saved-state callbacks to the SDKWrapper singleton, and most of them to the AdManager singleton
 * as well. onCreate lets Cocos2dxActivity build its views first. It then gives AdManager a
 * ScriptChannel and a container view, initialises SDKWrapper, and finally reports creation to
 * AdManager. Creation and destruction skip all SDK work when this instance is not the root of its
 * task, so a stacked second instance neither re-initialises nor tears down the shared singletons.
 */
package com.unity3d.sdk.api.core.v220;

import settings.ScriptChannel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import app.ads.AdManager;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import strings.StringDecoder;

public class AdUnitActivity extends Cocos2dxActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        AdManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-root instance returns here with only the Cocos views from super.onCreate, so
        // AdManager and SDKWrapper are set up once per task rather than once per instance.
        if (!this.isTaskRoot()) {
            return;
        }

        // Look up the ad container by reflection, falling back to the Cocos frame layout on failure.
        try {
            // Both the class and the field name come from StringDecoder. Any missing class or
            // field, an access failure, a field that does not belong to this object, or a value
            // that is not a ViewGroup ends in the catch. A null field value is not caught and
            // reaches AdManager as a null container.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            field.setAccessible(true);//只要将它的访问权限设置为true，就可以通过get方法获取了
            ViewGroup container = (ViewGroup) field.get(this);
            AdManager.getInstance().initWithListener(this, new ScriptChannel(), container);
        } catch (Exception e) {
            e.printStackTrace();
            // mFrameLayout is the layout inherited from Cocos2dxActivity, so AdManager always
            // receives some container even when the lookup fails.
            AdManager.getInstance().initWithListener(this, new ScriptChannel(), mFrameLayout);
        }

        // SDKWrapper starts only after AdManager has its container, and
        // AdManager.onActivityCreated runs last, once both are set up.
        SDKWrapper.getInstance().init(this);
        AdManager.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil sizes. This requests an RGB565
        // surface with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper receives the surface before it is returned to Cocos2dxActivity for
        // attachment.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same task-root check as onCreate, so teardown only happens in the instance that
        // did the initialisation.
        if (!this.isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
        AdManager.getInstance().onActivityDestroyed(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause(), with SDKWrapper before AdManager; onResume and onStop follow
        // the same order.
        SDKWrapper.getInstance().onPause();
        AdManager.getInstance().onActivityPaused(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Only AdManager receives permission results; SDKWrapper is not told.
        AdManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResult);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // SDKWrapper reads the bundle before the superclass restores its own state from it.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        AdManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper can write into outState before the superclass adds its own state.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper is told before super.onStart(), while AdManager is told after it.
        SDKWrapper.getInstance().onStart();
        super.onStart();
        AdManager.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        AdManager.getInstance().onActivityStopped(this);
    }

}
