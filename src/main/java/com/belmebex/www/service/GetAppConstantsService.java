/*
 * A service that accepts no binding, because onBind always returns null.
 */
package com.belmebex.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GetAppConstantsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
