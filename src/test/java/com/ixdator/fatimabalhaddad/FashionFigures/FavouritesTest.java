/*
 * Robolectric tests of the Favourites tab, the SqlDB storage under it, and the tab switching
 * shared by the three tab screens. Rows are written through Screens.storeFavourite before
 * FavouriteActivity is set up, so the tab reads them while it is created. A tap's effect is
 * checked by building HomeSecondActivity from the intent that the shadow recorded. assertTabs
 * relies on getNextStartedActivity removing each intent it returns, so every check sees only what
 * the tap just before it started.
 */
package com.ixdator.fatimabalhaddad.FashionFigures;

import static com.ixdator.fatimabalhaddad.FashionFigures.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.ixdator.fatimabalhaddad.FashionFigures.Activity.FavouriteActivity;
import com.ixdator.fatimabalhaddad.FashionFigures.Activity.HomeActivity;
import com.ixdator.fatimabalhaddad.FashionFigures.Activity.HomeSecondActivity;
import com.ixdator.fatimabalhaddad.FashionFigures.Activity.InformationActivity;
import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlDB;
import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uploader.UploaderServer;

/** The Favourites tab, its storage, the Info tab and the bottom bar between the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void favouritesTabListsStoredFavouritesAndOpensOne() {
        // The stored order is the order both grids are expected to list.
        storeFavourite(3, "Denim Jacket");
        storeFavourite(5, "Sequin Cocktail Dress");
        FavouriteActivity activity = Robolectric.setupActivity(FavouriteActivity.class);
        List<String> both = asList("Denim Jacket [Favourite]", "Sequin Cocktail Dress [Favourite]");
        GridView grid = activity.findViewById(R.id.mainActivity_GridView_showItems);
        assertEquals(both, shown(grid));
        // The second grid must show the same two cells, marks included.
        assertEquals(both, shown(activity.findViewById(R.id.mainActivity_GridView_showItems2)));

        // Position 1 picks the second stored favourite, Sequin Cocktail Dress.
        grid.performItemClick(null, 1, 1);
        // Built from the recorded intent, so the detail sees exactly the extras the tab sent.
        HomeSecondActivity detail = Robolectric.buildActivity(HomeSecondActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Sequin Cocktail Dress", text(detail, R.id.tvName));
        // The remove label shows the intent carried Fav as true and left the button enabled; a
        // disabled button would show the locked text.
        assertEquals(detail.getString(R.string.fav_remove), text(detail, R.id.btnFav));

        // Back on the Favourites tab itself must start HomeActivity.
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), started(activity));
    }

    @Test
    public void storageAddsLoadsViewsEditsAndDeletes() {
        SqlDB db = openDb();
        db.DbAdd(7, "Silk Kimono", "http://x/7.png");
        db.DbAdd(8, "Velvet Tuxedo", "http://x/8.png");
        // A second add with the same Id is kept as its own row, which is why the count is 3; that
        // count also assumes the table starts empty for this test.
        db.DbAdd(7, "Silk Kimono", "http://x/7.png");
        // Row 0 being the first add relies on DbLoadData returning rows in insertion order.
        SqlData first = db.DbLoadData().get(0);
        assertEquals(3, db.DbLoadData().size());
        assertEquals(asList(7, "Silk Kimono", "http://x/7.png"), asList(first.getId(), first.getName(), first.getImageurl()));
        assertArrayEquals(new String[]{"Velvet Tuxedo", "http://x/8.png"}, db.DbViewData(8));
        // An Id with no row gives null rather than an empty array.
        assertNull(db.DbViewData(9));

        db.DbEdit(8, "Tweed Overcoat", "http://x/8b.png");
        assertArrayEquals(new String[]{"Tweed Overcoat", "http://x/8b.png"}, db.DbViewData(8));
        // Both Id 7 rows must go: if one were left, DbViewData(7) would still find it.
        db.Delete(7);
        assertNull(db.DbViewData(7));
        db.DbClose();
    }

    /** Taps each tab of the screen: its own tab starts nothing, the other two their screens. */
    private static void assertTabs(Activity screen, int ownTab, int tab1, Class<?> screen1, int tab2, Class<?> screen2) {
        screen.findViewById(ownTab).performClick();
        assertNull(started(screen));
        screen.findViewById(tab1).performClick();
        assertEquals(screen1.getName(), started(screen));
        // The tap on tab1 finished the screen, but under Robolectric its views still take this
        // second tap.
        screen.findViewById(tab2).performClick();
        assertEquals(screen2.getName(), started(screen));
    }

    @Test
    public void eachTabStartsTheScreenItsListenerNamesAndInfoShowsItsText() throws Exception {
        // HomeActivity loads figures as it is created, so the server and its proxy settings must
        // be up before the first setupActivity.
        UploaderServer.start();
        assertTabs(Robolectric.setupActivity(HomeActivity.class),
                R.id.tab_fig, R.id.tab_fiv, FavouriteActivity.class, R.id.tab_info, InformationActivity.class);
        assertTabs(Robolectric.setupActivity(FavouriteActivity.class),
                R.id.tab_fiv, R.id.tab_fig, HomeActivity.class, R.id.tab_info, InformationActivity.class);
        InformationActivity info = Robolectric.setupActivity(InformationActivity.class);
        assertEquals(info.getString(R.string.info_text), text(info, R.id.tvInfo));
        assertTabs(info, R.id.tab_info, R.id.tab_fig, HomeActivity.class, R.id.tab_fiv, FavouriteActivity.class);
    }
}
