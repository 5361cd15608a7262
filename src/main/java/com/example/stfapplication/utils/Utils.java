/*
 * Groups static helpers and shared app state: format checks for email, mobile and account-number
 * strings, a bitmap sample-size calculation, a connectivity check, several alert dialogs, photo
 * file creation with its content URI, and a builder for SQL selection strings. Shared state lives
 * in public static fields (user, APP_VERSION, imei) and in private static dialog references that
 * each dialog's OK button reads back. Initialising the class runs a static block that loads the
 * native library behind the four native getters.
 */
package com.example.stfapplication.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.example.stfapplication.R;
import com.example.stfapplication.model.User;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Null until setUser is called; shared by every caller in the process.
     */
    public static User user;

    public static final String YES = "Y";
    public static final String NO = "N";

    /**
     * Mutable statics with no setter: APP_VERSION starts at 0.0f and imei at null until some code
     * assigns them.
     */
    public static float APP_VERSION = 0.0f;
    public static String imei = null;

    public static final String AUTHORIZED = "AUTHORIZED";
    public static final String UNAUTHORIZED = "UNAUTHORIZED";

    public static final String NORMAL_METER = "NORMAL";
    public static final String RAPDRP = "RAPDRP";
    public static final String NONRAPDRP = "NONRAPDRP";

    /**
     * Implemented in the native library loaded below. Calling one whose symbol the library does
     * not provide throws UnsatisfiedLinkError.
     */
    public static native String getUserName();
    public static native String getPassword();
    public static native String getSysId();
    public static native String getSysPassword();

    static {
        // Runs once, when the class is first initialised. If the library cannot be loaded, the
        // UnsatisfiedLinkError leaves the class uninitialised, and every later use of its
        // non-constant members fails.
        System.loadLibrary("native-lib");
    }

    public static final String TABLE_USERS = "User";


    /**
     * Each dialog kind keeps its latest instance here so that the button listener can dismiss it.
     * A new call overwrites the field, so an older dialog's button dismisses the newest one
     * instead of itself; the server-no-response and consumer-not-found buttons dismiss their own
     * dialog. These fields also keep the dialog's Context reachable until they are replaced.
     */
    private static AlertDialog noInternetAlertDialog;
    private static AlertDialog serverNoResponseAlertDialog;
    private static AlertDialog generalAlert;

    public static void setUser(User user) {
        Utils.user = user;
    }

    public static boolean isValidEmail(String email) {
        if(email == null || email.length() == 0)
            return true;

        boolean isEmailValid = true;
        if (email.length() > 0) {
            String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Pattern pattern = Pattern.compile(emailPattern);
            Matcher matcher = pattern.matcher(email);
            isEmailValid = matcher.matches();
        }
        return isEmailValid;
    }

    /**
     * Empty input counts as valid, but null throws NullPointerException on length(). Otherwise
     * exactly ten digits are required, the first being 6 to 9: "9876543210" passes, while
     * "5876543210" and "98765" fail.
     */
    public static boolean isValidMobile(String mobno) {
        boolean isMobileValid = true;
        if (mobno.length() > 0) {
            String mobnoPattern = "^[6-9]\\d{9}$";
            Pattern pattern = Pattern.compile(mobnoPattern);
            Matcher matcher = pattern.matcher(mobno);
            isMobileValid = matcher.matches();
        }
        return isMobileValid;
    }

    /**
     * Expects options.outWidth and outHeight to be filled already, typically by a bounds-only
     * decode. reqWidth must be positive; at 0 the loop condition never becomes false. Only the
     * width drives the loop, so if just the height exceeds reqHeight the result stays 1. For width
     * 4000 and reqWidth 1000, the loop passes 4000, 2000, 1333 and 1000, then stops at 800 and
     * returns 5. BitmapFactory rounds that down to the power of two 4.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int newwidth = width;

            // Increase inSampleSize by one until the scaled width drops below the requested width.
            while ((newwidth / inSampleSize) >= reqWidth) {
                inSampleSize += 1;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network means false. Requires the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The Context must be able to show a window, such as a running Activity. The OK button
     * dismisses whatever noInternetAlertDialog holds when it is pressed.
     */
    public static void noInternetAlert(Context context) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.internet_connection_alert, null);

        alertBuilder.setView(view);

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noInternetAlertDialog.dismiss();
            }
        });
        noInternetAlertDialog = alertBuilder.create();
        noInternetAlertDialog.show();
    }

    /**
     * Shares noInternetAlertDialog with noInternetAlert and returns the shown dialog, so the
     * caller can attach its own listeners. The Retry button itself only dismisses; repeating the
     * work is left to the caller.
     */
    public static AlertDialog noInternetAlertSaveDetails(Context context)
    {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.internet_save_data_alert, null);

        alertBuilder.setView(view);

        alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noInternetAlertDialog.dismiss();
            }
        });

        noInternetAlertDialog = alertBuilder.create();
        noInternetAlertDialog.show();

        return noInternetAlertDialog;
    }

    /**
     * Its button dismisses the dialog passed to onClick, so it closes itself even after
     * consumerNotFoundAlert has replaced the shared field.
     */
    public static void serverNoResponseAlert(Context context) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.server_not_respond_alert, null);

        alertBuilder.setView(view);

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        serverNoResponseAlertDialog = alertBuilder.create();
        serverNoResponseAlertDialog.show();
    }

    public static void consumerNotFoundAlert(Context context) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.consumer_not_found_alert, null);

        alertBuilder.setView(view);

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dialog shares serverNoResponseAlertDialog with serverNoResponseAlert, so
                // the button dismisses the dialog it belongs to, not the field's.
                dialog.dismiss();
            }
        });

        serverNoResponseAlertDialog = alertBuilder.create();
        serverNoResponseAlertDialog.show();
    }

    /**
     * The general_dialog layout must contain TextViews with ids gen_title and gen_msg1; otherwise
     * findViewById returns null and setText throws before the dialog is shown.
     */
    public static void generalAlert(Context context, String title, String message1) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.general_dialog, null);

        alertBuilder.setView(view);

        TextView textView_title = view.findViewById(R.id.gen_title);
        TextView textView_msg1 = view.findViewById(R.id.gen_msg1);

        textView_title.setText(title);
        textView_msg1.setText(message1);

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                generalAlert.dismiss();
            }
        });

        generalAlert = alertBuilder.create();
        generalAlert.show();
    }

    public static final String CONNECTED_LOAD = "CL";
    public static final String SANCTIONED_LOAD = "SL";
    public static final String CONTRACT_DEMAND = "CD";
    public static final String CONTRACT_DEMANDS = "CS";

    /**
     * The first character and the length decide validity; the remaining characters are not
     * checked. Accepted forms: a "2" prefix with 9 to 12 characters, a "4" prefix with exactly 9,
     * or a "1" prefix with 9 to 12 (the two "1" clauses together). So "412345678" passes and
     * "4123456789" fails. Null throws NullPointerException.
     */
    public static boolean checkConIdValidity(String CA_Number) {
        return (CA_Number.startsWith("2") && CA_Number.length() >= 9 && CA_Number.length() <= 12) ||
                (CA_Number.startsWith("4") && CA_Number.length() == 9) ||
                (CA_Number.startsWith("1") && CA_Number.length() == 9) ||
                (CA_Number.startsWith("1") && CA_Number.length() >= 10 && CA_Number.length() <= 12);
    }

    /**
     * The prefix looks like reqNo_ddMMyyyy_HHmmss_photoName, and createTempFile adds random digits
     * before ".jpg", so two photos taken in the same second still get distinct names. The
     * timestamp guarantees the three-character minimum prefix. Returns null when creation fails
     * with IOException. If getExternalFilesDir returns null, the file goes to the default
     * temporary directory instead.
     */
    public static File createPhotoFile(String reqNo, String photoName, Activity activity) {
        String name = reqNo + "_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + "_" + photoName;
        File photoStore = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File fileName = null;
        try {
            fileName = File.createTempFile(name, ".jpg", photoStore);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * The authority must match a FileProvider declared in the manifest, and photoFile must lie
     * under one of its configured paths; otherwise getUriForFile throws IllegalArgumentException.
     */
    public static Uri getFileUri(Context context, File photoFile) {
        Uri uri = FileProvider.getUriForFile(context, "com.example.fileprovider", photoFile);
        return uri;
    }

    /**
     * Returns null for a null or empty array. For {"a","b"} the builder holds " a = ? OR b = ?
     * OR", and deleting from the last "OR" leaves " a = ? OR b = ? ". Column names are inserted
     * unescaped, and only the values go through the ? placeholders, which must be bound one per
     * name in the same order.
     */
    public static String mergeSelectionConditions(String[] selectionConditions) {

        String selected = null;
        if(selectionConditions != null && selectionConditions.length > 0)
        {
            StringBuilder selection = new StringBuilder();

            for(String property: selectionConditions) {
                selection.append(" " + property + " = ? OR");
            }

            selection.delete(selection.lastIndexOf("OR"), selection.length());

            if(selection.length() == 0)
                selected = null;
            else
                selected = selection.toString();
        }

        return selected;
    }
}
