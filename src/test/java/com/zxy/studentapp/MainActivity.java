/*
 * Runs the real Cordova app under Robolectric as a test harness. Every plugin result is caught as
 * a string in a queue instead of reaching the web view. A test can call plugin actions, tap
 * chooser options and answer the screens the app starts.
 */
package com.zxy.studentapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/** The app under Robolectric, with JS and the user. */
public class MainActivity extends CordovaActivity {

    /**
     * Results are added from whichever thread sends them; the blocking queue makes them visible to
     * next() on the test thread.
     */
    private final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<>();

    public static MainActivity start(boolean grant) throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.loadUrl(activity.launchUrl);
        // Without grant, permission checks report denied, which Start uses for -Ddeny.
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        Thread.sleep(300); // MediaController subscribes its emitter on a new thread
        return activity;
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Every plugin result is printed and queued instead of reaching JavaScript, so the
        // callback id is ignored and all jobs share one queue.
        return new CordovaWebViewImpl(makeWebViewEngine()) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                System.out.println(result.getStrMessage());
                messages.add(result.getStrMessage());
            }
        };
    }

    public void exec(String action, String args) {
        // Always calls service "Media" with callback id "Media1"; args is the raw JSON array
        // string that Cordova parses into CordovaArgs.
        appView.getPluginManager().exec("Media", action, "Media1", args);
    }

    public String next() throws InterruptedException {
        // Waits up to about 10 seconds (100 rounds of 100 ms). Each round idles the main looper so
        // posted UI work and results can run. Returns null if nothing arrived.
        for (int i = 0; i < 100 && messages.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        return messages.poll();
    }

    public View option(String id) {
        // Idling first lets a chooser posted to the UI thread appear. Returns null when no popup
        // was shown, as in the rear-camera test.
        shadowOf(getMainLooper()).idle();
        PopupWindow chooser = shadowOf(getApplication()).getLatestPopupWindow();
        // Ids are looked up by resource name, so "album" finds R.id.album.
        return chooser == null ? null : chooser.getContentView().findViewById(getResources().getIdentifier(id, "id", getPackageName()));
    }

    /** Answers the screen opened last with the paths and the first one's uri. */
    public Intent pick(String... paths) {
        // Takes the next screen started for a result, so each call answers one screen, in the
        // order they were started.
        Intent started = shadowOf(this).getNextStartedActivityForResult().intent;
        Intent data = new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(paths)));
        // With no paths, the result carries an empty outputList and no data uri; the front-camera
        // test expects that to answer "-1".
        shadowOf(this).receiveResult(started, RESULT_OK, paths.length > 0 ? data.setData(Uri.fromFile(new File(paths[0]))) : data);
        return started;
    }
}
