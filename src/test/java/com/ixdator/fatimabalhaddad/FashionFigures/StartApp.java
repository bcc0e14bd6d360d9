/*
 * Starts UploaderServer, then runs the manifest's launcher activity under Robolectric, and prints
 * the cells of the free and locked grids as Screens.shown renders them. The launcher class is
 * loaded by name from the launch intent, so the command follows whatever the manifest declares. It
 * waits until both grids hold at least one figure, and Screens.waitFor fails after ten seconds.
 */
package com.ixdator.fatimabalhaddad.FashionFigures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uploader.UploaderServer;

/**
 * The start command (see README), not a test: starts the stand-in server and the manifest's
 * launcher activity under Robolectric, and prints what the Figures tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        UploaderServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        GridView free = activity.findViewById(R.id.mainActivity_GridView_showItems);
        GridView locked = activity.findViewById(R.id.mainActivity_GridView_showItems1);
        // Both grids are waited for because they fill from separate requests, / and /show, that
        // can arrive in either order.
        Screens.waitFor(() -> free.getAdapter().getCount() > 0 && locked.getAdapter().getCount() > 0);
        System.out.println("Free figures: " + Screens.shown(free) + "\nLocked figures: " + Screens.shown(locked));
    }
}
