/*
 * Runs the login screen: a non-empty user name and password are sent with the device identifier
 * through Process.login on a background task, and a reply starting with "SUCCESS" saves the user
 * in Utils and the database and opens InspectionEntryActivity. When the screen is created it also
 * starts a version check. That check parses the installed version name and the version from
 * Process.getLatestVersion as floats; when the installed one is lower it shows an update panel and
 * disables the login card. Missing runtime permissions are asked for in one request, and any still
 * denied keep a blocking dialog coming back until granted or the screen is closed. Utils.imei is
 * filled by getImei once phone-state permission is granted, and the login click reads it only when
 * tapped.
 */
package com.example.stfapplication.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.stfapplication.Process.Process;
import com.example.stfapplication.R;
import com.example.stfapplication.model.User;
import com.example.stfapplication.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    CardView cardView_login;
    EditText editText_userName, editText_password;
    TextView textView_imei,textView_version;
    AlertDialog permissionsAlertDialog;
    Button button_version_update;
    /**
     * Permissions not yet granted. onCreate fills it, onRequestPermissionsResult removes the
     * granted ones, and the denial dialog asks again for whatever is left.
     */
    List<String> permissionsList= new CopyOnWriteArrayList<>();
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS=1;
    GoogleApiClient mGoogleApiClient;

    /**
     * Stays hidden until GetLatestAppUpdatesAsync finds a newer version, so its button can only be
     * pressed after updateUrl has been set.
     */
    LinearLayout newVersionUpdateLayout=null;
    String updateUrl=null;

    private static final int RESOLVE_HINT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_a1);

        newVersionUpdateLayout=findViewById(R.id.a1_newVersion_Layout);
        cardView_login=findViewById(R.id.a1_cardView_login);
        editText_userName=findViewById(R.id.a1_editText_userName);
        editText_password=findViewById(R.id.a1_editText_password);
        textView_imei=findViewById(R.id.a1_textView_imei);
        textView_version=findViewById(R.id.a1_textView_version);
        button_version_update=findViewById(R.id.a1_button_version_update);

        // Hidden at start so the update button is never shown before the version check has a
        // result.
        newVersionUpdateLayout.setVisibility(View.GONE);



        cardView_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation comes before the network check, so an empty field shows its error
                // even when offline. The fields and Utils.imei are read at click time, so an
                // identifier filled in after a late permission grant is still sent.
                if(checkFinalSubmissionValidity()){
                    if(Utils.isOnline(LoginActivity.this)){
                        new LoginAsync(LoginActivity.this,editText_userName.getText().toString(),editText_password.getText().toString(),Utils.imei).execute();
                    }else {
                        Utils.noInternetAlert(LoginActivity.this);
                    }
                }
            }
        });



        // Shows the installed version name, or "NA" if the package cannot be looked up.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            textView_version.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            textView_version.setText("NA");
        }

        button_version_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                } catch (ActivityNotFoundException e) {
                    Utils.generalAlert(LoginActivity.this,"Update Error!","No app found to open " + updateUrl);
                }
            }
        });

        // Runs on every creation of the activity. Its result decides whether the login card stays
        // enabled.
        new GetLatestAppUpdatesAsync(LoginActivity.this).execute();


        // Each check adds only the permissions not yet granted, so the request below asks for no
        // more than is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE)!= PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }

        // Storage permissions are only requested below Android 13 (TIRAMISU).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        // With phone-state access already held, the identifier is read at once; otherwise getImei
        // runs later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_PHONE_STATE);
        } else {
            //READ_PHONE_STATE Granted
            getImei();
        }

        // Everything missing is asked for in one call under REQUEST_ID_MULTIPLE_PERMISSIONS, and
        // the answer arrives in onRequestPermissionsResult.
        if (permissionsList != null && permissionsList.size() > 0) {
            // Requesting permissionsList.

            ActivityCompat.requestPermissions(
                    this,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS
            );
        }

    }

    /**
     * Reads the registered user through Process, then starts a new version check that updates the
     * panel and login card the same way onCreate's check does.
     */
    public void validateRegisteredMobile(){
        User user = new Process(this).getRegisteredUser();
        if((user.getRegisteredMobileNo()!=null?user.getRegisteredMobileNo().length():0)==10){
        }
        new GetLatestAppUpdatesAsync(LoginActivity.this).execute();
    }



    /**
     * Stores the identifier in the shared Utils.imei that LoginAsync sends, and shows it on
     * screen. From Android 10 (Q) the Settings.Secure ANDROID_ID is used. Below that the telephony
     * device id is read only while READ_PHONE_STATE is granted; otherwise Utils.imei keeps its
     * previous value.
     */
    @SuppressLint("HardwareIds")
    private void getImei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            Utils.imei=android_id;
            textView_imei.setText(Utils.imei);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                Utils.imei = telephonyManager.getDeviceId();
            }
            textView_imei.setText(Utils.imei);
        }
    }

    /**
     * Checks the user name first and then the password. Only the first empty field gets focus and
     * an error, shown in white through a span across the whole message, so a user missing both
     * sees the user-name error alone.
     */
    public boolean checkFinalSubmissionValidity(){
        if(!(editText_userName.getText() != null && editText_userName.getText().toString().length() != 0)) {
            String estring = "UserName can not be left blank.";
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(R.color.white));
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            editText_userName.requestFocus();
            editText_userName.setError(ssbuilder);
            return false;
        }else if(!(editText_password.getText() != null && editText_password.getText().toString().length() != 0)) {
            String estring = "Password can not be left blank.";
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(R.color.white));
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            editText_password.requestFocus();
            editText_password.setError(ssbuilder);
            return false;
        }else{
            return true;
        }
    }



    /**
     * Handles the answer to the request made in onCreate or from the denial dialog; both use
     * REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
            {

                int result=grantResults.length>0?grantResults[0]:PackageManager.PERMISSION_DENIED;

                // Takes each granted permission out of permissionsList by matching index, so the
                // list then holds only those still denied. For example, if CAMERA is granted and
                // READ_PHONE_STATE denied, only READ_PHONE_STATE remains.
                for(int i=0;i<grantResults.length;i++){
                    if(grantResults[i]==PackageManager.PERMISSION_GRANTED){
                        permissionsList.remove(permissions[i]);
                    }
                }

                // The permission is checked again here rather than read from the arrays, so the
                // identifier is filled however the grant came about.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
                    getImei();
                }

                // A non-empty list means something is still denied. The dialog cannot be
                // cancelled: "Ok" asks again for the remaining permissions, which comes back into
                // this method, and "No" closes the activity.
                if (permissionsList != null && permissionsList.size() > 0) {
                    // Permission Denied
                    AlertDialog.Builder permissionsDeniedDialog = new AlertDialog.Builder(LoginActivity.this);
                    permissionsDeniedDialog.setMessage("Enable all requested permissionsList to proceed.");
                    permissionsDeniedDialog.setTitle("Required Permissions Denied!");
                    permissionsDeniedDialog.setCancelable(false);
                    permissionsDeniedDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            permissionsAlertDialog.dismiss();
                            ActivityCompat.requestPermissions(
                                    LoginActivity.this,
                                    permissionsList.toArray(new String[permissionsList.size()]),
                                    REQUEST_ID_MULTIPLE_PERMISSIONS
                            );
                        }
                    });
                    permissionsDeniedDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            permissionsAlertDialog.dismiss();
                            finish();
                        }
                    });
                    // Kept in a field so both button handlers can dismiss the same dialog.
                    permissionsAlertDialog = permissionsDeniedDialog.create();
                    permissionsAlertDialog.show();
                }

            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }



    /**
     * Sends the credentials and identifier through Process.login off the main thread, behind a
     * progress dialog that cannot be cancelled. It then acts on the text reply in onPostExecute.
     */
    public class LoginAsync extends AsyncTask<Void,Void,Void> {

        Process process;
        Context context;
        String imei,userName,password,result;
        ProgressDialog progressDialog;
        User user;

        public LoginAsync(Context context, String userName,String password,String imei) {
            this.process=new Process(context);
            this.context=context;
            this.userName=userName;
            this.password=password;
            this.imei=imei;
        }

        /**
         * Only stores the reply. All interpretation and UI work waits for onPostExecute on the
         * main thread.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            result=process.login(userName,password,imei);
            return null;
        }

        /**
         * Shown before the background call starts, so the user cannot press login again while it
         * is running.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Login");
            progressDialog.setMessage("Please Wait while we verify you..");
            progressDialog.create();
            progressDialog.show();
        }

        /**
         * The progress dialog is dismissed first in every case. A null or empty reply gets a
         * generic error; a non-empty reply that does not start with "SUCCESS" is shown as the
         * error text itself.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            System.out.println("Result:"+result);
            if(result!=null && result.length()>0){
                if(result.startsWith("SUCCESS")){
                    user=new User();
                    user.setPassword(password);
                    user.setUserName(userName);
                    // The name is read from index 8, just after the seven letters of "SUCCESS" and
                    // one separator character. For example, "SUCCESS:Inspector" gives "Inspector".
                    user.setName(result.substring(8));
                    // The user is set in Utils and written to the database before
                    // InspectionEntryActivity starts, so the next screen can read it.
                    Utils.setUser(user);
                    process.setUserToDB(user);
                    Intent mainActivityIntent=new Intent(LoginActivity.this,InspectionEntryActivity.class);
                    startActivity(mainActivityIntent);
                }else{
                    Utils.generalAlert(context,"Authentication Error!",result);
                }
            }else{
                Utils.generalAlert(context,"Authentication Error!","Unable to log you in. Please try again!");
            }
        }
    }


    /**
     * Gets the latest version text through Process off the main thread. On the main thread it sets
     * updateUrl and decides whether the update panel shows and whether the login card is enabled.
     */
    public class GetLatestAppUpdatesAsync extends AsyncTask<Void,Void,Void>{
        Process process;
        androidx.appcompat.app.AlertDialog updateTimeAlertDialog;
        Context context;
        String result;

        public GetLatestAppUpdatesAsync(Context context) {
            this.context=context;
            process=new Process(context);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            result=process.getLatestVersion();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // With no reply, the panel and login card keep their current state.
            if(result==null)
                return;


            // Expected format: version:::date[:::link]. A reply without the separator, such as an
            // error text, is one part only.
            String[] versionDetails=result.split(":::");
            Log.v("LoginActivity","Version : "+versionDetails[0]);
            if(versionDetails.length>1)
                Log.v("LoginActivity","Date : "+versionDetails[1]);
            // Cleared before parsing, so the link from an earlier check is never reused. A missing
            // or blank third part falls back to the fixed default address.
            updateUrl=null;
            if(versionDetails.length>2) {

                Log.v("LoginActivity", "Link : " + versionDetails[2]);
                if(versionDetails[2]==null || versionDetails[2].trim().length()<=0){
                    updateUrl="http://updates.example/";
                }else {
                    updateUrl = versionDetails[2].trim();
                    Log.v("LoginActivity", "UpdateUrl : " + updateUrl);
                }
            }else{
                updateUrl="http://updates.example/";
            }

            // If the first part is not a number, such as an error text, the panel is hidden and
            // the login card's enabled state is left unchanged.
            Float latestVersion=null,installedVersion=null;
            try{
                latestVersion=Float.parseFloat(versionDetails[0].trim());
            }catch(Exception e){
                e.printStackTrace();
                newVersionUpdateLayout.setVisibility(View.GONE);
                return;
            }

            // The installed version name is parsed the same way and also saved in
            // Utils.APP_VERSION. It is set to 0 if the package lookup fails.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                Utils.APP_VERSION=installedVersion=Float.parseFloat(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Utils.APP_VERSION=0f;
                newVersionUpdateLayout.setVisibility(View.GONE);

                System.out.println("result CA,,,,,,"+result);

                return;
            }



            // Compared as floats. For example, installed "1.2" against latest "1.3" gives 1.2 <
            // 1.3, so the panel shows and login is blocked; equal or higher values hide the panel
            // and enable the card again.
            if(installedVersion<latestVersion){

                newVersionUpdateLayout.setVisibility(View.VISIBLE);
                cardView_login.setEnabled(false);

            }else{
                newVersionUpdateLayout.setVisibility(View.GONE);
                cardView_login.setEnabled(true);
            }

        }
    }
}
