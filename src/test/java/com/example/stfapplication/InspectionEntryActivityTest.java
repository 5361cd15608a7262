/*
 * Drives the inspection screen end to end: through the login, through the web service that AppTest
 * starts, through the local database read back with Process, and through the GPS and camera that
 * AppTest plays. The tests cover the division downloads when the screen opens and their retry, the
 * consumer lookup and its refusals, the duplicate-record warning, and manual entry with its
 * subdivision and section downloads and its field checks in order. They also cover photos,
 * location, submission online and offline, the upload and export of pending forms, and the back
 * button. Submissions are checked on the service side through service.inspections, one map of sent
 * fields per inspection. Because the service is shared, that list grows across tests, so tests
 * count from a before value instead of from zero.
 */
package com.example.stfapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.example.stfapplication.Activity.InspectionEntryActivity;
import com.example.stfapplication.Process.Process;
import com.example.stfapplication.model.Division;
import com.example.stfapplication.model.STFForm;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class InspectionEntryActivityTest extends AppTest {

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Spinner spinner(View root, int id) {
        return root.findViewById(id);
    }

    private static void select(View root, int spinnerId, int position) {
        spinner(root, spinnerId).setSelection(position);
        // Idles so the selection listener, and any download it starts, has run before the next
        // assertion.
        idle();
    }

    private void lookUp(InspectionEntryActivity activity, String conId) {
        // An empty id typed here exercises the blank-id check.
        type(root(activity), R.id.a3_editText_enterConId, conId);
        click(root(activity), R.id.a3_cardView_getConsumerDetails);
    }

    /** A consumer looked up, theft case answered, both photos taken and a GPS fix. */
    private InspectionEntryActivity readyConsumerForm(String conId) throws Exception {
        InspectionEntryActivity activity = logIn();
        lookUp(activity, conId);
        ((RadioGroup) root(activity).findViewById(R.id.a3_radioGroup_theftCase)).check(R.id.a3_radioButton_theftCase_yes);
        // Both photos are taken, since a missing photo stops submission.
        takePhoto(activity, R.id.a3_imageButton_getImage1);
        takePhoto(activity, R.id.a3_imageButton_getImage2);
        // The fix comes last so the form has a location when submit is pressed; without one,
        // submit only shows a waiting toast.
        giveFix(25.5941, 85.1376);
        return activity;
    }

    private STFForm pendingForm(String id, String name, String conId) {
        // Builds a saved form directly, setting only the fields the pending-data tests rely on,
        // with two short photo strings.
        STFForm form = new STFForm();
        form.setUniqueId(id);
        form.setUserType("AUTHORIZED");
        form.setName(name);
        form.setConId(conId);
        form.setAreaType("NONRAPDRP");
        form.setPhase("1");
        form.setInspectionDateTime(new Date());
        form.setTheftCases("N");
        form.setPhoto1("AAEC");
        form.setPhoto2("AwQF");
        return form;
    }

    @Test
    public void openingTheScreenDownloadsBothDivisionLists() {
        // Opening the screen triggers both downloads; a fresh Process then reads the lists back
        // from the database.
        logIn();
        Process process = new Process(app);
        List<Division> nonRapdrp = process.getNonRapdrpDivisionListFromDB();
        List<Division> rapdrp = process.getRapdrpDivisionListFromDB();
        // Two divisions of each kind are expected; the first non-RAPDRP code and the second RAPDRP
        // code pin the stored order.
        assertEquals(2, nonRapdrp.size());
        assertEquals("1101", nonRapdrp.get(0).getDivisionCode());
        assertEquals("Barh", nonRapdrp.get(1).getDivisionName());
        assertEquals(2, rapdrp.size());
        assertEquals("5202", rapdrp.get(1).getDivisionCode());
    }

    @Test
    public void aFailedDivisionDownloadOffersARetry() throws Exception {
        // The login runs while the service is up, so only the screen's own division download meets
        // the stopped service.
        Intent next = logInIntent();
        service.stop();
        try {
            openInspection(next);
        } finally {
            // Restarted in finally so the retry below, and every later test, find the service
            // running even if opening the screen throws.
            service.start(Integer.getInteger("stf.service.port"));
        }
        AlertDialog failed = shownDialogTitled("Division List fetch error!");
        // Nothing is stored after the failure: the read gives null, not an empty list.
        assertNull(new Process(app).getNonRapdrpDivisionListFromDB());
        // The negative button is the retry; with the service back, it downloads and stores both
        // non-RAPDRP divisions.
        press(failed, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, new Process(app).getNonRapdrpDivisionListFromDB().size());
    }

    @Test
    public void consumerLookUpShowsBothKindsOfConsumerAndRefusesBadIds() {
        InspectionEntryActivity activity = logIn();
        View root = root(activity);

        // Three refusals, each with its own alert title: a blank id, an invalid id, and an id the
        // service does not know.
        lookUp(activity, "");
        assertEquals("Consumer Id is blank", generalAlertTitle());
        lookUp(activity, "3123456789");
        assertEquals("Invalid Consumer Id", generalAlertTitle());
        lookUp(activity, "2999999999");
        assertEquals("Consumer Not Found", generalAlertTitle());

        // A known id opens the consumer panel and hides the who-was-inspected choice.
        lookUp(activity, "2101234567");
        assertTrue(visible(root, R.id.a3_linearLayout_consumerLayout));
        assertTrue(!visible(root, R.id.a3_linearLayout_whoIsInspected));
        assertEquals("Mohan Prasad", text(root, R.id.a3_textView_consumerName));
        assertEquals("DS-II", text(root, R.id.a3_textView_tariff));
        assertEquals("3", text(root, R.id.a3_textView_load));

        // Back asks for confirmation, and accepting resets the screen so the second lookup starts
        // clean.
        activity.onBackPressed();
        press(shownDialogTitled("Confirm Exit"), AlertDialog.BUTTON_POSITIVE);
        // This shorter id is looked up after the reset and fills the same views.
        lookUp(activity, "401234567");
        assertEquals("Mr Vikash Kumar Singh", text(root, R.id.a3_textView_consumerName));
        assertEquals("4", text(root, R.id.a3_textView_load));
        // The address is its parts joined by commas; empty parts still give their comma, so runs
        // of commas appear.
        assertEquals("H-12,Road No 5,Kankarbagh Colony,,,Patna,Patna,800020", text(root, R.id.a3_textView_address));
    }

    @Test
    public void aPendingFormWithTheSameIdWarnsBeforeTheLookUp() {
        InspectionEntryActivity activity = logIn();
        // A pending form with the same con id is saved first, so the lookup warns of a duplicate
        // before going on.
        new Process(app).saveInspectionToLocalDB(pendingForm("1", "Mohan Prasad", "2101234567"));
        lookUp(activity, "2101234567");
        AlertDialog warning = shownDialogTitled("Warning Duplicate Record!!!");
        // Each pending match is listed with a number and its name, with its con id on an indented
        // next line.
        assertTrue(message(warning).startsWith("1. Name:Mohan Prasad\n    Con ID:2101234567"));
        // Accepting the warning carries on with the lookup and fills the consumer name.
        press(warning, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Mohan Prasad", text(root(activity), R.id.a3_textView_consumerName));
    }

    @Test
    public void manualEntryDownloadsSubdivisionsAndSectionsAndChecksTheFields() throws Exception {
        InspectionEntryActivity activity = logIn();
        View root = root(activity);
        // A fix is given first so location never holds up submission in this test.
        giveFix(25.6, 85.1);
        click(root, R.id.a3_button_unAuthorizedUser);
        assertEquals("Unauthorized User", text(root, R.id.a3_textView_title));
        assertTrue(visible(root, R.id.a3_linearLayout_manualEnterDetails));
        // The division, subdivision and section spinners stay hidden until an area type is chosen.
        assertTrue(!visible(root, R.id.a3_linearLayout_divSubDivSec));

        ((RadioGroup) root.findViewById(R.id.a3_radioGroup_selectAreaType)).check(R.id.a3_radioButton_areaTypeRapdrp);
        // Idles so the area-type listener has filled the division spinner.
        idle();
        assertTrue(visible(root, R.id.a3_linearLayout_divSubDivSec));
        // Three entries for two RAPDRP divisions: position 0 is one extra entry, so position 1
        // selects the first division, whose code 5201 is sent below.
        assertEquals(3, spinner(root, R.id.a3_spinner_division).getCount());
        // Choosing division position 2 downloads its subdivisions, and choosing subdivision
        // position 1 then downloads its sections.
        select(root, R.id.a3_spinner_division, 2);
        select(root, R.id.a3_spinner_subDivision, 1);
        assertEquals("Gaya Chowk", spinner(root, R.id.a3_spinner_section).getItemAtPosition(1));
        // Another division's subdivision at the same place gets its own sections.
        select(root, R.id.a3_spinner_division, 1);
        // The subdivision spinner now holds the first division's own three entries, not the second
        // division's.
        assertEquals(3, spinner(root, R.id.a3_spinner_subDivision).getCount());
        assertEquals("Rajendra Nagar", spinner(root, R.id.a3_spinner_subDivision).getItemAtPosition(2));
        select(root, R.id.a3_spinner_subDivision, 1);
        assertEquals(3, spinner(root, R.id.a3_spinner_section).getCount());
        assertEquals("Kankarbagh South", spinner(root, R.id.a3_spinner_section).getItemAtPosition(2));
        select(root, R.id.a3_spinner_section, 2);

        // The submits below meet the checks in the screen's order: name, pincode, mobile number,
        // phase, load unit, then theft answer; each step fixes one field and hits the next check.
        click(root, R.id.a3_cardView_submit);
        assertEquals("Consumer Name is blank", generalAlertTitle());
        type(root, R.id.a3_editText_nameOfInspected, "Shop at Kankarbagh");
        type(root, R.id.a3_editText_inspectedAddressLine1, "Road 3");
        type(root, R.id.a3_editText_inspectedDistrict, "Patna");
        // A five-digit pincode is refused as invalid; the six-digit one passes.
        type(root, R.id.a3_editText_inspectedPincode, "80002");
        click(root, R.id.a3_cardView_submit);
        assertEquals("Invalid Pincode", generalAlertTitle());
        type(root, R.id.a3_editText_inspectedPincode, "800020");
        // Both mobile numbers have ten digits; the first is refused and the second passes.
        type(root, R.id.a3_editText_inspectedMobileNo, "5876543210");
        click(root, R.id.a3_cardView_submit);
        assertEquals("Mobile No Invalid", generalAlertTitle());
        type(root, R.id.a3_editText_inspectedMobileNo, "9876543210");
        click(root, R.id.a3_cardView_submit);
        assertEquals("Phase not selected!", generalAlertTitle());
        ((RadioGroup) root.findViewById(R.id.a3_radioGroup_selectPhase)).check(R.id.a3_radioButton_3phase);
        type(root, R.id.a3_editText_load, "4");
        click(root, R.id.a3_cardView_submit);
        assertEquals("Load unit not selected!", generalAlertTitle());
        // Load-unit position 2 is sent as KVA.
        select(root, R.id.a3_spinner_selectLoadUnit, 2);
        click(root, R.id.a3_cardView_submit);
        assertEquals("Theft case option not selected!", generalAlertTitle());

        ((RadioGroup) root.findViewById(R.id.a3_radioGroup_theftCase)).check(R.id.a3_radioButton_theftCase_no);
        // Photos are taken only now; every check above was reached without them.
        takePhoto(activity, R.id.a3_imageButton_getImage1);
        takePhoto(activity, R.id.a3_imageButton_getImage2);
        click(root, R.id.a3_cardView_submit);
        press(shownDialogTitled("Confirm Submission"), AlertDialog.BUTTON_POSITIVE);
        // The sent inspection is the last map the service received.
        Map<String, String> sent = service.inspections.get(service.inspections.size() - 1);
        assertEquals("UNAUTHORIZED", sent.get("U_TYPE"));
        assertEquals("RAPDRP", sent.get("RAPDRP_FLAG"));
        assertEquals("5201", sent.get("DIV_ID"));
        assertEquals("520101", sent.get("SUB_DIV_ID"));
        assertEquals("52010102", sent.get("SECTION_ID"));
        assertEquals("Road 3,Patna,800020", sent.get("ADDRESS"));
        assertEquals("3", sent.get("PHASE"));
        assertEquals("KVA", sent.get("LOAD_UNIT"));
        // STF_ID is the user name typed at login.
        assertEquals("stf01", sent.get("STF_ID"));

        // After the submission, the same division again gets its subdivisions.
        press(shownDialogTitled("SUCCESS"), AlertDialog.BUTTON_POSITIVE);
        // The unauthorized button opens the manual form again after the success reset.
        click(root, R.id.a3_button_unAuthorizedUser);
        ((RadioGroup) root.findViewById(R.id.a3_radioGroup_selectAreaType)).check(R.id.a3_radioButton_areaTypeRapdrp);
        idle();
        select(root, R.id.a3_spinner_division, 1);
        // The division's three subdivision entries are back after the submission.
        assertEquals(3, spinner(root, R.id.a3_spinner_subDivision).getCount());
    }

    @Test
    public void photosAreTakenWithTheCameraAppAndDeleted() throws Exception {
        InspectionEntryActivity activity = logIn();
        View root = root(activity);
        takePhoto(activity, R.id.a3_imageButton_getImage1);
        View photo1 = root.findViewById(R.id.a3_linearLayout_photo1);
        // A taken photo replaces the panel's background1 drawable, and deleting it restores
        // background1.
        assertTrue(shadowOf(photo1.getBackground()).getCreatedFromResId() != R.drawable.background1);
        click(root, R.id.a3_imageButton_deleteImage1);
        assertEquals(R.drawable.background1, shadowOf(photo1.getBackground()).getCreatedFromResId());

        // With photo 1 deleted, submission asks for it again.
        giveFix(25.6, 85.1);
        lookUp(activity, "2101234567");
        ((RadioGroup) root.findViewById(R.id.a3_radioGroup_theftCase)).check(R.id.a3_radioButton_theftCase_no);
        takePhoto(activity, R.id.a3_imageButton_getImage2);
        click(root, R.id.a3_cardView_submit);
        assertEquals("1st Photo not taken!", generalAlertTitle());
    }

    @Test
    public void locationIsShownAndSubmitWaitsForAFix() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is off before the screen opens, so GpsUtils sends the user to location settings for
        // a result.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<InspectionEntryActivity> screen = Robolectric.buildActivity(InspectionEntryActivity.class, logInIntent()).setup();
        InspectionEntryActivity activity = screen.get();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // GPS is on but there is no fix yet, so submit is held back with a toast.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lookUp(activity, "2101234567");
        click(root(activity), R.id.a3_cardView_submit);
        assertEquals("Waiting for Location!", ShadowToast.getTextOfLatestToast());

        giveFix(25.5941, 85.1376);
        // The fix's coordinates appear as text on the screen.
        assertEquals("25.5941", text(root(activity), R.id.a3_textView_latitude));
        assertEquals("85.1376", text(root(activity), R.id.a3_textView_longitude));

        // A closed screen gets no more fixes.
        screen.pause().stop().destroy();
        // Runs the main looper's delayed work for six seconds after the screen is destroyed,
        // before a new fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        giveFix(26.0, 86.0);
        // The shown latitude stays at the earlier fix, so the destroyed screen no longer takes
        // location updates.
        assertEquals("25.5941", text(root(activity), R.id.a3_textView_latitude));
    }

    @Test
    public void submittingSavesSendsAndShowsTheInspectionNumber() throws Exception {
        InspectionEntryActivity activity = readyConsumerForm("401234567");
        // Counted before the submit because the shared service keeps inspections from earlier
        // tests.
        int before = service.inspections.size();
        click(root(activity), R.id.a3_cardView_submit);
        press(shownDialogTitled("Confirm Submission"), AlertDialog.BUTTON_POSITIVE);

        // Exactly one inspection reached the service, at index before.
        assertEquals(before + 1, service.inspections.size());
        Map<String, String> sent = service.inspections.get(before);
        assertEquals("401234567", sent.get("CON_ID"));
        assertEquals("25.5941", sent.get("LAT"));
        assertEquals("Y", sent.get("THEFT_CASE"));
        // The photo is sent as long text, over 100 characters even for the small JPEG.
        assertTrue(sent.get("base64PHOTO_1").length() > 100);
        AlertDialog success = shownDialogTitled("SUCCESS");
        // The inspection number is 1000 plus the service's count after this one: with 4 earlier
        // inspections, before is 4 and the number is 1005.
        assertEquals("Your inspection has been saved successfully.\nInspection No:" + (1000 + before + 1), message(success));
        // A sent form leaves no pending form behind.
        assertEquals(0, new Process(app).getPendingInspectionCount());

        press(success, AlertDialog.BUTTON_POSITIVE);
        // Accepting the success dialog resets the screen to its start panel, with NA as the
        // consumer name.
        assertTrue(visible(root(activity), R.id.a3_linearLayout_whoIsInspected));
        assertEquals("NA", text(root(activity), R.id.a3_textView_consumerName));
    }

    @Test
    public void offlineUploadLaterOnlySaves() throws Exception {
        InspectionEntryActivity activity = readyConsumerForm("2101234567");
        int before = service.inspections.size();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline, so submission offers to upload later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(root(activity), R.id.a3_cardView_submit);
        // The negative button chooses upload later: the form is saved but not sent.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);

        assertEquals(before, service.inspections.size());
        // Both the upload and export counters show the one saved form.
        assertEquals("1", text(root(activity), R.id.textView_uploadPending));
        assertEquals("1", text(root(activity), R.id.textView_exportData));
        // With null selection and arguments the query returns every STFForm row; the first is this
        // form.
        assertEquals("2101234567", new Process(app).getPendingSTFFormCondition("STFForm", null, null).get(0).getConId());
    }

    @Test
    public void uploadPendingSendsEveryFormWithOneLineEach() {
        // The forms are saved between two logins, and the second login opens a screen that counts
        // both when it starts.
        logIn();
        Process process = new Process(app);
        process.saveInspectionToLocalDB(pendingForm("1", "Mohan Prasad", "2101234567"));
        process.saveInspectionToLocalDB(pendingForm("2", "Anita Sinha", "110123456789"));
        InspectionEntryActivity activity = logIn();
        View root = root(activity);
        assertEquals("2", text(root, R.id.textView_uploadPending));
        int before = service.inspections.size();

        // Upload pending asks for confirmation, then sends each form and reports one line per
        // form.
        click(root, R.id.cardView_uploadPendingData);
        press(shownDialogTitled("Confirm Submission"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Result", generalAlertTitle());
        // Lines follow save order, each with its number, name, inspection number and status, then
        // a blank line; with before at 4, the numbers are 1005 and 1006.
        assertEquals("1. Mohan Prasad Inspection No:" + (1000 + before + 1) + " Status:Successfully Uploaded\n\n"
                + "2. Anita Sinha Inspection No:" + (1000 + before + 2) + " Status:Successfully Uploaded\n\n",
                generalAlertMessage());
        // The counter drops to zero once every form is sent.
        assertEquals("0", text(root, R.id.textView_uploadPending));
    }

    @Test
    public void exportWritesThePendingFormsAsCsvToDownloads() throws Exception {
        // External storage is reported mounted before the export runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn();
        Process process = new Process(app);
        process.saveInspectionToLocalDB(pendingForm("1", "Mohan Prasad", "2101234567"));
        process.saveInspectionToLocalDB(pendingForm("2", "Anita Sinha", "110123456789"));
        InspectionEntryActivity activity = logIn();
        click(root(activity), R.id.cardView_exportPendingData);
        press(shownDialogTitled("Confirm Submission"), AlertDialog.BUTTON_POSITIVE);

        assertEquals("Successfully Exported", generalAlertTitle());
        // The file name is the first word of the success message.
        String fileName = generalAlertMessage().split(" ")[0];
        File csv = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        List<String> lines = Files.readAllLines(csv.toPath());
        // The header row quotes each column name.
        assertTrue(lines.get(0).startsWith("\"UNIQUE_ID\",\"U_TYPE\",\"F_NAME\""));
        // The first data row is the first saved form; an unset value is written as an empty,
        // unquoted field, as between the name and the con id here.
        assertTrue(lines.get(1).startsWith("\"1\",\"AUTHORIZED\",\"Mohan Prasad\",,\"2101234567\""));
        // The second form may sit on any line, so the test does not depend on its row.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("\"2\",\"AUTHORIZED\",\"Anita Sinha\"")));
    }

    @Test
    public void backFromTheFormAsksAndResetsAndFromTheStartPanelCloses() {
        InspectionEntryActivity activity = logIn();
        View root = root(activity);
        // This button opens the manual form without a consumer.
        click(root, R.id.a3_button_conIdNotAvailable);
        type(root, R.id.a3_editText_nameOfInspected, "Someone");
        activity.onBackPressed();
        // Confirming exit clears the typed fields and restores the start panel and its title.
        press(shownDialogTitled("Confirm Exit"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(visible(root, R.id.a3_linearLayout_whoIsInspected));
        assertTrue(!visible(root, R.id.a3_scrollView_enterInspectionDetails));
        assertEquals("", text(root, R.id.a3_editText_nameOfInspected));
        assertEquals("Get Details of Inspected", text(root, R.id.a3_textView_title));

        // Back on the start panel closes the screen without asking.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
