/*
 * Drives one job from the command line. It reads the action and args from system properties,
 * starts the upload server the args point at, and runs the action in the app. It can then tap an
 * option and answer the started screen, while MainActivity prints each message JS gets.
 */
package com.zxy.studentapp;

import static java.lang.System.getProperty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uploadserver.UploadServer;

/** Runs -Daction -Dargs, taps -Dtap, picks -Dpick=a,b and prints what JS gets; also -Ddeny, -Dhold=s. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Matcher port = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(getProperty("args"));
        if (port.find()) {
            UploadServer.start(Integer.parseInt(port.group(1)));
        }
        MainActivity app = MainActivity.start(!Boolean.getBoolean("deny"));
        app.exec(getProperty("action"), getProperty("args"));
        if (getProperty("tap") != null) {
            app.option(getProperty("tap")).performClick();
        }
        if (getProperty("pick") != null) {
            app.pick(getProperty("pick").split(","));
        }
        // next() also returns null after about 10 seconds of silence, which ends the loop.
        while ("-2".equals(app.next())) {
            // then the job's answer
        }
        // hold is in seconds (default 0) and keeps the app and server running that long after the
        // answer.
        Thread.sleep(Long.getLong("hold", 0) * 1000);
    }
}
