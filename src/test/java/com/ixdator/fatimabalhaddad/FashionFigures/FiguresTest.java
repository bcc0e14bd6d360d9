/*
 * Drives HomeActivity under Robolectric against UploaderServer and checks the free and locked
 * grids, paging, the failed first load and the detail screen's favourite button. The server is
 * started once per JVM, and @Before clears its purchases and recorded /show requests for each
 * test. loaded runs the main looper until a grid holds three figures. open taps a cell and builds
 * HomeSecondActivity from the intent that HomeActivity recorded. Favourites are written through
 * SqlDB before the screen loads, so the grids can mark them as the figures arrive.
 */
package com.ixdator.fatimabalhaddad.FashionFigures;

import static com.ixdator.fatimabalhaddad.FashionFigures.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixdator.fatimabalhaddad.FashionFigures.Activity.HomeActivity;
import com.ixdator.fatimabalhaddad.FashionFigures.Activity.HomeSecondActivity;
import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlData;
import com.ixdator.fatimabalhaddad.FashionFigures.adapter.CustomGridViewAdapter2;
import com.ixdator.fatimabalhaddad.FashionFigures.model.Figure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uploader.UploaderServer;

/** The Figures tab (HomeActivity) against the stand-in server, and the detail that it opens. */
@RunWith(RobolectricTestRunner.class)
public class FiguresTest {
    private UploaderServer server;

    @Before
    public void startServer() throws Exception {
        server = UploaderServer.start();
        // start returns the instance shared by the whole JVM, so state left by an earlier test
        // must be cleared here.
        server.reset();
    }

    private static GridView loaded(HomeActivity home, int gridId) throws Exception {
        GridView grid = home.findViewById(gridId);
        // Three cells is the length of the free list and of one locked page, as the assertions
        // below expect; any other count times out.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        return grid;
    }

    /** Taps the cell at position on a loaded Figures tab and opens the detail that it starts. */
    private static HomeSecondActivity open(int gridId, int position) throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Only the started intent is used afterwards; the item id passed simply equals the
        // position.
        loaded(home, gridId).performItemClick(null, position, position);
        return Robolectric.buildActivity(HomeSecondActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void launcherShowsFreeFiguresWithStoredFavouriteMarked() throws Exception {
        // Stored before the activity starts, so the free grid can mark Denim Jacket once the
        // figures arrive.
        storeFavourite(3, "Denim Jacket");
        Context app = RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher entry, so the test also proves HomeActivity is the
        // entry screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        GridView free = loaded(Robolectric.buildActivity(HomeActivity.class, launch).setup().get(),
                R.id.mainActivity_GridView_showItems);
        assertEquals(asList("Red Evening Gown", "Linen Summer Suit", "Denim Jacket [Favourite]"), shown(free));
        // The adapter can hold 3 figures before the grid has laid out its children, so this waits
        // again.
        waitFor(() -> free.getChildCount() == 3);
        ImageView image = free.getChildAt(0).findViewById(R.id.cust_item_imageView);
        // Picasso sets the drawable later, on the main looper, so this waits until the image has
        // been delivered.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void lockedFiguresCarryTheAddressAndTouchLoadsTheNextPageOnce() throws Exception {
        storeFavourite(4, "Tweed Overcoat");
        GridView locked = loaded(Robolectric.setupActivity(HomeActivity.class), R.id.mainActivity_GridView_showItems1);
        String address = HomeActivity.getMacAddr();
        // The first /show request must carry the address both in the query and in the mac_address
        // header, the two values showRequests records.
        assertArrayEquals(new String[]{"mac_address=" + address, address}, server.showRequests.get(0));

        // The two touches come with no looper run between them, so the second arrives before page
        // 2 has loaded.
        for (int i = 0; i < 2; i++) {
            locked.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        // Five is the three cells of page 1 plus the two of page 2.
        waitFor(() -> locked.getAdapter().getCount() == 5);
        // Two requests in all: page 1 on load and a single page 2, despite the two touches.
        assertEquals(2, server.showRequests.size());
        assertTrue(server.showRequests.get(1)[0].endsWith("&page=2"));
        // Page 2 is appended after page 1 in server order, and Tweed Overcoat carries the mark
        // from the row stored above.
        assertEquals(asList("Silk Kimono", "Velvet Tuxedo", "Lace Wedding Dress", "Tweed Overcoat [Favourite]",
                "Sequin Cocktail Dress"), shown(locked));
    }

    @Test
    public void failedFirstLoadHidesTheProgressBar() throws Exception {
        // Port 1 makes the proxy connection fail, so the first load errors; @Before has already
        // set the port, so the value saved here is not null when it is restored.
        String port = System.setProperty("http.proxyPort", "1");
        try {
            HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
            // Only the progress bar is checked: the error path must hide it even though no figures
            // came.
            waitFor(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void freeFigureIsAddedThenRemovedAndBackReturnsHome() throws Exception {
        HomeSecondActivity detail = open(R.id.mainActivity_GridView_showItems, 1);
        assertEquals("Linen Summer Suit", text(detail, R.id.tvName));

        detail.findViewById(R.id.btnFav).performClick();
        // stored reads through a fresh SqlDB, so this sees what the click wrote.
        SqlData row = stored().get(0);
        // The row keeps the large image url that the detail was started with, not the small one.
        assertEquals(asList(2, "Linen Summer Suit", "http://uploader.figures.example/uploads/products/linen_suit_large.png"),
                asList(row.getId(), row.getName(), row.getImageurl()));
        assertEquals(detail.getString(R.string.fav_remove), text(detail, R.id.btnFav));

        detail.findViewById(R.id.btnFav).performClick();
        // The second tap deletes by id, which leaves no rows.
        assertTrue(stored().isEmpty());
        detail.onBackPressed();
        assertEquals(HomeActivity.class.getName(), started(detail));
    }

    @Test
    public void lockedFigureStaysLockedUntilPaid() throws Exception {
        // Nothing has been bought yet, so the first locked figure's button is disabled.
        assertFalse(open(R.id.mainActivity_GridView_showItems1, 0).findViewById(R.id.btnFav).isEnabled());

        // open sets up a new HomeActivity, whose load sees this purchase as paid for id 2, the
        // second locked cell.
        server.recordPurchase(HomeActivity.getMacAddr(), 2);
        open(R.id.mainActivity_GridView_showItems1, 1).findViewById(R.id.btnFav).performClick();
        assertEquals("Velvet Tuxedo", stored().get(0).getName());
    }

    @Test
    public void recycledCellHidesTheFavouriteMarkOfItsLastFigure() {
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        CustomGridViewAdapter2 adapter = new CustomGridViewAdapter2(grid.getContext(), asList(
                new Figure(1, "Silk Kimono", "http://x/1.png", "http://x/1l.png", true, false),
                new Figure(2, "Velvet Tuxedo", "http://x/2.png", "http://x/2l.png", false, false)));
        // The first cell is built for a favourite, so its mark shows; it is then passed back as
        // the convertView for the second figure.
        View cell = adapter.getView(0, null, grid);
        // Reusing the view must hide the mark again, because figure 2 is not a favourite.
        assertEquals(View.GONE, adapter.getView(1, cell, grid).findViewById(R.id.tvfav).getVisibility());
    }
}
