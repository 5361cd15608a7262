/*
 * Drives LoginActivity through Robolectric, using the application and fake service the tests
 * inherit from AppTest. The tests cover launching from the launcher intent, logging in through to
 * the inspection screen, blank-field checks and a rejected password, the new-version banner, and
 * the runtime-permission dialogs. A test that changes the service's version reply restores it in a
 * finally block, so later tests see the default version again.
 */
package com.example.stfapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.example.stfapplication.Activity.InspectionEntryActivity;
import com.example.stfapplication.Activity.LoginActivity;
import com.example.stfapplication.Process.Process;
import com.example.stfapplication.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {

    @Test
    public void launcherIntentOpensTheLoginScreen() {
        // The package manager's launch intent must resolve to LoginActivity. The activity is then
        // built from that same intent, as a real launch would do.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        View root = login.getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.a1_editText_userName) instanceof EditText);
        // The label reads "2.1", the same version the service is reset to in the finally block
        // below, and with that reply the update banner stays GONE.
        assertEquals("2.1", text(root, R.id.a1_textView_version));
        assertEquals(View.GONE, root.findViewById(R.id.a1_newVersion_Layout).getVisibility());
    }

    @Test
    public void logInStoresTheUserAndOpensTheInspectionScreen() {
        // After logging in, the name is held in the static Utils.user and the registered user can
        // be read through a new Process, so the log-in is kept both in memory and in the database.
        InspectionEntryActivity inspection = logIn();
        assertEquals("Ramesh Kumar", Utils.user.getName());
        assertEquals("stf01", new Process(app).getRegisteredUser().getUserName());
        assertEquals(View.VISIBLE, root(inspection).findViewById(R.id.a3_linearLayout_whoIsInspected).getVisibility());
    }

    @Test
    public void blankFieldsAreRefusedAndAWrongPasswordShowsTheServersText() {
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        // With both fields empty, only the user name gets an error; the password check is reached
        // only after a name is typed.
        click(root, R.id.a1_cardView_login);
        assertEquals("UserName can not be left blank.",
                ((EditText) root.findViewById(R.id.a1_editText_userName)).getError().toString());

        type(root, R.id.a1_editText_userName, "stf01");
        click(root, R.id.a1_cardView_login);
        assertEquals("Password can not be left blank.",
                ((EditText) root.findViewById(R.id.a1_editText_password)).getError().toString());

        // A wrong password reaches the service, the service's reply text becomes the dialog
        // message, and no activity is started.
        type(root, R.id.a1_editText_password, "wrong");
        click(root, R.id.a1_cardView_login);
        assertEquals("Authentication Error!", generalAlertTitle());
        assertEquals("Invalid Password", generalAlertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsTheBannerBlocksLoginAndOpensTheLink() {
        // The service now reports a newer version, so the banner shows, the login card is
        // disabled, and the update button starts an ACTION_VIEW intent for the reported link.
        service.setLatestVersion("STF", "2.5", "2026-12-01", "http://updates.example/stf-2.5.apk");
        try {
            LoginActivity login = openLogin();
            View root = login.getWindow().getDecorView();
            assertEquals(View.VISIBLE, root.findViewById(R.id.a1_newVersion_Layout).getVisibility());
            assertFalse(root.findViewById(R.id.a1_cardView_login).isEnabled());
            click(root, R.id.a1_button_version_update);
            Intent view = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://updates.example/stf-2.5.apk", view.getData().toString());

            // A reply without the separator, such as the service's error text, shows no banner.
            service.replyNext("getLatestAppVerDtls", "Application not found");
            // Each new LoginActivity makes a fresh version request, and that request receives the
            // queued reply.
            root = openLogin().getWindow().getDecorView();
            assertEquals(View.GONE, root.findViewById(R.id.a1_newVersion_Layout).getVisibility());
        } finally {
            // Runs even when an assertion fails, so later tests get the default version reply.
            service.setLatestVersion("STF", "2.1", "2026-08-01", "http://updates.example/stf/app-release.apk");
        }
    }

    @Test
    public void permissionsAreAskedTheDeviceIdShownAndADenialOffersAskingAgainOrClosing() {
        // A fixed ANDROID_ID is stored before launch; later the IMEI text view shows exactly this
        // value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Setting up the activity requests the permissions at once; camera and phone state must be
        // among them.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));

        // An interrupted request answers with no results; the user may ask again.
        answerPermissions(login, new String[0], new int[0]);
        press(shownDialogTitled("Required Permissions Denied!"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(asked.length, shadowOf(login).getLastRequestedPermission().requestedPermissions.length);

        // The user allows everything but the camera.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = asked[i].equals(Manifest.permission.CAMERA) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            // Only the granted permissions are given to the shadow application, so checks made
            // after the answer see them as held.
            if (results[i] == PackageManager.PERMISSION_GRANTED)
                shadowOf(app).grantPermissions(asked[i]);
        }
        answerPermissions(login, asked, results);
        // Phone state was granted, so the device id appears even though the camera was refused.
        assertEquals("a1b2c3d4e5f60789", text(login.getWindow().getDecorView(), R.id.a1_textView_imei));

        // After the partial denial, asking again requests only the camera permission that is still
        // missing.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(java.util.Collections.singletonList(Manifest.permission.CAMERA),
                java.util.Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions));

        answerPermissions(login, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // A second camera denial followed by the negative button finishes the activity.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(login.isFinishing());
    }
}
