package com.belmebex.www;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.ShopServer;

/**
 * Starts the app under Robolectric, its Android host: the application from the manifest, then its launcher
 * screen, with the shop API stand-in running. Not one of the tests: run it with mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the app, so the app's API calls get an answer.
        ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher screen is whichever activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, post-create, resume and visible, as a real launch would.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // When no token is saved, getToken requests one first, so this also checks the token call.
        System.out.println(app.getClass().getName() + " started; shop API token " + ApiClient.getInstance(app).getToken());
        System.out.println("showing " + screen.getClass().getName());
    }
}
