package com.ixdator.fatimabalhaddad.FashionFigures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlDB;
import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests and the start command read off the app and put into it. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper, where Volley and Picasso deliver, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Each cell of the grid as it shows: the name, and " [Favourite]" where the mark shows. */
    public static List<String> shown(GridView grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView mark = cell.findViewById(R.id.tvfav);
            cells.add(((TextView) cell.findViewById(R.id.tvID)).getText()
                    + (mark.getVisibility() == View.VISIBLE ? " [" + mark.getText() + "]" : ""));
        }
        return cells;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The class name of the screen that the activity started last, or null. */
    public static String started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static SqlDB openDb() {
        SqlDB db = new SqlDB(RuntimeEnvironment.getApplication());
        db.DbOpen();
        return db;
    }

    public static void storeFavourite(int id, String name) {
        SqlDB db = openDb();
        db.DbAdd(id, name, "http://x/" + id + ".png");
        db.DbClose();
    }

    public static ArrayList<SqlData> stored() {
        SqlDB db = openDb();
        ArrayList<SqlData> rows = db.DbLoadData();
        db.DbClose();
        return rows;
    }
}
