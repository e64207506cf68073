/*
 * Runs the whole batch in one Single on an io thread. Each file is read through the activity's
 * ContentResolver, so both plain paths and content or file uris work. Each address goes to the
 * callback as soon as the server gives it, and JS gets one message at the end.
 */
package com.zxy.studentapp.business.media.uploader;

import android.net.Uri;

import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.impl.UploadBusinessImpl;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Scanner;

import lombok.AllArgsConstructor;

import org.json.JSONArray;

/** POSTs each file to url; JS gets the addresses url answers as a JSON array, or "-1". */
@AllArgsConstructor
public class ImgUploader implements UploadBusinessImpl {

    private final String url;
    private final MediaController mediaController;

    @Override
    public void upload(List<String> paths, UploadCallback callback) {
        // Any exception ends the whole batch with "-1", even if earlier files were already stored
        // and reported through the callback. Examples are a failed read, a 4xx or 5xx answer
        // (getInputStream throws) and an empty response (nextLine throws).
        Single.fromCallable(() -> {
            JSONArray downloadUrls = new JSONArray();
            for (String path : paths) {
                // Each file gets a new connection; for HTTP, setDoOutput makes the request a POST.
                URLConnection connection = new URL(url).openConnection();
                connection.setDoOutput(true);
                try (InputStream in = mediaController.cordovaPlugin.cordova.getActivity().getContentResolver()
                        .openInputStream(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
                     OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    // Copies the file in 8 KB chunks into the request body.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // This runs only after the try block has closed the output stream; getInputStream
                // then completes the request and waits. The first line of the answer is taken as
                // the file's address.
                String downloadUrl = new Scanner(connection.getInputStream()).nextLine();
                // The index is the number of addresses stored so far, which is the file's position
                // in paths: 0 for the first, 1 for the second.
                callback.onUploaded(downloadUrls.length(), downloadUrl);
                downloadUrls.put(downloadUrl);
            }
            // A JSON array string with one address per file, in upload order.
            return downloadUrls.toString();
        }).subscribeOn(Schedulers.io()).subscribe(mediaController::sendMsgToJs, throwable -> mediaController.sendMsgToJs("-1"));
    }
}
