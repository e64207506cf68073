/*
 * Uploads paths or uris, reporting each file's address with its index.
 */
package com.zxy.studentapp.business.media.impl;

import java.util.List;

public interface UploadBusinessImpl {

    void upload(List<String> paths, UploadCallback callback);

    interface UploadCallback {

        void onUploaded(int index, String downloadUrl);
    }
}
