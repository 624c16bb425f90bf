/*
 * Tests officer login through LoginActivity, opened from MainActivity's options menu. openLogin
 * builds the menu into a MenuBuilder and selects the login item; type fills both fields and clicks
 * login. login() completes a good login and returns InspectionTypeActivity, which InspectionTest
 * reuses. The tests check what a successful login stores in the LoginPreference shared
 * preferences, how the remember-me box refills or forgets credentials on the next opening, and
 * that bad input or no network neither finishes the screen nor marks anyone as logged in.
 */
package com.selteza.labourserviceportal.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;

import com.selteza.labourserviceportal.R;

import org.junit.Test;

/**
 * J13: the officer logs in from MainActivity's menu.
 * README: mvn -B test -Dtest=LoginTest
 */
public class LoginTest extends PortalTestBase {

    /** Opens LoginActivity from MainActivity's options menu item. */
    static LoginActivity openLogin() {
        MainActivity main = main();
        // No action bar is involved: the menu is built by hand, and the found item is passed
        // straight to onOptionsItemSelected.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.action_login));
        return next(main, LoginActivity.class);
    }

    /**
     * An overload taking a LoginActivity and both credentials, which also clicks the login button.
     */
    static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etLoginUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
        click(login, R.id.btnLogin);
    }

    /** Logs insp01 in and returns the screen the login opens. */
    static InspectionTypeActivity login() {
        LoginActivity login = openLogin();
        type(login, "insp01", "Insp@123");
        // A good login finishes LoginActivity; waiting for that before next() ensures the
        // following screen has been started.
        waitFor("the login to finish", login::isFinishing);
        return next(login, InspectionTypeActivity.class);
    }

    @Test
    public void theOfficerLogsInAndIsRemembered() {
        InspectionTypeActivity types = login();

        // The file name and keys must match the ones the login screen writes; they are read here
        // through the new screen's context.
        SharedPreferences prefs = types.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("IsLoggedIn", false));
        assertEquals("Ramesh Verma", prefs.getString("UserName", null));
        // OfficeId 101 is the value that InspectionTest expects as the last field of an upload.
        assertEquals("101", prefs.getString("OfficeId", null));
        assertEquals("1", prefs.getString("DID", null));
    }

    @Test
    public void rememberMeFillsInTheSameIdAndPasswordNextTime() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cbRememberLogin)).setChecked(true);
        // With the box ticked before login, the same id and password come back the next time the
        // screen opens.
        type(login, "insp01", "Insp@123");
        waitFor("the login to finish", login::isFinishing);

        LoginActivity again = openLogin();
        assertTrue(((CheckBox) again.findViewById(R.id.cbRememberLogin)).isChecked());
        assertEquals("insp01", ((EditText) again.findViewById(R.id.etLoginUserName)).getText().toString());
        assertEquals("Insp@123", ((EditText) again.findViewById(R.id.etLoginPassword)).getText().toString());

        ((CheckBox) again.findViewById(R.id.cbRememberLogin)).setChecked(false);
        // Logging in again with the box unticked must erase the saved login.
        type(again, "insp01", "Insp@123");
        waitFor("the second login to finish", again::isFinishing);
        LoginActivity third = openLogin();
        assertFalse("unticking forgets the saved login", ((CheckBox) third.findViewById(R.id.cbRememberLogin)).isChecked());
        // Only the password is checked for being empty; the user name field is not asserted here.
        assertEquals("", ((EditText) third.findViewById(R.id.etLoginPassword)).getText().toString());
    }

    @Test
    public void aWrongPasswordEmptyFieldsOrNoNetworkLogNobodyIn() {
        LoginActivity login = openLogin();
        type(login, "insp01", "wrong");
        // A wrong password is rejected by the server, so its alert is awaited.
        assertEquals("Invalid user name or password", awaitAlert());

        // An empty password and a whitespace-only user name are both caught on the device, before
        // any request, so their alerts are read at once.
        type(login, "insp01", "");
        assertEquals("Please enter user name and password", alertText());
        type(login, "  ", "Insp@123");
        assertEquals("Please enter user name and password", alertText());

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen report no connection instead of contacting the
        // server.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(login, "insp01", "Insp@123");
        assertEquals("Please check your internet connection", alertText());

        // None of the attempts started another screen or finished this one, and IsLoggedIn is
        // still false.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(login.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
    }
}
