/*
 * Runs one inspection entry screen. The user picks one of three paths: look up a consumer by id,
 * enter a consumer who has no id, or record an unauthorized user. The matching form panel is then
 * shown. Division, subdivision and section lists, consumer lookups, sends and bulk uploads each
 * run on an AsyncTask inner class. Each task's onPostExecute writes back into the activity's
 * fields, spinners and the single STFForm in stfForm. Submitting validates the form, stamps it
 * with a millisecond unique id, saves it to the local database through Process and, when online,
 * sends it to the server. Fused location updates keep latitude and longitude current until
 * onDestroy, and resetAll returns the screen to the chooser with a fresh form.
 */
package com.example.stfapplication.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.example.stfapplication.Process.Process;
import com.example.stfapplication.R;
import com.example.stfapplication.model.Consumer;
import com.example.stfapplication.model.ContactData;
import com.example.stfapplication.model.Division;
import com.example.stfapplication.model.STFForm;
import com.example.stfapplication.model.Section;
import com.example.stfapplication.model.SubDivision;
import com.example.stfapplication.utils.GpsUtils;
import com.example.stfapplication.utils.Utils;
import com.example.stfapplication.webservice.WebService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity is its own OnClickListener. Every button and card registered in onCreate is routed
 * through the single onClick switch on view id.
 */
public class InspectionEntryActivity extends AppCompatActivity implements View.OnClickListener{

    LinearLayout linearLayout_title,linearLayout_heading,linearLayout_whoIsInspected,linearLayout_consumerLayout,linearLayout_location
            ,linearLayout_manualEnterDetails,linearLayout_photo1,linearLayout_photo2,linearLayout_divSubDivSec,linearLayout_linearLayoutSelectPhase;

    TextView textView_title,textView_consumerName,textView_mobileNo,textView_address,
            textView_caNo,textView_installNo,textView_subDivision,textView_tariff,textView_consumerPhase
            ,textView_load,textView_latitude,textView_longitude,textView_pendingUpload,textView_pendingExport;

    Button button_conIdNotAvailable,button_unAuthorizedUser;

    EditText editText_enterConId,editText_nameOfInspected,editText_inspectedAddressLine1,editText_inspectedAddressLine2,editText_inspectedAddressLine3
            ,editText_inspectedAddressLine4,editText_inspectedDistrict,editText_inspectedPincode,editText_inspectedMobileNo,editText_others
            ,editText_load;

    CardView cardView_getConsumerDetails,cardView_submit,cardView_uploadPendingData,cardView_exportPendingData;

    RadioGroup radioGroup_selectAreaType,radioGroup_electromechanicalMeter,radioGroup_meterDefective,radioGroup_billOnProperMeterReading,radioGroup_theftCase
            ,radioGroup_selectPhase;

    RadioButton radioButton_noPhaseSelected,radioButton_1phase,radioButton_3phase,radioButton_areaTypeRapdrp,radioButton_areaTypeNonRapdrp,radioButton_electroMechanicalMeter_yes,radioButton_electroMechanicalMeter_no,radioButton_meterDefective_yes,
            radioButton_meterDefective_no,radioButton_billOnProperMeterReading_yes,radioButton_billOnProperMeterReading_no,radioButton_theftCase_yes,radioButton_theftCase_no;

    /**
     * onActivityResult matches these request codes to the photo slots: code 1 fills photo 1 and
     * code 2 fills photo 2. GPS_REQUESTS has the same value as REQUEST_IMAGE_CAPTURE3, and
     * onActivityResult tests GPS_REQUESTS first.
     */
    private static final int REQUEST_IMAGE_CAPTURE1 = 1;
    private static final int REQUEST_IMAGE_CAPTURE2 = 2;
    private static final int REQUEST_IMAGE_CAPTURE3 = 3;
    private static final int REQUEST_IMAGE_CAPTURE4 = 4;

    ImageButton imageButton_getImage1,imageButton_deleteImage1,imageButton_getImage2,imageButton_deleteImage2;

    Spinner spinner_division,spinner_subDivision,spinner_section,spinner_selectLoadUnit;

    ArrayAdapter<String> divisionAdapter;
    ArrayAdapter<String> subDivisionAdapter;
    ArrayAdapter<String> sectionAdapter;

    /**
     * Most dialog buttons dismiss alertDialogAllMessages rather than the DialogInterface they
     * receive. Each builder must therefore store its created dialog here before showing it. A
     * dialog created later replaces the reference, so an older dialog's button then dismisses the
     * newer one.
     */
    AlertDialog alertDialogAllMessages,alertSubmitFinalData,alertDialogExit,noInternetSaveDataAlertDialog,caQueryDialog;

    Process process=null;

    /**
     * photo1Address holds the path of the file most recently handed to the camera, for either
     * photo slot. onActivityResult decodes both photos from it. The ca* fields and pay_amt are
     * filled only by InstantPaymentJsonBillCADetailActivity.
     */
    String photo1Address,ca_number,caName,caNo,caBillMonth,caAddress,caAmtBeforeDueDate,caDueDate
            ,caAmountUptoDuedate_plus10Days,caAmountAfterDuedate_plus10Days,caPreviousAmount,caPreviousDate,pay_amt;

    LocationManager locationManager;

    ScrollView scrollView_enterInspectionDetails;

    /**
     * Set to System.currentTimeMillis() as a string just before a save, and cleared by resetAll.
     */
    public String uniqueId;

    /**
     * The one form being edited. Spinner and radio listeners, fillConsumerValues and
     * checkFinalSubmissionValidity all write into it, and resetAll replaces it with a new
     * instance.
     */
    STFForm stfForm = null;
    /**
     * The all*List fields hold model objects read from the local database. Each *NameList holds
     * the same names behind a prompt entry at index 0, so spinner position p maps to model index
     * p-1.
     */
    List<Division> allDivisionList = null;
    List<SubDivision> allSubDivisionList = null;
    List<Section> allSectionList = null;
    List<String> divisionNameList = null;
    List<String> subDivisionNameList = null;
    List<String> sectionNameList = null;

    String latitude,longitude;
    /**
     * The previous* positions mark the parent selection whose child list is currently loaded, or
     * -1 when none is loaded. The current* positions record the latest selection, so a successful
     * download task can copy it into previous*.
     */
    int previousDivisionSelectedPosition = -1,previousSubDivisionSelectedPosition = -1,currentDivisionSelectedPosition = -1,currentSubDivisionSelectedPosition = -1;

    Consumer consumer=null;
    String photoCaptured;

    /**
     * isConsumerIdAvailable becomes true only after a lookup returns a consumer with a non-empty
     * name. It decides whether validation demands the manual fields and whether photo files are
     * named after the consumer id.
     */
    boolean isConsumerIdAvailable,isUnAuthorizedUser;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    public static final int GPS_REQUESTS = 3;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 5;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Starts true and is not reassigned in this class, so getLocation takes the periodic-update
     * branch.
     */
    private boolean isContinue = true;
    private boolean isGPS = false;
    private boolean isGpsButtonClicked = false;
    private boolean isCheckedDuplicate = false;


    /**
     * Binds every view first, because the listeners and defaults set below use these fields. It
     * then hides the form, shows the chooser, wires listeners, starts the division download and
     * starts location updates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_entry_a3);

        linearLayout_title=findViewById(R.id.a3_linearLayout_title);
        linearLayout_heading=findViewById(R.id.a3_linearLayout_heading);
        linearLayout_whoIsInspected=findViewById(R.id.a3_linearLayout_whoIsInspected);
        linearLayout_consumerLayout=findViewById(R.id.a3_linearLayout_consumerLayout);
        linearLayout_location=findViewById(R.id.a3_linearLayout_location);
        linearLayout_manualEnterDetails=findViewById(R.id.a3_linearLayout_manualEnterDetails);
        linearLayout_photo1=findViewById(R.id.a3_linearLayout_photo1);
        linearLayout_photo2=findViewById(R.id.a3_linearLayout_photo2);
        linearLayout_divSubDivSec=findViewById(R.id.a3_linearLayout_divSubDivSec);
        linearLayout_linearLayoutSelectPhase=findViewById(R.id.a3_linearLayout_linearLayoutSelectPhase);

        editText_enterConId=findViewById(R.id.a3_editText_enterConId);
        editText_nameOfInspected=findViewById(R.id.a3_editText_nameOfInspected);
        editText_inspectedAddressLine1=findViewById(R.id.a3_editText_inspectedAddressLine1);
        editText_inspectedAddressLine2=findViewById(R.id.a3_editText_inspectedAddressLine2);
        editText_inspectedAddressLine3=findViewById(R.id.a3_editText_inspectedAddressLine3);
        editText_inspectedAddressLine4=findViewById(R.id.a3_editText_inspectedAddressLine4);
        editText_inspectedDistrict=findViewById(R.id.a3_editText_inspectedDistrict);
        editText_inspectedPincode=findViewById(R.id.a3_editText_inspectedPincode);
        editText_inspectedMobileNo=findViewById(R.id.a3_editText_inspectedMobileNo);
        editText_others=findViewById(R.id.a3_editText_others);
        editText_load=findViewById(R.id.a3_editText_load);

        textView_title=findViewById(R.id.a3_textView_title);
        textView_consumerName=findViewById(R.id.a3_textView_consumerName);
        textView_mobileNo=findViewById(R.id.a3_textView_mobileNo);
        textView_address=findViewById(R.id.a3_textView_address);
        textView_caNo=findViewById(R.id.a3_textView_caNo);
        textView_installNo=findViewById(R.id.a3_textView_installNo);
        textView_subDivision=findViewById(R.id.a3_textView_subDivision);
        textView_tariff=findViewById(R.id.a3_textView_tariff);
        textView_consumerPhase=findViewById(R.id.a3_textView_consumerPhase);
        textView_load=findViewById(R.id.a3_textView_load);
        textView_latitude=findViewById(R.id.a3_textView_latitude);
        textView_longitude=findViewById(R.id.a3_textView_longitude);
        textView_pendingUpload=findViewById(R.id.textView_uploadPending);
        textView_pendingExport=findViewById(R.id.textView_exportData);

        button_conIdNotAvailable=findViewById(R.id.a3_button_conIdNotAvailable);
        button_unAuthorizedUser=findViewById(R.id.a3_button_unAuthorizedUser);

        cardView_getConsumerDetails=findViewById(R.id.a3_cardView_getConsumerDetails);

        radioGroup_selectAreaType=findViewById(R.id.a3_radioGroup_selectAreaType);
        radioGroup_electromechanicalMeter=findViewById(R.id.a3_radioGroup_electromechanicalMeter);
        radioGroup_meterDefective=findViewById(R.id.a3_radioGroup_meterDefective);
        radioGroup_billOnProperMeterReading=findViewById(R.id.a3_radioGroup_billOnProperMeterReading);
        radioGroup_theftCase=findViewById(R.id.a3_radioGroup_theftCase);
        radioGroup_selectPhase=findViewById(R.id.a3_radioGroup_selectPhase);

        radioButton_noPhaseSelected=findViewById(R.id.a3_radioButton_noPhaseSelected);
        radioButton_1phase=findViewById(R.id.a3_radioButton_1phase);
        radioButton_3phase=findViewById(R.id.a3_radioButton_3phase);
        radioButton_areaTypeRapdrp=findViewById(R.id.a3_radioButton_areaTypeRapdrp);
        radioButton_areaTypeNonRapdrp=findViewById(R.id.a3_radioButton_areaTypeNonRapdrp);
        radioButton_electroMechanicalMeter_yes=findViewById(R.id.a3_radioButton_electroMechanicalMeter_yes);
        radioButton_electroMechanicalMeter_no=findViewById(R.id.a3_radioButton_electroMechanicalMeter_no);
        radioButton_meterDefective_yes=findViewById(R.id.a3_radioButton_meterDefective_yes);
        radioButton_meterDefective_no=findViewById(R.id.a3_radioButton_meterDefective_no);
        radioButton_billOnProperMeterReading_yes=findViewById(R.id.a3_radioButton_billOnProperMeterReading_yes);
        radioButton_billOnProperMeterReading_no=findViewById(R.id.a3_radioButton_billOnProperMeterReading_no);
        radioButton_theftCase_yes=findViewById(R.id.a3_radioButton_theftCase_yes);
        radioButton_theftCase_no=findViewById(R.id.a3_radioButton_theftCase_no);

        spinner_division=findViewById(R.id.a3_spinner_division);
        spinner_subDivision=findViewById(R.id.a3_spinner_subDivision);
        spinner_section=findViewById(R.id.a3_spinner_section);
        spinner_selectLoadUnit=findViewById(R.id.a3_spinner_selectLoadUnit);

        imageButton_getImage1=findViewById(R.id.a3_imageButton_getImage1);
        imageButton_deleteImage1=findViewById(R.id.a3_imageButton_deleteImage1);
        imageButton_getImage2=findViewById(R.id.a3_imageButton_getImage2);
        imageButton_deleteImage2=findViewById(R.id.a3_imageButton_deleteImage2);

        cardView_submit=findViewById(R.id.a3_cardView_submit);
        cardView_uploadPendingData=findViewById(R.id.cardView_uploadPendingData);
        cardView_exportPendingData=findViewById(R.id.cardView_exportPendingData);

        scrollView_enterInspectionDetails=findViewById(R.id.a3_scrollView_enterInspectionDetails);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        isGpsButtonClicked = false;

        // Created before any listener is attached, so spinner and radio callbacks always have a
        // form to write into.
        stfForm = new STFForm();

        // The three meter questions start on No. checkFinalSubmissionValidity therefore records N
        // for them unless the user changes the answer.
        radioGroup_billOnProperMeterReading.check(R.id.a3_radioButton_billOnProperMeterReading_no);
        radioGroup_electromechanicalMeter.check(R.id.a3_radioButton_electroMechanicalMeter_no);
        radioGroup_meterDefective.check(R.id.a3_radioButton_meterDefective_no);

        // Only the chooser is visible at start. The form scroll view appears after a lookup
        // succeeds or checkDivisionAvailability opens the manual form.
        goneViewList(new View[]{scrollView_enterInspectionDetails});
        showViewList(new View[]{linearLayout_whoIsInspected});

        cardView_getConsumerDetails.setOnClickListener(this);
        button_conIdNotAvailable.setOnClickListener(this);
        button_unAuthorizedUser.setOnClickListener(this);
        imageButton_getImage1.setOnClickListener(this);
        imageButton_deleteImage1.setOnClickListener(this);
        imageButton_getImage2.setOnClickListener(this);
        imageButton_deleteImage2.setOnClickListener(this);
        cardView_submit.setOnClickListener(this);
        cardView_uploadPendingData.setOnClickListener(this);
        cardView_exportPendingData.setOnClickListener(this);

        // Neither area type is checked and the division block stays hidden. The area type listener
        // loads the matching division list and reveals the block.
        radioButton_areaTypeNonRapdrp.setChecked(false);
        radioButton_areaTypeRapdrp.setChecked(false);
        linearLayout_divSubDivSec.setVisibility(View.GONE);
        linearLayout_linearLayoutSelectPhase.setVisibility(View.GONE);
        // process must exist before the pending-record query and the counter updates below.
        // GetDivisionAsync creates its own Process instance.
        process = new Process(this);
        // Downloads both division lists at start-up. The retries and the failure dialog are
        // handled inside GetDivisionAsync.
        new GetDivisionAsync(this).execute();

        ArrayList<STFForm> stFForms = process.getPendingSTFFormCondition("STFForm", new String[]{"F_NAME", "F_NAME"}, new String[]{"tes", "alex"});
        int size = stFForms.size();
        // The pending-record query result is used only to print its count.
        System.out.println("Data Present Count:" + size);

        // Position 0 is the "Select Division" prompt and clears every level. Reselecting the
        // position whose subdivisions are already loaded rebuilds the adapter from the cached
        // names, with no download. Any other position needs an area type and a network connection
        // before GetSubDivisionAsync runs.
        spinner_division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Recorded before branching so GetSubDivisionAsync can copy it into
                // previousDivisionSelectedPosition once its download succeeds.
                currentDivisionSelectedPosition = position;

                if (position == 0){
                    setDivisionSubDivisionSection(null,null,null);
                    resetSubDivisionSpinner();
                }

                else if (previousDivisionSelectedPosition == position){
                    // Spinner position 3 maps to allDivisionList index 2, because spinner index 0
                    // holds the prompt. Setting the adapter again also returns the subdivision
                    // spinner to its prompt.
                    setDivisionSubDivisionSection(allDivisionList.get(position-1).getDivisionCode(),null,null);
                    setSubDivisionSpinnerAdapter();
                }

                else {

                    // Without an area type the download could not pick a list. The spinner is
                    // pushed back to the prompt, which fires this listener again with position 0.
                    if (stfForm.getAreaType() == null){
                        Utils.generalAlert(InspectionEntryActivity.this,"Area Type Error!","Please Select Area Type to enable Division Selection");
                        spinner_division.setSelection(0);
                        return;
                    }

                    // The division code is stored before the download, and subdivision and section
                    // are cleared, so stale lower-level codes never survive a division change.
                    setDivisionSubDivisionSection(allDivisionList.get(position - 1).getDivisionCode(), null, null);
                    // The code sent to the download comes from a name lookup over allDivisionList.
                    // The lookup returns the first division whose name equals the selected text.
                    if (Utils.isOnline(InspectionEntryActivity.this))
                        new GetSubDivisionAsync(InspectionEntryActivity.this, getDivisionCodeByDivisionName(spinner_division.getSelectedItem().toString())).execute();
                    else {
                        // Offline, the spinner reverts to the position whose subdivisions are
                        // already loaded, so the form and the list stay in step.
                        spinner_division.setSelection(previousDivisionSelectedPosition);
                        Utils.noInternetAlert(InspectionEntryActivity.this);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors the division listener one level down. The division code is kept from the form,
        // position 0 clears the section level, and a new position downloads sections for the
        // chosen subdivision.
        spinner_subDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                currentSubDivisionSelectedPosition = position;

                if (position == 0){
                    setDivisionSubDivisionSection(stfForm.getDivisionId(),null,null);
                    resetSectionSpinner();
                }

                else if (previousSubDivisionSelectedPosition == position){
                    // Reselecting the loaded subdivision reuses the cached section names; position
                    // p again maps to allSubDivisionList index p-1.
                    setDivisionSubDivisionSection(stfForm.getDivisionId(),allSubDivisionList.get(position-1).getSubDivisionCode(),null);
                    setSectionSpinnerAdapter();
                }

                else {

                    setDivisionSubDivisionSection(stfForm.getDivisionId(), allSubDivisionList.get(position - 1).getSubDivisionCode(), null);
                    if (Utils.isOnline(InspectionEntryActivity.this))
                        new GetSectionAsync(InspectionEntryActivity.this, getSubDivisionCodeBySubDivisionName(spinner_subDivision.getSelectedItem().toString())).execute();
                    else {
                        // Offline, the selection reverts to the subdivision whose sections are
                        // loaded, and the no-internet alert is shown.
                        spinner_subDivision.setSelection(previousSubDivisionSelectedPosition);
                        Utils.noInternetAlert(InspectionEntryActivity.this);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The section is the lowest level, so it needs no download. Position 0 clears only the
        // section code, and position p stores allSectionList[p-1]'s code.
        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0)
                    setDivisionSubDivisionSection(stfForm.getDivisionId(), stfForm.getSubDivisionId(), null);
                else
                    setDivisionSubDivisionSection(stfForm.getDivisionId(), stfForm.getSubDivisionId(), allSectionList.get(position-1).getSectionCode());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 is the prompt and stores null. For entries without a fetched consumer,
        // checkFinalSubmissionValidity rejects a null load unit. Other positions store the unit's
        // display text as it appears in the spinner.
        spinner_selectLoadUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    stfForm.setLoadUnit(null);
                    System.out.println("Load Unit Set: Null");
                }

                else {
                    stfForm.setLoadUnit(spinner_selectLoadUnit.getSelectedItem().toString());
                    System.out.println("Load Unit Set:" + spinner_selectLoadUnit.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                stfForm.setLoadUnit(null);
                System.out.println("Load Unit Set: Noting Selected");
            }
        });

        // Each area type stores its tag in the form and reloads that area's divisions from the
        // local database. Setting the new adapter returns the division spinner to its prompt, and
        // all lower levels are reset. A cleared group passes -1, which matches neither case, so
        // the form keeps its last area type until resetAll replaces the form.
        radioGroup_selectAreaType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch (checkedId){

                    case R.id.a3_radioButton_areaTypeNonRapdrp:

                        stfForm.setAreaType("NONRAPDRP");

                        // The old list is emptied before the field is pointed at the list just
                        // read from the database.
                        if (allDivisionList != null && allDivisionList.size() > 0)
                            allDivisionList.removeAll(allDivisionList);
                        allDivisionList = new ArrayList<>();
                        allDivisionList = process.getNonRapdrpDivisionListFromDB();
                        fillDivisionNameList();
                        setDivisionSpinnerAdapter();
                        resetSubDivisionSpinner();

                        linearLayout_divSubDivSec.setVisibility(View.VISIBLE);

                        break;

                    case R.id.a3_radioButton_areaTypeRapdrp:

                        stfForm.setAreaType("RAPDRP");

                        if (allDivisionList != null && allDivisionList.size() > 0)
                            allDivisionList.removeAll(allDivisionList);
                        allDivisionList = new ArrayList<>();
                        allDivisionList = process.getRapdrpDivisionListFromDB();
                        fillDivisionNameList();
                        setDivisionSpinnerAdapter();
                        resetSubDivisionSpinner();

                        linearLayout_divSubDivSec.setVisibility(View.VISIBLE);

                        break;

                }

            }
        });

        // The "no phase" button stores null, which validation rejects for manually entered
        // consumers. The two phase buttons store the strings "1" and "3".
        radioGroup_selectPhase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch (checkedId){

                    case R.id.a3_radioButton_noPhaseSelected:
                        stfForm.setPhase(null);
                        break;

                    case R.id.a3_radioButton_1phase:
                        stfForm.setPhase("1");
                        break;

                    case R.id.a3_radioButton_3phase:
                        stfForm.setPhase("3");
                        break;
                }

            }
        });

        // Both counters show the same number, because upload and export both act on the same
        // pending records in the local database.
        textView_pendingUpload.setText(String.valueOf(process.getPendingInspectionCount()));
        textView_pendingExport.setText(String.valueOf(process.getPendingInspectionCount()));

        //For Getting Location
        initializeLocationParameters();
        isGpsButtonClicked = true;
        // GpsUtils reports whether GPS is on through the callback, which only updates isGPS.
        // getLocation on the next line does not wait for that answer.
        new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
            }
        });
        getLocation();

    }

    /**
     * Requests high-accuracy fixes every 5 seconds. The callback stops updates only when
     * isContinue is false; with isContinue true, coordinates keep refreshing after a reset until
     * onDestroy removes the updates.
     */
    public void initializeLocationParameters(){

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both interval bounds are 5000 ms, so fixes arrive about every five seconds and never
        // faster.
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Every location in a batch overwrites the same fields, so the last fix in the
                // batch wins.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {

                        // Coordinates are kept as strings. A null or empty latitude means no fix
                        // has arrived yet, and checkFinalSubmissionValidity tests for exactly
                        // that.
                        latitude = Double.toString(location.getLatitude());
                        longitude = Double.toString(location.getLongitude());
                        textView_latitude.setText(latitude);
                        textView_longitude.setText(longitude);

                        if (!isContinue && mFusedLocationProviderClient != null) {
                            mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
                        }

                    }
                }
            }
        };
    }

    /**
     * Called from onCreate, from both manual-entry buttons and from validation when no fix exists.
     * Passing a null Looper delivers callbacks on the calling thread's looper, here the main
     * thread. Registering the same callback again replaces its earlier request, so repeated calls
     * do not stack duplicate listeners.
     */
    public void getLocation(){

        if (isContinue) {
            mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
        } else {
            // This branch reads the cached last fix instead. When no cached fix exists, it falls
            // back to requesting periodic updates.
            mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        latitude = Double.toString(location.getLatitude());
                        longitude = Double.toString(location.getLongitude());
                        textView_latitude.setText(latitude);
                        textView_longitude.setText(longitude);
                    }else {
                        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                    }
                }
            });
        }

    }

    /**
     * Each case handles one control registered in onCreate. Network and database work is handed to
     * the AsyncTask classes, and confirmation dialogs are stored in alertDialogAllMessages.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){


            // Manual entry without a consumer id. The form is marked AUTHORIZED with no conId, the
            // phase selector is shown, and checkDivisionAvailability decides whether the manual
            // form can open.
            case R.id.a3_button_conIdNotAvailable:
                new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
                    @Override
                    public void gpsStatus(boolean isGPSEnable) {
                        isGPS = isGPSEnable;
                    }
                });
                getLocation();

                stfForm.setUserType("AUTHORIZED");
                stfForm.setConId(null);
                isUnAuthorizedUser = false;
                isConsumerIdAvailable = false;

                textView_title.setText("Consumer Id not available");
                linearLayout_linearLayoutSelectPhase.setVisibility(View.VISIBLE);

                checkDivisionAvailability();

                break;

            // Same flow as the previous case, but the user type is UNAUTHORIZED. Both flags leave
            // isConsumerIdAvailable false, so validation demands every manual field.
            case R.id.a3_button_unAuthorizedUser:
                new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
                    @Override
                    public void gpsStatus(boolean isGPSEnable) {
                        isGPS = isGPSEnable;
                    }
                });
                if (stfForm == null)
                    stfForm = new STFForm();
                getLocation();
                stfForm.setUserType("UNAUTHORIZED");

                isUnAuthorizedUser = true;
                isConsumerIdAvailable = false;
                stfForm.setConId(null);
                textView_title.setText("Unauthorized User");
                linearLayout_linearLayoutSelectPhase.setVisibility(View.VISIBLE);

                checkDivisionAvailability();
                break;

            // The id must be non-blank and pass Utils.checkConIdValidity. Locally saved records
            // with the same CON_ID are then listed in a warning before any lookup, so duplicates
            // are caught even offline.
            case R.id.a3_cardView_getConsumerDetails:

                if (editText_enterConId.getText() == null || editText_enterConId.getText().toString().trim().length() == 0){
                    Utils.generalAlert(InspectionEntryActivity.this,"Consumer Id is blank","Consumer Id can not be left blank. Please enter a valid Consumer Id");
                    return;
                }

                if (!Utils.checkConIdValidity(editText_enterConId.getText().toString().trim())){
                    Utils.generalAlert(InspectionEntryActivity.this,"Invalid Consumer Id","Please enter a valid Consumer Id");
                    return;
                }

                ArrayList<STFForm> arrSTFForm = process.getPendingSTFFormCondition("STFForm",new String[]{"CON_ID"},new String[]{editText_enterConId.getText().toString().trim()});
                if (arrSTFForm != null && arrSTFForm.size() > 0){
                    StringBuilder message = new StringBuilder();
                    for (int i=0; i<arrSTFForm.size(); i++){
                        STFForm tempApp = arrSTFForm.get(i);
                        // Entries are numbered from 1. Each shows the stored name, id, phase, load
                        // with unit, theft flag, and the inspection date formatted as dd-MM-yyyy.
                        message.append((i+1) +". Name:"+tempApp.getName()+ "\n    Con ID:"+tempApp.getConId()+ "\n    Phase:" +tempApp.getPhase()+ "\n    Load:" +tempApp.getLoad()+ " " +tempApp.getLoadUnit()+ "\n    Theft Case:" +tempApp.getTheftCases()+ "\n    Inspection Date:" +new SimpleDateFormat("dd-MM-yyyy").format(tempApp.getInspectionDateTime()) +"\n\n");
                    }
                    message.append("Record already exists in your device.\nAre you sure want to add more?");
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(InspectionEntryActivity.this);
                    builder1.setTitle("Warning Duplicate Record!!!");
                    builder1.setMessage(message.toString());
                    builder1.setCancelable(false);
                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    alertDialogAllMessages.dismiss();
                                }
                            });

                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                // Choosing Yes runs the same online lookup that the no-duplicate
                                // branch runs directly.
                                public void onClick(DialogInterface dialog, int id) {
                                    alertDialogAllMessages.dismiss();
                                    if (Utils.isOnline(InspectionEntryActivity.this)){
                                        new GetConsumerByConId(InspectionEntryActivity.this,editText_enterConId.getText().toString().trim()).execute();
                                    } else {
                                        Utils.noInternetAlert(InspectionEntryActivity.this);
                                    }
                                }
                            });

                    alertDialogAllMessages = builder1.create();
                    alertDialogAllMessages.show();

                } else {
                    if (Utils.isOnline(InspectionEntryActivity.this)){
                        new GetConsumerByConId(InspectionEntryActivity.this,editText_enterConId.getText().toString().trim()).execute();
                    } else {
                        Utils.noInternetAlert(InspectionEntryActivity.this);
                    }
                }

                break;

            // Validation runs first and writes the collected values into stfForm. Online, a
            // confirmation saves the record locally and then sends it. Offline, a dialog offers
            // Retry, which only closes the dialog, or Upload Later, which saves locally and resets
            // the screen.
            case R.id.a3_cardView_submit:

                if (checkFinalSubmissionValidity()){
                    if (Utils.isOnline(this)) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
                        alertDialog.setCancelable(true);
                        alertDialog.setTitle("Confirm Submission");
                        alertDialog.setMessage("Are you sure you want to submit the inspection ?");
                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The millisecond timestamp becomes the record's unique
                                        // id, and the inspection time is taken at the moment of
                                        // confirmation, not when the form was opened.
                                        uniqueId = String.valueOf(System.currentTimeMillis());
                                        stfForm.setInspectionDateTime(new Date());
                                        stfForm.setUniqueId(uniqueId);

                                        // The record is saved locally before the send. A failed
                                        // upload therefore still leaves a pending record for the
                                        // bulk upload or export, and the result text is checked
                                        // for "Success".
                                        String dbResult = process.saveInspectionToLocalDB(stfForm);

                                        if (dbResult.contains("Success")) {
                                            Toast.makeText(InspectionEntryActivity.this, "Saved in local Data Base", Toast.LENGTH_SHORT).show();
                                            // The screen is not reset here. That happens in
                                            // SendFormAsync's success dialog or in
                                            // alertDialogShow(String) after a failure.
                                            new SendFormAsync(InspectionEntryActivity.this, stfForm).execute();
                                        } else
                                            Utils.generalAlert(getApplicationContext(), "Failed", dbResult);

                                    }
                                }
                        );
                        alertDialog.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialogAllMessages.dismiss();
                                    }
                                });
                        alertDialogAllMessages = alertDialog.create();
                        alertDialogAllMessages.show();
                    } else {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(InspectionEntryActivity.this);
                        View view = View.inflate(InspectionEntryActivity.this, R.layout.internet_save_data_alert, null);
                        alertBuilder.setView(view);
                        alertBuilder.setCancelable(false);

                        alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry only closes the dialog; the user taps submit again to
                                // recheck the connection.
                                noInternetSaveDataAlertDialog.dismiss();
                            }
                        });

                        alertBuilder.setNegativeButton("Upload Later", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                                noInternetSaveDataAlertDialog.dismiss();

                                // Stamps the form the same way as the online branch, but no send
                                // follows; the record stays pending in the local database.
                                uniqueId = String.valueOf(System.currentTimeMillis());
                                stfForm.setInspectionDateTime(new Date());
                                stfForm.setUniqueId(uniqueId);

                                String dbResult = process.saveInspectionToLocalDB(stfForm);
                                if (dbResult.contains("Success")) {
                                    Toast.makeText(InspectionEntryActivity.this, "Saved in local Data Base", Toast.LENGTH_SHORT).show();
                                    goneViewList(new View[]{scrollView_enterInspectionDetails});
                                    showViewList(new View[]{linearLayout_whoIsInspected});
                                    resetAll();
                                } else
                                    Utils.generalAlert(getApplicationContext(), "Failed", dbResult);

                            }
                        });

                        noInternetSaveDataAlertDialog = alertBuilder.create();
                        noInternetSaveDataAlertDialog.show();
                    }
                }

                break;

            // Clears the stored Base64 photo and restores the default background. Nothing happens
            // when no photo is stored, and the layout size set by onActivityResult stays as it
            // was.
            case R.id.a3_imageButton_deleteImage1:

                if (stfForm.getPhoto1() != null && stfForm.getPhoto1().length() != 0) {
                    stfForm.setPhoto1(null);
                    linearLayout_photo1.setBackground(getResources().getDrawable(R.drawable.background1));
                }

                break;

            case R.id.a3_imageButton_deleteImage2:

                if (stfForm.getPhoto2() != null && stfForm.getPhoto2().length() != 0) {
                    stfForm.setPhoto2(null);
                    linearLayout_photo2.setBackground(getResources().getDrawable(R.drawable.background1));
                }

                break;

            // Needs both a camera feature and an app that resolves the capture intent. The file is
            // named from the fetched consumer id, or from "NoConId" for manual entries.
            // EXTRA_OUTPUT makes the camera write the full image to that file, which
            // onActivityResult then reads from photo1Address.
            case R.id.a3_imageButton_getImage1:
                if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {

                    Intent takePictureIntent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String photoName1 = "STFPhoto1";

                    if (takePictureIntent1.resolveActivity(getPackageManager()) != null) {

                        File photoFile1 = null;

                        if (isConsumerIdAvailable)
                            photoFile1 = Utils.createPhotoFile(consumer.getConId(), photoName1,this);
                        else
                            photoFile1 = Utils.createPhotoFile("NoConId", photoName1,this);

                        if (photoFile1 != null) {
                            photo1Address = photoFile1.getAbsolutePath();
                            Uri photoURI1 = Utils.getFileUri(this, photoFile1);

                            takePictureIntent1.putExtra(MediaStore.EXTRA_OUTPUT, photoURI1);
                            startActivityForResult(takePictureIntent1, REQUEST_IMAGE_CAPTURE1);
                        }
                    }

                } else
                    Utils.generalAlert(this, "NO CAMERA ERROR", "We have not found any Camera on this device!");
                break;

            // Same steps as photo 1, but the result is tagged REQUEST_IMAGE_CAPTURE2. The path
            // goes into the shared photo1Address field, so the most recent camera launch decides
            // which file is decoded.
            case R.id.a3_imageButton_getImage2:
                if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {

                    Intent takePictureIntent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String photoName1 = "STFPhoto2";

                    if (takePictureIntent1.resolveActivity(getPackageManager()) != null) {

                        File photoFile1 = null;

                        if (isConsumerIdAvailable)
                            photoFile1 = Utils.createPhotoFile(consumer.getConId(), photoName1,this);
                        else
                            photoFile1 = Utils.createPhotoFile("NoConId", photoName1,this);

                        if (photoFile1 != null) {
                            photo1Address = photoFile1.getAbsolutePath();
                            Uri photoURI1 = Utils.getFileUri(this, photoFile1);

                            takePictureIntent1.putExtra(MediaStore.EXTRA_OUTPUT, photoURI1);
                            startActivityForResult(takePictureIntent1, REQUEST_IMAGE_CAPTURE2);
                        }
                    }

                } else
                    Utils.generalAlert(this, "NO CAMERA ERROR", "We have not found any Camera on this device!");
                break;

            // Asks for confirmation only when pending records exist and the device is online. The
            // upload itself runs in AsyncUploadAllPendingInspection.
            case R.id.cardView_uploadPendingData:
                if (process.getPendingInspectionCount() > 0){
                    if (Utils.isOnline(InspectionEntryActivity.this)) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
                        alertDialog.setCancelable(true);
                        alertDialog.setTitle("Confirm Submission");
                        alertDialog.setMessage("Are you sure want to upload all pending  inspection ?");
                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        new AsyncUploadAllPendingInspection(InspectionEntryActivity.this).execute();
                                    }
                                }
                        );
                        alertDialog.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialogAllMessages.dismiss();
                                    }
                                });
                        alertDialogAllMessages = alertDialog.create();
                        alertDialogAllMessages.show();
                    } else{
                        Utils.noInternetAlert(this);
                    }
                } else
                    Utils.generalAlert(this,"NOT FOUND","There is no pending inspection for upload to server.");
                break;

            // Export needs pending records and mounted external storage. It does not need a
            // network connection.
            case R.id.cardView_exportPendingData:
                if (process.getPendingInspectionCount() > 0){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle("Confirm Submission");
                    alertDialog.setMessage("Are you sure want to export all pending  inspection in your internal storage ?");
                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    String link = Environment.getExternalStorageState();
                                    if (Environment.MEDIA_MOUNTED.equals(link)) {

                                        // The timestamp makes each export file name distinct. In
                                        // SimpleDateFormat, any year pattern other than two
                                        // letters prints the full year, so "yyy" gives a
                                        // four-digit year.
                                        String fileName = "STFInspectionData"+new SimpleDateFormat("dd_MM_yyy_HH_mm_ss").format(new Date());
                                        String result = process.exportPendingData(fileName);
                                        if (result.contains("Success"))
                                            Utils.generalAlert(InspectionEntryActivity.this,"Successfully Exported",fileName+" file successfully exported in internal storage of your Download folder.");
                                        else
                                            Utils.generalAlert(InspectionEntryActivity.this,"Failed",result);

                                    } else
                                        Toast.makeText(InspectionEntryActivity.this, "Internal Storage Not Found", Toast.LENGTH_SHORT).show();

                                }
                            }
                    );
                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialogAllMessages.dismiss();
                                }
                            });
                    alertDialogAllMessages = alertDialog.create();
                    alertDialogAllMessages.show();
                } else
                    Utils.generalAlert(this,"NOT FOUND","There is no pending inspection for export.");
                break;

        }

    }

    /**
     * Reads both division lists from the local database. When both are empty, it starts a download
     * and leaves the chooser shown, so the user must press the button again afterwards. When only
     * one is empty, a dialog offers a retry or continuing. When both are present, the manual form
     * opens directly.
     */
    public void checkDivisionAvailability(){

        List<Division> nonRapdrpDivisionList = process.getNonRapdrpDivisionListFromDB();
        List<Division> rapdrpDivisionList = process.getRapdrpDivisionListFromDB();
        boolean noDivisionAvailable = false;
        if ((nonRapdrpDivisionList == null || nonRapdrpDivisionList.size() == 0) && (rapdrpDivisionList == null || rapdrpDivisionList.size() == 0))
            noDivisionAvailable = true;

        if (noDivisionAvailable){
            new GetDivisionAsync(this).execute();
        } else {

            if (nonRapdrpDivisionList == null || nonRapdrpDivisionList.size() == 0){
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
                alertDialog.setCancelable(true);
                alertDialog.setTitle("NonRapdrp Divsion List Error");
                alertDialog.setMessage("NonRapdrp Division list is not available. Click Retry to retry downloading Division List, click Continue to continue Inspection in RAPDRP area.");
                alertDialog.setPositiveButton("Retry Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogAllMessages.dismiss();
                        new GetDivisionAsync(InspectionEntryActivity.this).execute();
                    }
                });
                alertDialog.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogAllMessages.dismiss();
                        goneViewList(new View[]{linearLayout_whoIsInspected,linearLayout_consumerLayout});
                        showViewList(new View[]{scrollView_enterInspectionDetails, linearLayout_manualEnterDetails});
                    }
                });
                alertDialogAllMessages = alertDialog.create();
                alertDialogAllMessages.show();
            } else if (rapdrpDivisionList == null || rapdrpDivisionList.size() == 0) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
                alertDialog.setCancelable(true);
                alertDialog.setTitle("Rapdrp Divsion List Error");
                alertDialog.setMessage("Rapdrp Division list is not available. Click Retry to retry downloading Division List, click Continue to continue Inspection in RAPDRP area.");
                alertDialog.setPositiveButton("Retry Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogAllMessages.dismiss();
                        new GetDivisionAsync(InspectionEntryActivity.this).execute();
                    }
                });
                alertDialog.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogAllMessages.dismiss();
                        goneViewList(new View[]{linearLayout_whoIsInspected,linearLayout_consumerLayout});
                        showViewList(new View[]{scrollView_enterInspectionDetails, linearLayout_manualEnterDetails});
                    }
                });
                alertDialogAllMessages = alertDialog.create();
                alertDialogAllMessages.show();
            } else {
                goneViewList(new View[]{linearLayout_whoIsInspected,linearLayout_consumerLayout});
                showViewList(new View[]{scrollView_enterInspectionDetails, linearLayout_manualEnterDetails});
            }
        }

    }

    /**
     * All three codes are always written together. Callers pass null for the levels below the one
     * that changed, so a higher-level change never leaves stale lower codes. The form is created
     * on demand if none exists.
     */
    public void setDivisionSubDivisionSection(String divisionId,String subDivisionId,String sectionId){

        if (stfForm == null)
            stfForm = new STFForm();

        stfForm.setDivisionId(divisionId);
        stfForm.setSubDivisionId(subDivisionId);
        stfForm.setSectionId(sectionId);

    }

    /**
     * Checks fields in a fixed order and stops at the first failure with an alert, returning
     * false. Values are written into stfForm as each check passes, so a failed call can leave some
     * fields updated. Returns true only when the form is complete, with coordinates copied in.
     */
    public boolean checkFinalSubmissionValidity(){

        // With no fix yet, it asks for GPS and location again and returns false, so the user taps
        // submit once a coordinate has arrived.
        if (latitude == null || latitude.length() ==0){
            new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
                @Override
                public void gpsStatus(boolean isGPSEnable) {
                    isGPS = isGPSEnable;
                }
            });
            getLocation();
            Toast.makeText(this,"Waiting for Location!",Toast.LENGTH_SHORT).show();
            return false;
        }

        // This condition holds whenever no consumer was fetched. A fetched consumer skips these
        // manual fields because fillConsumerValues already filled them.
        if (isConsumerIdAvailable == false && (isConsumerIdAvailable == false || isUnAuthorizedUser == true)) {

            if (stfForm.getAreaType() == null){
                Utils.generalAlert(InspectionEntryActivity.this,"AreaType not Selected","Please select an area type.");
                return false;
            }

            if (editText_nameOfInspected.getText() == null || editText_nameOfInspected.getText().toString().trim().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "Consumer Name is blank", "Name can not be left blank.");
                return false;
            }
            stfForm.setName(editText_nameOfInspected.getText().toString().trim());

            if (editText_inspectedAddressLine1.getText() == null || editText_inspectedAddressLine1.getText().toString().trim().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "Address Line 1 is blank", "Address Line 1 can not be left blank.");
                return false;
            }

            // The parts are joined with commas, as a RAPDRP consumer's address is; blank optional
            // parts are left out.
            StringBuilder address = new StringBuilder();
            address.append(editText_inspectedAddressLine1.getText().toString().trim());
            if (editText_inspectedAddressLine2.getText() != null && editText_inspectedAddressLine2.getText().toString().trim().length() > 0) {
                address.append(",").append(editText_inspectedAddressLine2.getText().toString().trim());
            }

            if (editText_inspectedAddressLine3.getText() != null && editText_inspectedAddressLine3.getText().toString().trim().length() > 0) {
                address.append(",").append(editText_inspectedAddressLine3.getText().toString().trim());
            }

            if (editText_inspectedAddressLine4.getText() != null && editText_inspectedAddressLine4.getText().toString().trim().length() > 0) {
                address.append(",").append(editText_inspectedAddressLine4.getText().toString().trim());
            }

            if (editText_inspectedDistrict.getText() == null || editText_inspectedDistrict.getText().toString().trim().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "District is blank", "District can not be left blank.");
                return false;
            } else {
                address.append(",").append(editText_inspectedDistrict.getText().toString().trim());
            }

            // The pincode is optional, but a non-blank value must be exactly 6 characters. For
            // example, "110001" is appended and "11001" is rejected. Lines "House 5", blank, "Main
            // Road", blank with district "Town" and that pincode give "House 5,Main
            // Road,Town,110001".
            if (editText_inspectedPincode.getText() != null && editText_inspectedPincode.getText().toString().trim().length() > 0 && editText_inspectedPincode.getText().toString().trim().length() != 6) {
                Utils.generalAlert(InspectionEntryActivity.this, "Invalid Pincode", "Please enter a valid PinCode.");
                return false;
            } else if (editText_inspectedPincode.getText().toString().trim().length() > 0) {
                address.append(",").append(editText_inspectedPincode.getText().toString().trim());
            }

            stfForm.setAddress(address.toString());

            // The mobile number is optional. A blank value stores an empty string, and a non-blank
            // value must pass Utils.isValidMobile.
            if (editText_inspectedMobileNo.getText() != null && editText_inspectedMobileNo.getText().toString().trim().length() > 0) {
                if (!Utils.isValidMobile(editText_inspectedMobileNo.getText().toString().trim())) {
                    Utils.generalAlert(InspectionEntryActivity.this, "Mobile No Invalid", "Please enter a valid Mobile No.");
                    return false;
                } else
                    stfForm.setMobileNo(editText_inspectedMobileNo.getText().toString().trim());
            } else
                stfForm.setMobileNo("");


            if (stfForm.getAreaType() == null || stfForm.getAreaType().length() == 0){
                Utils.generalAlert(InspectionEntryActivity.this,"AreaType not selected!","Please select AreaType.");
                return false;
            }

            if (stfForm.getPhase() == null || stfForm.getPhase().trim().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "Phase not selected!", "Please select phase.");
                return false;
            }

            if (stfForm.getDivisionId() == null || stfForm.getDivisionId().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "Division not selected!", "Please select Division.");
                return false;
            }

            if (stfForm.getSubDivisionId() == null || stfForm.getSubDivisionId().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "SubDivision not selected!", "Please select SubDivision.");
                return false;
            }

            if (stfForm.getSectionId() == null || stfForm.getSectionId().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "Section not selected!", "Please select Section.");
                return false;
            }

            if (editText_load.getText() == null || editText_load.getText().toString().trim().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "Load is blank!", "Please enter load.");
                return false;
            }
            // The load is stored as typed, without trimming; only the blank check above uses the
            // trimmed text.
            stfForm.setLoad(editText_load.getText().toString());

            if (stfForm.getLoadUnit() == null || stfForm.getLoadUnit().trim().length() == 0) {
                Utils.generalAlert(InspectionEntryActivity.this, "Load unit not selected!", "Please select load unit.");
                return false;
            }

        }

        // The theft question applies to every inspection, fetched or manual, and is the only
        // answer with no default. resetAll clears it.
        if (radioGroup_theftCase.getCheckedRadioButtonId() == View.NO_ID) {
            Utils.generalAlert(InspectionEntryActivity.this, "Theft case option not selected!", "Please select theft case option.");
            return false;
        } else {

            if (radioGroup_theftCase.getCheckedRadioButtonId() == R.id.a3_radioButton_theftCase_no)
                stfForm.setTheftCases("N");
            else
                stfForm.setTheftCases("Y");

        }

        // Both photos are required on every path. Each holds the Base64 JPEG produced in
        // onActivityResult.
        if (stfForm.getPhoto1() == null || stfForm.getPhoto1().length() == 0) {
            Utils.generalAlert(InspectionEntryActivity.this, "1st Photo not taken!", "Please get 1st Photo");
            return false;
        }

        if (stfForm.getPhoto2() == null || stfForm.getPhoto2().length() == 0) {
            Utils.generalAlert(InspectionEntryActivity.this, "2nd Photo not taken!", "Please get 2nd Photo");
            return false;
        }

        // Any checked id other than the No button maps to Y. onCreate and resetAll set all three
        // groups to No.
        if (radioGroup_electromechanicalMeter.getCheckedRadioButtonId() == R.id.a3_radioButton_electroMechanicalMeter_no)
            stfForm.setElectromechanicalMeter("N");
        else
            stfForm.setElectromechanicalMeter("Y");

        if (radioGroup_meterDefective.getCheckedRadioButtonId() == R.id.a3_radioButton_meterDefective_no)
            stfForm.setMeterDefective("N");
        else
            stfForm.setMeterDefective("Y");

        if (radioGroup_billOnProperMeterReading.getCheckedRadioButtonId() == R.id.a3_radioButton_billOnProperMeterReading_no)
            stfForm.setBillOnProperMeterReading("N");
        else
            stfForm.setBillOnProperMeterReading("Y");

        if (editText_others.getText() == null || editText_others.getText().toString().trim().length() <= 0)
            stfForm.setOthers("");
        else
            stfForm.setOthers(editText_others.getText().toString().trim());

        // Remarks are always empty. The coordinates are the most recent fix at the moment of
        // validation.
        stfForm.setRemarks("");
        stfForm.setLatitude(latitude);
        stfForm.setLongitude(longitude);

        return true;

    }

    /**
     * Does a linear scan of allDivisionList and returns the first exact, case-sensitive name
     * match. Returns null when the list is empty or missing, the name is blank, or nothing
     * matches.
     */
    public String  getDivisionCodeByDivisionName(String divisionName){

        if (allDivisionList == null || allDivisionList.size() == 0 || divisionName == null || divisionName.length() == 0)
            return null;

        for (Division division : allDivisionList){
            if (division.getDivisionName().equals(divisionName))
                return division.getDivisionCode();
        }

        return null;
    }

    /**
     * The result always starts with the "Select Division" prompt. An empty or missing division
     * list leaves only the prompt, so the spinner offers no real choice.
     */
    public void fillDivisionNameList(){
        if (divisionNameList != null && divisionNameList.size() > 0)
            divisionNameList.removeAll(divisionNameList);
        divisionNameList = new ArrayList<>();
        divisionNameList.add("Select Division");

        if (allDivisionList == null || allDivisionList.size() == 0)
            return;

        for (Division division : allDivisionList){
            divisionNameList.add(division.getDivisionName());
        }

    }

    /**
     * Setting a new adapter returns the spinner to position 0. The listener then sees the prompt
     * and clears the division and all lower levels.
     */
    public void setDivisionSpinnerAdapter(){

        divisionAdapter = new ArrayAdapter<String>(this, R.layout.region_spinner_item,divisionNameList);
        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_division.setAdapter(divisionAdapter);
        divisionAdapter.notifyDataSetChanged();

    }

    /**
     * Works like the division lookup, over allSubDivisionList: the first exact name match wins,
     * and null covers every empty or unmatched case.
     */
    public String  getSubDivisionCodeBySubDivisionName(String subDivisionName){

        if (allSubDivisionList == null || allSubDivisionList.size() == 0 || subDivisionName == null || subDivisionName.length() == 0)
            return null;

        for (SubDivision subDivision : allSubDivisionList){
            if (subDivision.getSubDivisionName().equals(subDivisionName))
                return subDivision.getSubDivisionCode();
        }

        return null;
    }

    /**
     * Builds the subdivision names behind their prompt, which keeps the p to p-1 index mapping the
     * subdivision listener relies on.
     */
    public void fillSubDivisionNameList(){
        if (subDivisionNameList != null && subDivisionNameList.size() > 0)
            subDivisionNameList.removeAll(subDivisionNameList);
        subDivisionNameList = new ArrayList<>();
        subDivisionNameList.add("Select SubDivision");

        if (allSubDivisionList == null || allSubDivisionList.size() == 0)
            return;

        for (SubDivision subDivision : allSubDivisionList){
            subDivisionNameList.add(subDivision.getSubDivisionName());
        }

    }

    /**
     * Must run after fillSubDivisionNameList, because the adapter wraps whatever list object
     * subDivisionNameList refers to at this moment.
     */
    public void setSubDivisionSpinnerAdapter(){
        subDivisionAdapter = new ArrayAdapter<String>(this, R.layout.region_spinner_item,subDivisionNameList);
        subDivisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_subDivision.setAdapter(subDivisionAdapter);
        subDivisionAdapter.notifyDataSetChanged();
    }

    /**
     * Works like the other two lookups, over allSectionList, returning the first matching section
     * code or null.
     */
    public String  getSectionCodeBySectionName(String sectionName){

        if (allSectionList == null || allSectionList.size() == 0 || sectionName == null || sectionName.length() == 0)
            return null;

        for (Section section : allSectionList){
            if (section.getSectionName().equals(sectionName))
                return section.getSectionCode();
        }

        return null;
    }

    /**
     * Builds the section names behind their prompt, so position p maps to allSectionList index
     * p-1.
     */
    public void fillSectionNameList(){
        if (sectionNameList != null && sectionNameList.size() > 0)
            sectionNameList.removeAll(sectionNameList);
        sectionNameList = new ArrayList<>();
        sectionNameList.add("Select Section");

        if (allSectionList == null || allSectionList.size() == 0)
            return;

        for (Section section : allSectionList){
            sectionNameList.add(section.getSectionName());
        }

    }

    /**
     * Must run after fillSectionNameList, for the same reason as the subdivision adapter.
     */
    public void setSectionSpinnerAdapter(){
        sectionAdapter = new ArrayAdapter<String>(this, R.layout.region_spinner_item,sectionNameList);
        sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_section.setAdapter(sectionAdapter);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Resetting a level also resets every level below it: division, then subdivision, then
     * section. A reset list no longer holds the parent's items, so the parent's previous position
     * is cleared and choosing it again downloads them anew.
     */
    public void resetDivisionSpinner(){
        if (divisionNameList != null && divisionNameList.size() > 0)
            divisionNameList.removeAll(divisionNameList);
        divisionNameList = new ArrayList<>();
        divisionNameList.add("Select Division");
        divisionAdapter = new ArrayAdapter<String>(this, R.layout.region_spinner_item,divisionNameList);
        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_division.setAdapter(divisionAdapter);
        divisionAdapter.notifyDataSetChanged();

        resetSubDivisionSpinner();
    }

    /**
     * Only the displayed names are cleared; allSubDivisionList keeps its objects until the next
     * successful download replaces it.
     */
    public void resetSubDivisionSpinner(){
        if (subDivisionNameList != null && subDivisionNameList.size() > 0)
            subDivisionNameList.removeAll(subDivisionNameList);
        subDivisionNameList = new ArrayList<>();
        subDivisionNameList.add("Select SubDivision");
        subDivisionAdapter = new ArrayAdapter<String>(this, R.layout.region_spinner_item,subDivisionNameList);
        subDivisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_subDivision.setAdapter(subDivisionAdapter);
        subDivisionAdapter.notifyDataSetChanged();
        previousDivisionSelectedPosition = -1;

        resetSectionSpinner();
    }

    public void resetSectionSpinner(){
        if (sectionNameList != null && sectionNameList.size() > 0)
            sectionNameList.removeAll(sectionNameList);
        sectionNameList = new ArrayList<>();
        sectionNameList.add("Select Section");
        sectionAdapter = new ArrayAdapter<String>(this, R.layout.region_spinner_item,sectionNameList);
        sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_section.setAdapter(sectionAdapter);
        sectionAdapter.notifyDataSetChanged();
        previousSubDivisionSelectedPosition = -1;
    }

    /**
     * Looks up one consumer by the typed id. The first digit and the length choose the source. The
     * result lands in the activity's consumer field, and onPostExecute decides between the
     * consumer panel and a not-found alert.
     */
    public class GetConsumerByConId extends AsyncTask<Void,Void,Void> {

        ProgressDialog progressDialog;
        Context mcontext;
        String responsedata = null;
        String CA_Number;

        public GetConsumerByConId(Context context,String CA_Number){
            mcontext = context;
            this.CA_Number = CA_Number;
        }

        @Override
        protected void onPreExecute() {
            //creating a progress dialog
            progressDialog = new ProgressDialog(mcontext);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Fetching Info");
            progressDialog.setMessage("A moment while we get info ..");
            progressDialog.show();

            System.out.println("this is in onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                System.out.println("CA_Number....." + CA_Number);

                //if conId is of 2 NonRapdrp and of digits 9 to 12
                if (CA_Number.startsWith("2") && CA_Number.length() >= 9 && CA_Number.length() <= 12){
                    responsedata = WebService.getNonRapdrpConsumerDetails(CA_Number);
                    if (responsedata == null || responsedata.length() == 0)
                        responsedata = WebService.getNonRapdrpConsumerDetails(CA_Number);
                }

                //if Rapdrp and Urban Consumer number length is 9
                else if (CA_Number.startsWith("4") && CA_Number.length() == 9) {
                    // The RAPDRP path converts straight into consumer here in the background, so
                    // onPostExecute has nothing to parse for these ids.
                    consumer = process.convertConsumer_RapdrptoConsumer(process.getRapdrpConsumerDetails(CA_Number));
                    if (consumer == null || consumer.getName() == null || consumer.getName().length() == 0)
                        consumer = process.convertConsumer_RapdrptoConsumer(process.getRapdrpConsumerDetails(CA_Number));
                }

                //if conId is of 1 then check weather it is rapdrp or nonrapdrp
                else if (CA_Number.startsWith("1")){

                    // An id starting with 1 is sent to RAPDRP at exactly 9 characters and to the
                    // web service at 10 to 12. Any other pattern makes no call at all and ends in
                    // the not-found alert, unless the consumer field still holds a named consumer.
                    if (CA_Number.length() == 9) {
                        consumer = process.convertConsumer_RapdrptoConsumer(process.getRapdrpConsumerDetails(CA_Number));
                        if (consumer == null || consumer.getName() == null || consumer.getName().length() == 0)
                            consumer = process.convertConsumer_RapdrptoConsumer(process.getRapdrpConsumerDetails(CA_Number));
                    }

                    else if (CA_Number.length() >= 10 && CA_Number.length() <= 12){
                        responsedata = WebService.getNonRapdrpConsumerDetails(CA_Number);
                        if (responsedata == null || responsedata.length() == 0)
                            responsedata = WebService.getNonRapdrpConsumerDetails(CA_Number);
                    }

                }
            }
            catch(Exception e){
                // Any failure is only printed. The task then completes normally, and onPostExecute
                // judges the outcome from what was filled in.
                System.out.println("exception message........" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            // This repeats the background routing test for 9-character ids starting with 4 or 1,
            // whose consumer was already built in doInBackground.
            if ((CA_Number.startsWith("4") && CA_Number.length() == 9) || (CA_Number.startsWith("1") && CA_Number.length() == 9)){

            } else if(responsedata!=null) {
                try {
                    // nextValue reveals whether the reply is an array or an object. Only an array
                    // is parsed, so an object reply leaves the consumer field unchanged.
                    Object json = new JSONTokener(responsedata).nextValue();
                    if (json instanceof JSONArray) {
                        JSONArray jsonarray = new JSONArray(responsedata);
                        // parsing code for jsonarray
                        consumer = new Consumer();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            consumer.setConId(jsonobject.getString("CON_ID"));
                            consumer.setName(jsonobject.getString("CFNAME"));
                            consumer.setAddress(jsonobject.getString("ADDRESS"));
                            consumer.setMobileNo(jsonobject.getString("TELE_NO1"));
                            consumer.setDivisionName(jsonobject.getString("DIV_NAME"));
                            consumer.setSubDivisionName(jsonobject.getString("SUB_DIV_NAME"));
                            consumer.setSectionName(jsonobject.getString("SEC_NAME"));
                            consumer.setTariffId(jsonobject.getString("TARIFF_ID"));
                            consumer.setPhase(jsonobject.getString("PHASE"));
                            consumer.setMeterNo(jsonobject.getString("METER_NO"));
                            consumer.setSubDivisionId(jsonobject.getString("SUB_DIV_ID"));
                            consumer.setSectionId(jsonobject.getString("SECTION_ID"));
                            consumer.setDivisionId(jsonobject.getString("DIV_ID"));
                            consumer.setLoad(jsonobject.getString("SANC_LOAD"));
                            consumer.setContractDemand(jsonobject.getString("CONTRACT_DEMAND"));
                            consumer.setLoadUnit(jsonobject.getString("LOAD_UNIT"));
                            consumer.setEmail(jsonobject.getString("EMAIL"));
                            consumer.setAreaType("NONRAPDRP");
                            // The tariff prefix picks a demand type code and which load field is
                            // kept. For example, a tariff starting "DS" gives CD with
                            // CONTRACT_DEMAND as the load, and "SS" gives SL with SANC_LOAD. A
                            // tariff matching none of the prefixes keeps SANC_LOAD from above and
                            // leaves the demand type unset.
                            if (consumer.getTariffId().startsWith("DS")||consumer.getTariffId().startsWith("NDS")||consumer.getTariffId().startsWith("LTIS")||consumer.getTariffId().startsWith("PUBWW"))    {
                                consumer.setDemandType("CD");
                                consumer.setLoad(jsonobject.getString("CONTRACT_DEMAND"));
                            } else if (consumer.getTariffId().startsWith("HTS")) {
                                consumer.setDemandType("CS");
                                consumer.setLoad(jsonobject.getString("CONTRACT_DEMAND"));
                            } else if (consumer.getTariffId().startsWith("SS")||consumer.getTariffId().startsWith("KJ")) {
                                consumer.setDemandType("SL");
                                consumer.setLoad(jsonobject.getString("SANC_LOAD"));
                            } else if (consumer.getTariffId().startsWith("IAS")||consumer.getTariffId().startsWith("HGN")) {
                                consumer.setDemandType("CL");
                                consumer.setLoad(jsonobject.getString("SANC_LOAD"));
                            }

                            // JSONObject.getString throws when the key is absent. Catching that
                            // here makes CONS_TYPE and METER_TYPE optional without losing the
                            // fields already set.
                            try {
                                if (jsonobject.getString("CONS_TYPE") != null) {
                                    String type = jsonobject.getString("CONS_TYPE");
                                    if (type != null) {
                                        consumer.setConsumerType(type);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                consumer.setMeterType(jsonobject.getString("METER_TYPE"));
                                // default to NORMAL when the meter type is missing
                                if (consumer.getMeterType() == null || consumer.getMeterType().trim().length() == 0)
                                    consumer.setMeterType("NORMAL");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Success means a non-empty name. The flags switch to the fetched-consumer path, so
            // validation skips the manual fields, and the consumer panel replaces the manual entry
            // panel.
            if (consumer != null && consumer.getName() != null && consumer.getName().length() != 0){
                textView_title.setText("Discom Consumer");
                fillConsumerValues();
                isConsumerIdAvailable = true;
                stfForm.setUserType("AUTHORIZED");
                isUnAuthorizedUser = false;
                showViewList(new View[]{scrollView_enterInspectionDetails, linearLayout_consumerLayout});
                goneViewList(new View[]{linearLayout_whoIsInspected, linearLayout_manualEnterDetails});
            } else {
                Utils.generalAlert(mcontext,"Consumer Not Found","We are unable to fetch consumer details. It may be wrong Consumer Id/CA No or some problem with our servers. Kindly try again after sometime!");
            }
        }
    }

    /**
     * Fetches the consumer's latest bill in the background, using consumer's id, which must
     * already be set. It then picks the amount due today from three amounts by comparing today's
     * date with the due date. Error messages returned by the bill lookup become an error alert.
     */
    class InstantPaymentJsonBillCADetailActivity extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        ContactData contactData=null;
        Context activityContext;

        public InstantPaymentJsonBillCADetailActivity(Context context){
            activityContext = context;
        }

        @Override
        protected void onPreExecute() {
            //creating a progress dialog
            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Fetching Bill Details");
            progressDialog.setMessage("A moment while we fetch your bill details ..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            contactData=process.getConsumerBillDetails(consumer.getConId());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            try {
                if(contactData!=null) {
                    if (contactData.getErrorMessage()!=null && contactData.getErrorMessage().equals("Bill Record Not Found")) {
                        alertDialogShow("Error", "Unable to fetch Billing details for this Consumer.",false);
                    } else if (contactData.getErrorMessage()!=null && contactData.getErrorMessage().equals("Invalid CA Number.")) {
                        alertDialogShow("Error", "Unable to fetch Billing details for this Consumer.",false);
                    } else if (contactData.getCA_ConsumerNAme() != null && contactData.getCA_ConsumerNAme().length() != 0) {

                        ca_number = consumer.getConId();
                        caName = contactData.getCA_ConsumerNAme();
                        caBillMonth = contactData.getCA_BillMonth();
                        caDueDate = contactData.getCA_BillDueDate();
                        caAddress = contactData.getCA_Address();
                        caAmtBeforeDueDate = contactData.getCA_AmtBeforeDueDate();
                        caAmountUptoDuedate_plus10Days = contactData.getCA_AmtUptoDueDatePlustendays();
                        caAmountAfterDuedate_plus10Days = contactData.getCA_AmtAfterDueDatePlustendays();
                        caPreviousAmount = contactData.getCA_PrevAmt();
                        caPreviousDate = contactData.getCA_PrevDate();
                        pay_amt = null;

                        Calendar cal_curr = Calendar.getInstance();
                        Calendar cal_duedate = Calendar.getInstance();
                        Calendar cal_upto10days = Calendar.getInstance();

                        final Date todaysDate = new Date();
                        String currentdate = new SimpleDateFormat("yyyy-MM-dd").format(todaysDate);
                        String curDate = new SimpleDateFormat("dd/MM/yyyy").format(todaysDate);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy");
                        // Formatting and parsing today's date drops the time of day, leaving
                        // midnight. The due date is pushed to 23:59:59, so the whole due day
                        // counts as on time, and the second calendar adds 10 days to it.
                        Date currdate = formatter.parse(currentdate);
                        cal_curr.setTime(currdate);
                        // caDueDate must be in yyyy-MM-dd form. A parse failure falls to the outer
                        // catch, which only prints and leaves pay_amt null.
                        Date duedate = formatter.parse(caDueDate);
                        duedate.setHours(23);
                        duedate.setMinutes(59);
                        duedate.setSeconds(59);
                        cal_duedate.setTime(duedate);
                        Date uptodate = formatter.parse(caDueDate);
                        uptodate.setHours(23);
                        uptodate.setMinutes(59);
                        uptodate.setSeconds(59);
                        cal_upto10days.setTime(uptodate);
                        cal_upto10days.add(Calendar.DATE, 10);

                        // Today on or before the due day uses the before-due amount. Within the
                        // next 10 days it uses the upto-10-days amount, and after that the
                        // after-10-days amount. For example, three days past due uses the second
                        // amount, and 1234.5 rounds to 1235.
                        if (cal_curr.before(cal_duedate) || cal_duedate.equals(cal_curr)) {
                            double cac = Double.parseDouble(caAmtBeforeDueDate);
                            int amt1_ca = (int) Math.round(cac);
                            pay_amt = amt1_ca + "";
                        } else if (cal_curr.before(cal_upto10days) || cal_curr.equals(cal_upto10days)) {
                            double cab = Double.parseDouble(caAmountUptoDuedate_plus10Days);
                            int amt2_ca = (int) Math.round(cab);
                            pay_amt = amt2_ca + "";
                        } else if (cal_curr.after(cal_upto10days)) {
                            double cac = Double.parseDouble(caAmountAfterDuedate_plus10Days);
                            int amt3_ca = (int) Math.round(cac);
                            pay_amt = amt3_ca + "";
                        }
                        Log.v("LoginDetailActiviy", "*******************JsonBillCADetailActivity Going to consumer Details Activity ");
                    } else {
                        alertDialogShow("Error", "Unable to fetch Billing details for this Consumer.",false);
                    }
                } else {
                    alertDialogShow("Error", "Unable to fetch Billing details for this Consumer.",false);
                }

            } catch (Exception e) {
                System.out.println("exception in JsonConnectionDetailActivity of post... " + e);
            }
        }
    }

    /**
     * Handles the GPS settings request and the two camera results. A cancelled camera result does
     * nothing, so the previous photo for that slot stays in the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == GPS_REQUESTS){
            switch (resultCode) {
                case RESULT_OK:
                    isGPS = true; // flag maintain before get location
                    break;
            }
        }
        else if (requestCode == REQUEST_IMAGE_CAPTURE1 && resultCode == RESULT_OK)
        {

            // The preview is scaled to the screen width. For example, a 1080 px wide screen and a
            // 4000x3000 photo give a scaling of 0.27 and a 1080x810 preview.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float widthPixels = metrics.widthPixels;

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the bounds into outWidth and outHeight, without loading
            // pixels, so the size is known before any memory is spent.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo1Address, options);

            final int width = options.outWidth;
            final int height = options.outHeight;

            double scaling = widthPixels/width;

            int screenHeight = (int)(height*scaling);
            int screenWidth = (int)(width*scaling);

            // Utils.calculateInSampleSize supplies a subsampling factor aimed at 1024x768. The
            // second decode uses it to load a reduced bitmap, not the full camera image.
            options.inSampleSize = Utils.calculateInSampleSize(options, 1024, 768);
            Log.v("UpdateContact", "*******************inSampleSize****" + options.inSampleSize);
            options.inJustDecodeBounds = false;

            Bitmap smallBitmap = BitmapFactory.decodeFile(photo1Address, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The reduced bitmap is re-encoded as JPEG at quality 50, and those bytes, not the
            // camera file, are what the form stores.
            smallBitmap.compress(Bitmap.CompressFormat.JPEG,50, baos);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout_photo1.setLayoutParams(params);
            linearLayout_photo1.setBackground(new BitmapDrawable(smallBitmap));

            byte b[] = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the encoded text; the string is stored
            // exactly as produced.
            stfForm.setPhoto1(Base64.encodeToString(b, Base64.DEFAULT));
            linearLayout_photo1.setVisibility(View.VISIBLE);
        }
        else if (requestCode == REQUEST_IMAGE_CAPTURE2 && resultCode == RESULT_OK)
        {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float widthPixels = metrics.widthPixels;

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Photo 2 is decoded from photo1Address too, which the photo 2 camera branch set
            // before launching the camera.
            BitmapFactory.decodeFile(photo1Address, options);

            final int width = options.outWidth;
            final int height = options.outHeight;

            double scaling = widthPixels/width;

            int screenHeight = (int)(height*scaling);
            int screenWidth = (int)(width*scaling);

            options.inSampleSize = Utils.calculateInSampleSize(options, 1024, 768);
            Log.v("UpdateContact", "*******************inSampleSize****" + options.inSampleSize);
            options.inJustDecodeBounds = false;

            Bitmap smallBitmap = BitmapFactory.decodeFile(photo1Address, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            smallBitmap.compress(Bitmap.CompressFormat.JPEG,50, baos);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout_photo2.setLayoutParams(params);
            linearLayout_photo2.setBackground(new BitmapDrawable(smallBitmap));

            byte b[] = baos.toByteArray();
            stfForm.setPhoto2(Base64.encodeToString(b, Base64.DEFAULT));
            linearLayout_photo2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes the bitmap into the device's image store through MediaStore.insertImage and turns the
     * returned path string into a Uri.
     */
    public Uri getUri(Activity activity, Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "Image", null);
        return Uri.parse(path);
    }

    /**
     * Copies the fetched consumer into the form and shows the non-empty values. Views for empty
     * values keep their "NA" text from resetAll. The install number is set to null, so its view
     * always stays "NA".
     */
    public void fillConsumerValues(){

        stfForm.setAreaType(consumer.getAreaType()); //FOR NONRAPDRP "NONRAPDRP" AND FOR RAPDRP "RAPDRP"
        stfForm.setName(consumer.getName());
        stfForm.setMobileNo(consumer.getMobileNo());
        stfForm.setAddress(consumer.getAddress());
        stfForm.setConId(consumer.getConId());
        stfForm.setInstallNo(null);
        stfForm.setSubDivisionName(consumer.getSubDivisionName());
        stfForm.setTariff(consumer.getTariffId());
        stfForm.setPhase(consumer.getPhase());
        stfForm.setLoad(consumer.getLoad());

        // The conId is taken last from the typed field, replacing the consumer's own value set a
        // few lines above.
        stfForm.setConId(editText_enterConId.getText().toString().trim());
        stfForm.setDivisionId(consumer.getDivisionId());
        stfForm.setSubDivisionId(consumer.getSubDivisionId());
        stfForm.setSectionId(consumer.getSectionId());
        stfForm.setLoadUnit(consumer.getLoadUnit());
        stfForm.setMeterType(consumer.getMeterType());

        if (stfForm.getName() != null && stfForm.getName().length() > 0)
            textView_consumerName.setText(stfForm.getName());
        if (stfForm.getMobileNo() != null && stfForm.getMobileNo().length() > 0)
            textView_mobileNo.setText(stfForm.getMobileNo());
        if (stfForm.getAddress() != null && stfForm.getAddress().length() > 0)
            textView_address.setText(stfForm.getAddress());
        if (stfForm.getConId() != null && stfForm.getConId().length() > 0)
            textView_caNo.setText(stfForm.getConId());
        if (stfForm.getInstallNo() != null && stfForm.getInstallNo().length() > 0)
            textView_installNo.setText(stfForm.getInstallNo());
        if (stfForm.getSubDivisionName() != null && stfForm.getSubDivisionName().length() > 0)
            textView_subDivision.setText(stfForm.getSubDivisionName());
        if (stfForm.getTariff() != null && stfForm.getTariff().length() > 0)
            textView_tariff.setText(stfForm.getTariff());
        if (stfForm.getPhase() != null && stfForm.getPhase().length() > 0)
            textView_consumerPhase.setText(stfForm.getPhase());
        if (stfForm.getLoad() != null && stfForm.getLoad().length() > 0)
            textView_load.setText(stfForm.getLoad());

    }

    /**
     * Downloads the non-RAPDRP divisions, then the RAPDRP ones, each with up to three attempts.
     * The loop exits early once a download reports more than zero items. countDownloaded ends as
     * the sum, so one list succeeding is enough. For example, 0, 0, 0 and then 12 gives 12 and
     * counts as success.
     */
    public class GetDivisionAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        int countDownloaded = 0;
        Process processNsc = null;
        Activity activityContext;

        public GetDivisionAsync(Activity activity) {
            activityContext = activity;
            processNsc = new Process(activityContext);
        }

        @Override
        protected void onPreExecute() {
            //creating a progress dialog
            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Fetching Info");
            progressDialog.setMessage("A moment while we get info ..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            int countAttempts = 0;

            while (true && countAttempts <= 2){

                countDownloaded = processNsc.downloadNonRapdrpDivisionList();
                if (countDownloaded > 0)
                    break;
                countAttempts++;

            }

            int totalDownloaded = countDownloaded;
            countDownloaded = 0;

            int countAttempts2 = 0;

            while (true && countAttempts2 <= 2){

                countDownloaded = processNsc.downloadRapdrpDivisionList();
                if (countDownloaded > 0)
                    break;
                countAttempts2++;

            }

            totalDownloaded += countDownloaded;
            countDownloaded = totalDownloaded;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // On success, only the form's existence is ensured. The division spinner is filled
            // later from the database when an area type is chosen.
            if (countDownloaded > 0){
                if (stfForm == null)
                    stfForm = new STFForm();
            } else
            {
                // On failure, a dialog offers OK or another full download, which starts the whole
                // retry cycle again.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Division List fetch error!");
                alertDialog.setMessage("We are facing problems in fetching Division data. If Consumer Id is available, inspection can be continued with.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogAllMessages.dismiss();
                    }
                });
                alertDialog.setNegativeButton("Retry Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogAllMessages.dismiss();
                        new GetDivisionAsync(InspectionEntryActivity.this).execute();
                    }
                });
                alertDialogAllMessages = alertDialog.create();
                alertDialogAllMessages.show();

                alertDialogShow("","We are facing problems in fetching Division data. If Consumer Id is available, inspection can be continued with.",false);
            }

        }
    }

    /**
     * Downloads the subdivisions for one division code under the form's current area type, with up
     * to three attempts. On success the list is re-read from the local database and the spinner is
     * rebuilt.
     */
    public class GetSubDivisionAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        int countDownloaded = 0;
        Process processNsc = null;
        Activity activityContext;
        String divisionCode;

        public GetSubDivisionAsync(Activity activity, String divisionCode) {
            activityContext = activity;
            processNsc = new Process(activityContext);
            this.divisionCode = divisionCode;
        }

        @Override
        protected void onPreExecute() {
            //creating a progress dialog
            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Fetching Info");
            progressDialog.setMessage("A moment while we get info ..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            int countAttempts = 0;

            while (true && countAttempts <= 2){

                countDownloaded = processNsc.downloadSubDivisionList(divisionCode,stfForm.getAreaType());
                if (countDownloaded > 0)
                    break;
                countAttempts++;

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (countDownloaded > 0){

                allSubDivisionList = processNsc.getSubDivisionListFromDB();
                if (allSubDivisionList != null && allSubDivisionList.size() > 0){
                    // The reset must come before previousDivisionSelectedPosition is set below,
                    // because resetSubDivisionSpinner sets it to -1.
                    resetSubDivisionSpinner();
                    fillSubDivisionNameList();
                    setSubDivisionSpinnerAdapter();
                    previousDivisionSelectedPosition = currentDivisionSelectedPosition;
                }

            } else
            {
                // alertDialogShow(String) also resets the whole form when its OK is pressed. The
                // division spinner is moved back to the last loaded position.
                alertDialogShow("We are facing problems in fetching required data. Please try after some time while we fix them.");
                spinner_division.setSelection(previousDivisionSelectedPosition);
            }

        }
    }

    /**
     * Downloads the sections for one subdivision code under the current area type, with up to
     * three attempts. On success the list is re-read from the local database and the section
     * spinner is rebuilt.
     */
    public class GetSectionAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        int countDownloaded = 0;
        Process processNsc = null;
        Activity activityContext;
        String subDivisionCode;

        public GetSectionAsync(Activity activity,String subDivisionCode) {
            activityContext = activity;
            processNsc = new Process(activityContext);
            this.subDivisionCode = subDivisionCode;
        }

        @Override
        protected void onPreExecute() {
            //creating a progress dialog
            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Fetching Info");
            progressDialog.setMessage("A moment while we get info ..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            int countAttempts = 0;

            while (true && countAttempts <= 2){

                countDownloaded = processNsc.downloadSectionList(subDivisionCode,stfForm.getAreaType());
                if (countDownloaded > 0)
                    break;
                countAttempts++;

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (countDownloaded > 0){

                allSectionList = processNsc.getSectionListFromDB();
                if (allSectionList != null && allSectionList.size() > 0){
                    // resetSectionSpinner sets previousSubDivisionSelectedPosition to -1, so the
                    // assignment below must follow it.
                    resetSectionSpinner();
                    fillSectionNameList();
                    setSectionSpinnerAdapter();
                    previousSubDivisionSelectedPosition = currentSubDivisionSelectedPosition;
                }

            } else
            {
                alertDialogShow("We are facing problems in fetching required data. Please try after some time while we fix them.");
                spinner_subDivision.setSelection(previousSubDivisionSelectedPosition);
            }

        }
    }

    /**
     * Keeps its own reference to the form it was given. resetAll replacing the activity's stfForm
     * does not change what is being sent.
     */
    class SendFormAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        Process processNsc = null;
        String sendResult = null;
        Activity activityContext;
        STFForm stfForm;

        public SendFormAsync(Activity activity, STFForm stfForm) {
            activityContext = activity;
            processNsc = new Process(activityContext);
            this.stfForm = stfForm;
        }

        @Override
        protected void onPreExecute() {
            //creating a progress dialog
            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Pushing Details");
            progressDialog.setMessage("A moment while we send application to our server ..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            sendResult = processNsc.sendForm(stfForm);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // A reply containing "SUCCESS" is split on ':' and its second part is shown as the
            // inspection number; for example, "SUCCESS:12345" shows 12345. Any other reply or none
            // shows an error whose OK resets the screen, while the saved record stays pending
            // locally.
            if (sendResult != null) {
                if (sendResult.contains("SUCCESS")) {
                    String arr[] = sendResult.split(":");

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("SUCCESS");
                    alertDialog.setMessage("Your inspection has been saved successfully.\nInspection No:" + arr[1]);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialogAllMessages.dismiss();
                            goneViewList(new View[]{scrollView_enterInspectionDetails});
                            showViewList(new View[]{linearLayout_whoIsInspected});
                            resetAll();
                        }
                    });
                    alertDialogAllMessages = alertDialog.create();
                    alertDialogAllMessages.show();

                } else {

                    alertDialogShow("We are facing problem in submitting your form.Please upload later.\n" + sendResult);
                }
            } else {
                alertDialogShow("We are facing problem in submitting your form. Please upload later after some time.");
            }
        }
    }

    /**
     * Shows a non-cancelable message. When finish is true, OK also closes the activity.
     */
    public void alertDialogShow(String title, String message,boolean finish) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialogAllMessages.dismiss();
                if (finish)
                    finish();
            }
        });
        alertDialogAllMessages = alertDialog.create();
        alertDialogAllMessages.show();
    }

    /**
     * Shows the same kind of message using the general_dialog layout's title and text views
     * instead of the built-in title and message.
     */
    public void generalAlert(Context context, String title, String message1, final Boolean finish){

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.general_dialog, null);
        alertBuilder.setCancelable(false);
        alertBuilder.setView(view);

        TextView textView_title =view.findViewById(R.id.gen_title);
        TextView textView_msg1 =view.findViewById(R.id.gen_msg1);

        textView_title.setText(title);
        textView_msg1.setText(message1);

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialogAllMessages.dismiss();
                if (finish)
                    finish();
            }
        });

        alertDialogAllMessages = alertBuilder.create();
        alertDialogAllMessages.show();
    }

    /**
     * Cancelable, with no title. OK resets the form and returns to the chooser, so every caller's
     * error also discards the entry, while dismissing with back keeps it.
     */
    public void alertDialogShow(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialogAllMessages.dismiss();
                goneViewList(new View[]{scrollView_enterInspectionDetails});
                showViewList(new View[]{linearLayout_whoIsInspected});
                resetAll();
            }
        });
        alertDialogAllMessages = alertDialog.create();
        alertDialogAllMessages.show();
    }

    /**
     * Runs the bulk upload through the activity's process, then refreshes both counters and shows
     * the returned result text.
     */
    public class AsyncUploadAllPendingInspection extends AsyncTask<Void,Void,Void>{

        ProgressDialog progressDialog;
        Process processNsc = null;
        String sendResult = null;
        Activity activityContext;

        public AsyncUploadAllPendingInspection(Activity activity){
            activityContext = activity;
            processNsc = new Process(activityContext);
        }

        @Override
        protected void onPreExecute() {
            //creating a progress dialog
            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Uploading Details");
            progressDialog.setMessage("A moment while we send application to our server ..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            sendResult=process.uploadAllPendingInspection();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            textView_pendingUpload.setText(String.valueOf(process.getPendingInspectionCount()));
            textView_pendingExport.setText(String.valueOf(process.getPendingInspectionCount()));
            Utils.generalAlert(InspectionEntryActivity.this,"Result",sendResult);
        }
    }

    /**
     * Returns every field, flag and selection to its start state and replaces the consumer and
     * stfForm with new objects. The selection changes below fire listeners, and these write into
     * the new form. Clearing the coordinates makes the next submit wait for a fresh fix.
     */
    public void resetAll(){

        textView_consumerName.setText("NA");
        textView_mobileNo.setText("NA");
        textView_address.setText("NA");
        textView_caNo.setText("NA");
        textView_installNo.setText("NA");
        textView_subDivision.setText("NA");
        textView_tariff.setText("NA");
        textView_consumerPhase.setText("NA");
        textView_load.setText("NA");

        editText_others.setText("");
        editText_enterConId.setText("");
        editText_nameOfInspected.setText("");
        editText_inspectedAddressLine1.setText("");
        editText_inspectedAddressLine2.setText("");
        editText_inspectedAddressLine3.setText("");
        editText_inspectedAddressLine4.setText("");
        editText_inspectedDistrict.setText("");
        editText_inspectedPincode.setText("");
        editText_inspectedMobileNo.setText("");
        editText_load.setText("");

        consumer = new Consumer();

        stfForm = new STFForm();
        latitude = null;
        longitude = null;

        linearLayout_photo1.setBackground(getResources().getDrawable(R.drawable.background1));
        linearLayout_photo2.setBackground(getResources().getDrawable(R.drawable.background1));

        radioGroup_billOnProperMeterReading.check(R.id.a3_radioButton_billOnProperMeterReading_no);
        radioGroup_electromechanicalMeter.check(R.id.a3_radioButton_electroMechanicalMeter_no);
        radioGroup_theftCase.clearCheck();
        radioGroup_meterDefective.check(R.id.a3_radioButton_meterDefective_no);

        spinner_division.setSelection(0);
        spinner_selectLoadUnit.setSelection(0);

        radioGroup_selectAreaType.clearCheck();
        linearLayout_divSubDivSec.setVisibility(View.GONE);
        radioGroup_selectPhase.check(R.id.a3_radioButton_noPhaseSelected);

        uniqueId = null;

        textView_pendingUpload.setText(String.valueOf(process.getPendingInspectionCount()));
        textView_pendingExport.setText(String.valueOf(process.getPendingInspectionCount()));

        isCheckedDuplicate = false;

        // Posting the scroll lets it run after the visibility changes have been laid out, so the
        // form opens at the top next time.
        scrollView_enterInspectionDetails.post(new Runnable() {
            @Override
            public void run() {
                scrollView_enterInspectionDetails.scrollTo(0,0);
            }
        });

    }

    /**
     * Makes each view in the array visible; a null or empty array does nothing.
     */
    public void showViewList(View[] views){
        if (views == null || views.length == 0)
            return;

        for (View view : views){
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides each view in the array and removes it from layout; a null or empty array does nothing.
     */
    public void goneViewList(View[] views){
        if (views == null || views.length == 0)
            return;

        for (View view : views){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * While the form is open, back asks before discarding it and then returns to the chooser. From
     * the chooser, back closes the activity. In any other state, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (scrollView_enterInspectionDetails.getVisibility() == View.VISIBLE) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(InspectionEntryActivity.this);
            alertDialog.setCancelable(true);
            alertDialog.setTitle("Confirm Exit");
            alertDialog.setMessage("Are you sure you want to exit. All details saved will be lost.");
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialogAllMessages.dismiss();
                    showViewList(new View[]{linearLayout_whoIsInspected});
                    goneViewList(new View[]{scrollView_enterInspectionDetails});
                    textView_title.setText("Get Details of Inspected");
                    resetAll();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialogAllMessages.dismiss();
                }
            });
            alertDialogAllMessages = alertDialog.create();
            alertDialogAllMessages.show();
        } else if (linearLayout_whoIsInspected.getVisibility() == View.VISIBLE){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the location callback, so the location client stops sending fixes into views of
        // a destroyed activity.
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

}
