/*
 * Contract for showing a chooser, running an operation and uploading a result.
 */
package com.zxy.studentapp.business.media.impl;

import android.content.Intent;

public interface BusinessControllerImpl {

    void display();

    void dispatchBusiness(int operation);

    void upload(int requestCode, Intent data);
}
