/*
 * Opens a job's screen, then receives that screen's result intent.
 */
package com.zxy.studentapp.business.media.impl;

import android.content.Intent;

public interface OriginDispatcher {

    void dispatchBusiness();

    void getResult(Intent data);
}
