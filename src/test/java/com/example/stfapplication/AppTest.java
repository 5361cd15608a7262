/*
 * Serves as the base for the app's Robolectric tests. Before each test it makes sure the web
 * service is running, makes AsyncTasks run inline on the calling thread, and clears FileProvider's
 * cached roots. Helpers then drive the real screens: openLogin and logInIntent go through the
 * login screen and hand its started intent to openInspection, which builds the inspection screen
 * from it. giveFix and takePhoto play the GPS and the camera app, and the dialog helpers find what
 * a screen has shown. Clicks, presses, fixes and photos idle the main looper afterwards, so posted
 * work and results have happened before the test checks anything.
 */
package com.example.stfapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.stfapplication.Activity.InspectionEntryActivity;
import com.example.stfapplication.Activity.LoginActivity;
import com.example.stfservice.StfServiceStandIn;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the phone's part for the tests: the web service stand-in on the port the build reserved
 * (WebService reads its address from stf.service.url), granted permissions, AsyncTasks run in
 * order, a GPS fix and a camera app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so the first test creates and starts one service and later tests reuse it; this
     * class never stops it.
     */
    protected static StfServiceStandIn service;
    protected Application app;

    @Before
    public void setUpPhone() throws Exception {
        if (service == null) {
            // Service data is read from stubs/service/data, relative to the working folder, and
            // received inspections go to a new temp file each time the service is built.
            service = new StfServiceStandIn(Paths.get("stubs/service/data"), Files.createTempFile("inspections", ".txt"));
            // Listens on the port given by the stf.service.port system property.
            service.start(Integer.getInteger("stf.service.port"));
        }
        app = RuntimeEnvironment.getApplication();
        // Runs each AsyncTask's work on the calling thread at once, so a web call started by a
        // click has finished when the click returns, and tasks run in the order they were started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the roots it found in a static cache; each test has its own files folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    protected void grantPermissions() {
        // Grants these five permissions up front so the screens' permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** The system's permission dialog answers the activity's request. */
    protected static void answerPermissions(android.app.Activity activity, String[] names, int[] results) {
        // Carries the names and results the way the platform's permission request returns them;
        // the two arrays must match in order and length.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivers the answer as the activity result of a permission request, with request code 1
        // and RESULT_OK, which the activity receives through its permission-result callback.
        ReflectionHelpers.callInstanceMethod(activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, android.app.Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data), ClassParameter.from(String.class, "permissions"));
        idle();
    }

    protected static void idle() {
        // Runs everything already queued on the main looper, including posted callbacks and dialog
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles after the click so any work the click posts has run before the next step.
        idle();
    }

    protected LoginActivity openLogin() {
        grantPermissions();
        // setup() takes the activity through create, start and resume, so its views are ready to
        // use.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return login;
    }

    /** Logs in through the login screen and opens the inspection screen that it starts. */
    protected InspectionEntryActivity logIn() {
        return openInspection(logInIntent());
    }

    protected Intent logInIntent() {
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        // The assertion below fails unless the login accepts these credentials and starts the
        // inspection screen.
        type(root, R.id.a1_editText_userName, "stf01");
        type(root, R.id.a1_editText_password, "Insp@2024");
        click(root, R.id.a1_cardView_login);
        // Takes the started intent off the shadow's queue; if nothing was started it is null, and
        // getComponent then throws.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(InspectionEntryActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static InspectionEntryActivity openInspection(Intent intent) {
        // Built from the login's own intent, so any extras the login put in reach the inspection
        // screen.
        InspectionEntryActivity activity = Robolectric.buildActivity(InspectionEntryActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    protected static View root(InspectionEntryActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The GPS reports a fix. */
    protected void giveFix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A current wall-clock time and elapsed-realtime stamp make the fix read as a fresh
        // location.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** The camera app answers the capture request of this button with a small JPEG. */
    protected void takePhoto(InspectionEntryActivity activity, int buttonId) throws Exception {
        // The device reports a camera, and the capture intent resolves to a camera app, so the
        // screen's camera checks find one.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, cameraApp());
        click(root(activity), buttonId);
        // The click must have started an activity for result; its intent carries the output URI
        // the screen chose.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64 by 48 bitmap filled with one colour is compressed at JPEG quality 90 into that URI
        // as the captured photo.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF336699);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, as when a camera app writes to EXTRA_OUTPUT, so the screen has
        // to read the photo from its own URI.
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, null);
        idle();
    }

    private static android.content.pm.ResolveInfo cameraApp() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.CaptureActivity";
        return info;
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The title of the latest Utils.generalAlert dialog. */
    protected static String generalAlertTitle() {
        // Throws a NullPointerException if the latest dialog has no gen_title view.
        return ((TextView) latestDialog().findViewById(R.id.gen_title)).getText().toString();
    }

    protected static String generalAlertMessage() {
        return ((TextView) latestDialog().findViewById(R.id.gen_msg1)).getText().toString();
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    protected static void press(AlertDialog dialog, int button) {
        // getButton returns null until the dialog has been created.
        dialog.getButton(button).performClick();
        idle();
    }

    protected static AlertDialog shownDialogTitled(String title) {
        // Checks every dialog shown so far and returns the first AlertDialog with exactly this
        // title; String.valueOf turns a missing title into "null" instead of throwing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
                return (AlertDialog) dialog;
        }
        // Fails the test, naming the title that was not found.
        throw new AssertionError("No dialog titled " + title);
    }
}
