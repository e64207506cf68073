/*
 * End-to-end tests of the media plugin. Each test starts a local upload server on a free port and
 * the app with permissions granted, then runs an action with JSON args. It plays the user's taps
 * and picks, then checks what JS receives, down to the widths of the pictures the server stored.
 */
package com.zxy.studentapp;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import uploadserver.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    private String url;
    private MainActivity app;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        url = "http://127.0.0.1:" + UploadServer.start(0).getAddress().getPort();
        app = MainActivity.start(true);
    }

    private void exec(String action, String args) {
        app.exec(action, args.replace('\'', '"').replace("URL", url));
    }

    private static String picture(int width) throws Exception {
        File file = File.createTempFile("picture", ".jpg");
        file.deleteOnExit();
        // A black JPEG of the given width and 16 pixels high, so the uploaded width shows whether
        // the picture was scaled.
        ImageIO.write(new BufferedImage(width, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    private String uploaded() throws Exception {
        // Each address in the JSON array that JS got is fetched back from the server and decoded,
        // giving widths such as "200 300 " in upload order.
        JSONArray addresses = new JSONArray(app.next());
        String widths = "";
        for (int i = 0; i < addresses.length(); i++) {
            widths += ImageIO.read(new URL(addresses.getString(i))).getWidth() + " ";
        }
        return widths;
    }

    private String shown() {
        String shown = "";
        // Lists the visible options in this fixed order; each name adds its own trailing space,
        // which the expected strings include.
        for (String option : new String[]{"video_tip", "take_pic", "album", "short_video", "file"}) {
            shown += app.option(option).isShown() ? option + " " : "";
        }
        return shown;
    }

    @Test
    public void frontCameraPictureIsCompressedAndUploaded() throws Exception {
        String photo = "[{'type':'photo','url':'URL'}]";
        exec("openCameraFront", photo);
        // The started screen carries frontCamera true. compressPic's scale works out as 2000 /
        // 1280 = 1, times 2 gives 2, so the upload is 1000 wide.
        assertEquals(true, app.pick(picture(2000)).getBooleanExtra("frontCamera", false));
        assertEquals("1000 ", uploaded());
        exec("openCameraFront", photo);
        // Picking nothing must answer "-1" rather than upload.
        app.pick();
        assertEquals("-1", app.next());
    }

    @Test
    public void albumPicturesAreUploaded() throws Exception {
        exec("initUi", "[{'type':'photo','num':3,'url':'URL'}]");
        // A photo job shows only the picture and album options. Widths 200 and 300 stay unscaled:
        // 300 / 1280 = 0 gives scale 0.
        assertEquals("take_pic album ", shown());
        app.option("album").performClick();
        app.pick(picture(200), picture(300));
        assertEquals("200 300 ", uploaded());
    }

    @Test
    public void rearCameraOpensWithoutChooserAfterScreenSwitch() throws Exception {
        exec("initUi", "[{'type':'photo','byCamera':true,'frontOrBackCamera':true,'screenSwitch':true,'url':'URL'}]");
        // With byCamera and screenSwitch, no chooser is shown, and JS first gets "-2" before the
        // upload's answer.
        assertEquals(null, app.option("album"));
        assertEquals("-2", app.next());
        // The screen is started with frontCamera false even though frontOrBackCamera is true.
        assertEquals(false, app.pick(picture(200)).getBooleanExtra("frontCamera", true));
        assertEquals("200 ", uploaded());
    }

    @Test
    public void shortVideoIsUploadedWhenAskedFor() throws Exception {
        exec("initUi", "[{'type':'video','num':0,'url':'URL'}]");
        // With num 0 the video job shows only picture and album; openShortVideo with num 1 then
        // shows only the short-video option.
        assertEquals("take_pic album ", shown());
        exec("openShortVideo", "[{'type':'video','num':1,'url':'URL'}]");
        assertEquals("short_video ", shown());
        app.option("short_video").performClick();
        // The capture intent carries the 15-second limit, and the picked file's uri is uploaded as
        // the video, unscaled.
        assertEquals(15, app.pick(picture(100)).getIntExtra("android.intent.extra.durationLimit", 0));
        assertEquals("100 ", uploaded());
    }

    @Test
    public void fileWinsOverVideoAndIsUploaded() throws Exception {
        exec("initUi", "[{'type':'video','num':1,'url':'URL'},{'type':'file','url':'URL'}]");
        // With a file entry, the chooser adds the file option and still hides short video; the
        // picked file is uploaded unchanged.
        assertEquals("take_pic album file ", shown());
        app.option("file").performClick();
        app.pick(picture(100));
        assertEquals("100 ", uploaded());
    }
}
