/*
 * Drives Splash and MainActivity under Robolectric with helpers inherited from PortalTestBase. One
 * test goes from the Go button to MainActivity and checks that the login menu item starts
 * LoginActivity. The other removes the network and checks that a tile tap shows the connectivity
 * alert and starts nothing.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.appcompat.view.menu.MenuBuilder;

import com.selteza.labourserviceportal.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app as a user starts it: Splash, the permissions granted, Go, the tiles of MainActivity.
 * README: mvn -B test -Dtest=AppStartTest
 */
public class AppStartTest extends PortalTestBase {

    @Test
    public void goOpensTheTilesWithTheLoginMenu() {
        grantAll();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        click(splash, R.id.btnGo);
        MainActivity main = next(splash, MainActivity.class);

        assertNotNull(main.getSupportActionBar());
        assertNotNull(main.findViewById(R.id.llAppStatus));
        // The menu is built on a plain MenuBuilder and the item is selected by direct calls, so no
        // overflow has to be opened.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.action_login));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTileTappedOfflineAsksForTheInternet() {
        MainActivity main = main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device appears offline before the tile is tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(main, R.id.llOrders);
        assertEquals("Please check your internet connection", alertText());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
