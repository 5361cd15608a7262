/*
 * Connects the app's screens to two back ends: the static WebService calls and the local SQLite
 * store behind LocalDatabase. The download methods fetch a JSON reply that may be an array or a
 * single object, empty the matching table, insert one row per element and return a count of the
 * rows handed to insert. The paired getXListFromDB methods read those tables back into Division,
 * SubDivision and Section lists, or return null when a table is empty. Inspection forms are saved
 * locally and sent through WebService.sendForm; on a reply containing SUCCESS they are marked
 * uploaded and their details deleted. Consumer lookups parse replies into Consumer_Rapdrp or
 * ContactData, and convertConsumer_RapdrptoConsumer flattens the former into a Consumer, so
 * methods touching localDatabase or context need the Context constructor.
 */
package com.example.stfapplication.Process;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.example.stfapplication.database.LocalDatabase;
import com.example.stfapplication.model.Consumer;
import com.example.stfapplication.model.Consumer_Rapdrp;
import com.example.stfapplication.model.ContactData;
import com.example.stfapplication.model.Division;
import com.example.stfapplication.model.STFForm;
import com.example.stfapplication.model.Section;
import com.example.stfapplication.model.SubDivision;
import com.example.stfapplication.model.User;
import com.example.stfapplication.webservice.WebService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Process {

    /**
     * Shared store for the user, form and inspection methods. Only the Context constructor sets
     * it, so on an instance built with the no-argument constructor it stays null. The table
     * download, read, count and delete methods don't use it: each builds its own LocalDatabase
     * from context and closes the connection it opened.
     */
    LocalDatabase localDatabase = null;


    /**
     * Used to build the per-call LocalDatabase instances and as the host for the Toast shown by
     * uploadAllPendingInspection.
     */
    Context context;

    /**
     * Leaves context and localDatabase null. Such an instance only suits methods that reach
     * neither field, for example login, getLatestVersion, the two consumer lookups,
     * getConsumerBillDetails and convertConsumer_RapdrptoConsumer.
     */
    public Process() {

    }

    /**
     * Keeps the Context and opens the shared LocalDatabase once; every method that reads or writes
     * local data depends on this constructor having been used.
     */
    public Process(Context context) {
        this.context = context;
        localDatabase = new LocalDatabase(context);
    }


    /**
     * Hands the user name, password and imei value straight to WebService.login and returns its
     * reply string unparsed, so the caller has to interpret it.
     */
    public String login(String userName, String password, String imei) {
        return WebService.login(userName, password, imei);
    }

    /**
     * Returns a fixed colon-separated reply that begins with SUCCESS, without contacting the web
     * service or the database.
     */
    public String returnFalseAuthentication() {
        return "SUCCESS:TEST USER:JEE_RAPDRP:AAABA:BHAGWANPUR_NEW";
    }

    /**
     * Stores the user through the shared LocalDatabase, so this needs the Context constructor.
     */
    public void setUserToDB(User u) {
        localDatabase.insertUser(u);
    }

    /**
     * Reads back the user stored by setUserToDB through the shared LocalDatabase; what comes back
     * when none is stored is decided by LocalDatabase.
     */
    public User getRegisteredUser() {
        return localDatabase.getRegisteredUser();
    }


    /**
     * Counts rows with DatabaseUtils.queryNumEntries, which runs a COUNT over the whole table.
     * tableName goes into the SQL as a table name rather than a bound argument, so it must name an
     * existing table, for example "Section" after downloadSectionList. Opens and closes its own
     * connection instead of using the shared field.
     */
    public long countAllRowsInTable(String tableName) {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        long numberOfRows = DatabaseUtils.queryNumEntries(db,
                tableName);
        db.close();
        return numberOfRows;
    }

    /**
     * Fetches the non-RAPDRP division list and replaces the Division_NonRapdrp table with it. A
     * null reply returns 0 and leaves the table untouched. Otherwise the result counts the
     * elements handed to insert: an array of three divisions gives 3 and a single object gives 1.
     * A JSONException partway through returns the count reached so far, and the rows inserted
     * before it are kept.
     */
    public int downloadNonRapdrpDivisionList() {
        String divisionListObject = WebService.getNonRapdrpDivisionList();
        if (divisionListObject == null) {
            return 0;
        }
        int countDownloaded = 0;
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        try {
            // Peeking the first JSON value chooses between the array and single-object branches.
            // If the peek throws, the delete below is skipped and the previous rows survive. A
            // value that is neither, such as a quoted string, still empties the table and returns
            // 0.
            Object json = new JSONTokener(divisionListObject).nextValue();

            // Clears the table before inserting so repeated downloads don't stack duplicate
            // divisions; this delete opens and closes its own connection while db stays open.
            deleteNonRapdrpDivisionFromDB();

            // Each array element becomes one row. getJSONObject throws if an element is not an
            // object, which ends the loop through the catch below.
            if (json instanceof JSONArray) {
                JSONArray divisionList = new JSONArray(divisionListObject);
                for (int i = 0; i < divisionList.length(); i++) {
                    JSONObject jsonObject = divisionList.getJSONObject(i);
                    ContentValues values = new ContentValues();

                    // get throws JSONException for a missing key rather than returning null, so an
                    // element without DIV_ID ends the whole download. A present but blank value is
                    // just left out of the row.
                    if (jsonObject.get("DIV_ID") != null
                            && jsonObject.getString("DIV_ID").trim().length() > 0) {
                        values.put("DIV_ID", jsonObject.getString("DIV_ID")
                                .trim());
                    }

                    // The name is checked after trimming but stored untrimmed, unlike the id
                    // above.
                    if (jsonObject.get("DIV_NAME") != null
                            && jsonObject.getString("DIV_NAME").trim().length() > 0) {
                        values.put("DIV_NAME",
                                jsonObject.getString("DIV_NAME"));
                    }

                    // Columns not put into values take the table's default for that column.
                    db.insert("Division_NonRapdrp", null, values);
                    countDownloaded++;

                }
            } else if (json instanceof JSONObject) {
                // Lone-object reply: the same two fields are read once and at most one row is
                // inserted.
                JSONObject jsonObject = new JSONObject(divisionListObject);
                ContentValues values = new ContentValues();

                if (jsonObject.get("DIV_ID") != null
                        && jsonObject.getString("DIV_ID").trim().length() > 0) {
                    values.put("DIV_ID", jsonObject.getString("DIV_ID")
                            .trim());
                }

                if (jsonObject.get("DIV_NAME") != null
                        && jsonObject.getString("DIV_NAME").trim().length() > 0) {
                    values.put("DIV_NAME",
                            jsonObject.getString("DIV_NAME"));
                }

                db.insert("Division_NonRapdrp", null, values);
                countDownloaded++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on both the normal path and the JSONException path, after any partial inserts.
        db.close();
        return countDownloaded;
    }

    /**
     * Same flow as downloadNonRapdrpDivisionList, but for the RAPDRP list and the Division_Rapdrp
     * table. The reply's RAPDR_DIVISION and DIVISION keys are stored under DIV_ID and DIV_NAME.
     * Both division tables therefore share one layout, and getRapdrpDivisionListFromDB reads them
     * the same way.
     */
    public int downloadRapdrpDivisionList() {
        String divisionListObject = WebService.getRapdrpDivisionList();
        if (divisionListObject == null) {
            return 0;
        }
        int countDownloaded = 0;
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        try {
            Object json = new JSONTokener(divisionListObject).nextValue();

            // Runs only after the reply has tokenized, so a reply that fails to parse leaves the
            // previous RAPDRP divisions in place.
            deleteRapdrpDivisionFromDB();


            if (json instanceof JSONArray) {
                JSONArray divisionList = new JSONArray(divisionListObject);
                for (int i = 0; i < divisionList.length(); i++) {
                    JSONObject jsonObject = divisionList.getJSONObject(i);
                    ContentValues values = new ContentValues();

                    // A missing RAPDR_DIVISION key throws and stops the download; a blank one
                    // leaves DIV_ID out of the row.
                    if (jsonObject.get("RAPDR_DIVISION") != null
                            && jsonObject.getString("RAPDR_DIVISION")
                            .trim().length() > 0) {
                        values.put("DIV_ID", jsonObject.getString(
                                "RAPDR_DIVISION").trim());
                    }

                    if (jsonObject.get("DIVISION") != null
                            && jsonObject.getString("DIVISION").trim()
                            .length() > 0) {
                        // The DIVISION value is stored untrimmed under DIV_NAME.
                        values.put("DIV_NAME",
                                jsonObject.getString("DIVISION"));
                    }

                    db.insert("Division_Rapdrp", null, values);
                    countDownloaded++;

                }
            } else if (json instanceof JSONObject) {
                // Single-object reply: one row at most, with the same key mapping as the array
                // branch.
                JSONObject jsonObject = new JSONObject(divisionListObject);
                ContentValues values = new ContentValues();

                if (jsonObject.get("RAPDR_DIVISION") != null
                        && jsonObject.getString("RAPDR_DIVISION").trim()
                        .length() > 0) {
                    values.put("DIV_ID", jsonObject.getString(
                            "RAPDR_DIVISION").trim());
                }

                if (jsonObject.get("DIVISION") != null
                        && jsonObject.getString("DIVISION").trim().length() > 0) {
                    values.put("DIV_NAME",
                            jsonObject.getString("DIVISION"));
                }

                db.insert("Division_Rapdrp", null, values);
                countDownloaded++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        db.close();
        return countDownloaded;
    }

    /**
     * Reads every Division_NonRapdrp row, taking column 0 as the code and column 1 as the name, so
     * the table's first two columns must hold the id and the name. Returns null, not an empty
     * list, when the table has no rows, so callers must null-check. Two stored rows give a
     * two-element list.
     */
    public List<Division> getNonRapdrpDivisionListFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();

        List<Division> divisionList = null;


        // Passing null for columns selects all of them. No selection or ordering is given, so rows
        // come in whatever order SQLite returns.
        Cursor cursor = db.query("Division_NonRapdrp", null, null,
                null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            divisionList = new ArrayList<Division>();
            // moveToFirst always has a row to land on because getCount above is positive; the
            // do-while then visits each row once.
            cursor.moveToFirst();
            do {
                Division division = new Division();
                division.setDivisionCode(cursor.getString(0));
                division.setDivisionName(cursor.getString(1));
                divisionList.add(division);
            } while (cursor.moveToNext());

        }
        // The cursor is closed before its database.
        cursor.close();
        db.close();
        return divisionList;

    }

    /**
     * Mirror of getNonRapdrpDivisionListFromDB over Division_Rapdrp: column 0 becomes the code,
     * column 1 the name, and the result is null when the table is empty.
     */
    public List<Division> getRapdrpDivisionListFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();

        List<Division> divisionList = null;


        Cursor cursor = db.query("Division_Rapdrp", null, null,
                null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            divisionList = new ArrayList<Division>();
            cursor.moveToFirst();
            do {
                Division division = new Division();
                division.setDivisionCode(cursor.getString(0));
                division.setDivisionName(cursor.getString(1));
                divisionList.add(division);
            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return divisionList;
    }

    /**
     * Empties Division_Rapdrp and returns how many rows were removed. The where clause "1" is true
     * for every row, so SQLite deletes them all and reports the count, which is also logged.
     */
    public int deleteRapdrpDivisionFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        int row = db.delete("Division_Rapdrp", "1", null);
        db.close();
        Log.v("DeleteDivision",
                "******************Division deleted ******" + row);

        return row;
    }

    /**
     * Same for Division_NonRapdrp; downloadNonRapdrpDivisionList calls it before inserting the
     * fresh list.
     */
    public int deleteNonRapdrpDivisionFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        int row = db.delete("Division_NonRapdrp", "1", null);
        db.close();
        Log.v("DeleteDivision",
                "******************Division deleted ******" + row);

        return row;
    }

    /**
     * Replaces the SubDivision table with the sub-divisions of one division, tagging each row with
     * divisionCode. areaType picks the reply keys: NONRAPDRP reads SUB_DIV_ID and SUB_DIV_NAME,
     * and RAPDRP reads RAPDRP_SUBDIV and DESCRIPTION. areaType must be non-null, since equals is
     * called on it. Null replies and count rules work as in the division downloads.
     */
    public int downloadSubDivisionList(String divisionCode, String areaType) {
        String subDivisionListObject = WebService
                .getSubDivisionList(divisionCode, areaType);
        if (subDivisionListObject == null) {
            return 0;
        }
        int countDownloaded = 0;
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        try {
            Object json = new JSONTokener(subDivisionListObject).nextValue();

            // Runs after the reply tokenizes and before any insert. It removes the SubDivision
            // rows of every division, not only those of divisionCode, so the table afterwards
            // holds only this call's list.
            deleteSubDivisionFromDB();

            if (json instanceof JSONArray) {
                JSONArray subDivisionList = new JSONArray(subDivisionListObject);
                for (int i = 0; i < subDivisionList.length(); i++) {
                    JSONObject jsonObject = subDivisionList.getJSONObject(i);
                    ContentValues values = new ContentValues();

                    // An areaType other than these two exact strings fills neither column, yet the
                    // row is still inserted below with just DIV_ID.
                    if (areaType.equals("NONRAPDRP")) {

                        if (jsonObject.get("SUB_DIV_ID") != null
                                && jsonObject.getString("SUB_DIV_ID").trim()
                                .length() > 0) {
                            // The id is trimmed before storing; the name below is checked trimmed
                            // but stored as received.
                            values.put("SUB_DIV_ID",
                                    jsonObject.getString("SUB_DIV_ID")
                                            .trim());
                        }

                        if (jsonObject.get("SUB_DIV_NAME") != null
                                && jsonObject.getString("SUB_DIV_NAME")
                                .trim().length() > 0) {
                            values.put("SUB_DIV_NAME", jsonObject.getString(
                                    "SUB_DIV_NAME"));
                        }
                    } else if (areaType.equals("RAPDRP")) {

                        // RAPDRP replies carry the code under RAPDRP_SUBDIV and the name under
                        // DESCRIPTION; both land in the same columns as the non-RAPDRP keys.
                        if (jsonObject.get("RAPDRP_SUBDIV") != null
                                && jsonObject.getString("RAPDRP_SUBDIV").trim()
                                .length() > 0) {
                            values.put("SUB_DIV_ID",
                                    jsonObject.getString("RAPDRP_SUBDIV")
                                            .trim());
                        }

                        if (jsonObject.get("DESCRIPTION") != null
                                && jsonObject.getString("DESCRIPTION").trim()
                                .length() > 0) {
                            values.put("SUB_DIV_NAME", jsonObject.getString(
                                    "DESCRIPTION"));
                        }

                    }

                    // The parent division comes from the argument, not the reply, so every
                    // inserted row carries divisionCode exactly as passed.
                    values.put("DIV_ID", divisionCode);
                    db.insert("SubDivision", null, values);
                    countDownloaded++;

                }
            } else if (json instanceof JSONObject) {
                // Single-object reply: one row at most, with the same area-type mapping and the
                // same DIV_ID stamping.
                JSONObject jsonObject = new JSONObject(subDivisionListObject);
                ContentValues values = new ContentValues();

                if (areaType.equals("NONRAPDRP")) {
                    if (jsonObject.get("SUB_DIV_ID") != null
                            && jsonObject.getString("SUB_DIV_ID").trim()
                            .length() > 0) {
                        values.put("SUB_DIV_ID",
                                jsonObject.getString("SUB_DIV_ID").trim());
                    }

                    if (jsonObject.get("SUB_DIV_NAME") != null
                            && jsonObject.getString("SUB_DIV_NAME").trim()
                            .length() > 0) {
                        values.put("SUB_DIV_NAME",
                                jsonObject.getString("SUB_DIV_NAME"));
                    }
                } else if (areaType.equals("RAPDRP")) {
                    if (jsonObject.get("RAPDRP_SUBDIV") != null
                            && jsonObject.getString("RAPDRP_SUBDIV").trim()
                            .length() > 0) {
                        values.put("SUB_DIV_ID", jsonObject.getString(
                                "RAPDRP_SUBDIV").trim());
                    }

                    if (jsonObject.get("DESCRIPTION") != null
                            && jsonObject.getString("DESCRIPTION").trim()
                            .length() > 0) {
                        values.put("SUB_DIV_NAME", jsonObject.getString(
                                "DESCRIPTION"));
                    }
                }

                values.put("DIV_ID", divisionCode);
                db.insert("SubDivision", null, values);
                countDownloaded++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        db.close();
        return countDownloaded;
    }

    /**
     * Reads every SubDivision row, mapping column 0 to the division code, column 1 to the
     * sub-division code and column 2 to the name, so the first three columns must hold those
     * values in that order. Returns null when the table is empty. Because downloadSubDivisionList
     * clears the table, the list covers only the last downloaded division.
     */
    public List<SubDivision> getSubDivisionListFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();

        List<SubDivision> subDivisionList = null;

        Cursor cursor = db.query("SubDivision", null, null, null, null,
                null, null);
        if (cursor != null && cursor.getCount() > 0) {
            subDivisionList = new ArrayList<SubDivision>();
            cursor.moveToFirst();
            do {
                SubDivision subDivision = new SubDivision();
                subDivision.setDivisionCode(cursor.getString(0));
                subDivision.setSubDivisionCode(cursor.getString(1));
                subDivision.setSubDivisionName(cursor.getString(2));
                subDivisionList.add(subDivision);
            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return subDivisionList;

    }

    /**
     * Empties SubDivision with the always-true "1" clause and returns and logs the number of rows
     * removed.
     */
    public int deleteSubDivisionFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        int row = db.delete("SubDivision", "1", null);
        db.close();
        Log.v("DeleteSubDivision", "******************SubDivision deleted ******"
                + row);

        return row;
    }

    /**
     * Replaces the Section table with the sections of one sub-division, using the same fetch,
     * peek, delete, insert and count steps as downloadSubDivisionList. NONRAPDRP replies use
     * SEC_ID and SEC_NAME, RAPDRP replies use RAPDRP_CODE and DESCRIPTION, and subDivisionCode is
     * stamped on each row as SUB_DIV_ID. A null reply returns 0 without touching the table.
     */
    public int downloadSectionList(String subDivisionCode, String areaType) {
        String sectionListObject = WebService.getSectionList(subDivisionCode,
                areaType);
        if (sectionListObject == null) {
            return 0;
        }
        int countDownloaded = 0;
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        try {
            Object json = new JSONTokener(sectionListObject).nextValue();
            // Clears the sections of all sub-divisions, so only this sub-division's sections
            // remain after the inserts.
            deleteSectionFromDB();

            if (json instanceof JSONArray) {
                JSONArray sectionList = new JSONArray(sectionListObject);
                for (int i = 0; i < sectionList.length(); i++) {
                    JSONObject jsonObject = sectionList.getJSONObject(i);
                    ContentValues values = new ContentValues();

                    // An unmatched areaType leaves only SUB_DIV_ID in the row.
                    if (areaType.equals("NONRAPDRP")) {

                        // A missing SEC_ID key throws JSONException and ends the download; blank
                        // values are skipped.
                        if (jsonObject.get("SEC_ID") != null
                                && jsonObject.getString("SEC_ID").trim()
                                .length() > 0) {
                            values.put("SEC_ID", jsonObject.getString("SEC_ID")
                                    .trim());
                        }

                        if (jsonObject.get("SEC_NAME") != null
                                && jsonObject.getString("SEC_NAME").trim()
                                .length() > 0) {
                            values.put("SEC_NAME",
                                    jsonObject.getString("SEC_NAME"));
                        }
                    } else if (areaType.equals("RAPDRP")) {
                        if (jsonObject.get("RAPDRP_CODE") != null
                                && jsonObject.getString("RAPDRP_CODE").trim()
                                .length() > 0) {
                            // RAPDRP sections arrive under RAPDRP_CODE, stored trimmed as SEC_ID,
                            // with the name under DESCRIPTION.
                            values.put("SEC_ID", jsonObject.getString("RAPDRP_CODE")
                                    .trim());
                        }

                        if (jsonObject.get("DESCRIPTION") != null
                                && jsonObject.getString("DESCRIPTION").trim()
                                .length() > 0) {
                            values.put("SEC_NAME",
                                    jsonObject.getString("DESCRIPTION"));
                        }
                    }

                    // The parent sub-division comes from the argument rather than the reply.
                    values.put("SUB_DIV_ID", subDivisionCode);
                    db.insert("Section", null, values);
                    countDownloaded++;

                }
            } else if (json instanceof JSONObject) {
                // Single-object reply: at most one section row.
                JSONObject jsonObject = new JSONObject(sectionListObject);
                ContentValues values = new ContentValues();

                if (areaType.equals("NONRAPDRP")) {
                    if (jsonObject.get("SEC_ID") != null
                            && jsonObject.getString("SEC_ID").trim()
                            .length() > 0) {
                        values.put("SEC_ID",
                                jsonObject.getString("SEC_ID").trim());
                    }

                    if (jsonObject.get("SEC_NAME") != null
                            && jsonObject.getString("SEC_NAME").trim()
                            .length() > 0) {
                        values.put("SEC_NAME", jsonObject.getString(
                                "SEC_NAME"));
                    }
                } else if (areaType.equals("RAPDRP")) {
                    if (jsonObject.get("RAPDRP_CODE") != null
                            && jsonObject.getString("RAPDRP_CODE").trim()
                            .length() > 0) {
                        values.put("SEC_ID", jsonObject.getString(
                                "RAPDRP_CODE").trim());
                    }

                    if (jsonObject.get("DESCRIPTION") != null
                            && jsonObject.getString("DESCRIPTION").trim()
                            .length() > 0) {
                        values.put("SEC_NAME",
                                jsonObject.getString("DESCRIPTION"));
                    }
                }

                values.put("SUB_DIV_ID", subDivisionCode);
                db.insert("Section", null, values);
                countDownloaded++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on both paths, after any partial inserts.
        db.close();
        return countDownloaded;
    }

    /**
     * Reads all Section rows: column 0 is the sub-division code, column 1 the section code and
     * column 2 the section name. Returns null for an empty table.
     */
    public List<Section> getSectionListFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();

        List<Section> sectionList = null;

        Cursor cursor = db.query("Section", null, null, null, null, null,
                null);
        if (cursor != null && cursor.getCount() > 0) {
            sectionList = new ArrayList<Section>();
            cursor.moveToFirst();
            do {
                Section section = new Section();
                section.setSubDivisionCode(cursor.getString(0));
                section.setSectionCode(cursor.getString(1));
                section.setSectionName(cursor.getString(2));
                sectionList.add(section);
            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return sectionList;

    }

    /**
     * Empties Section with the "1" clause and returns the number of removed rows, which is also
     * logged.
     */
    public int deleteSectionFromDB() {
        LocalDatabase localDatabase = new LocalDatabase(context);
        SQLiteDatabase db = localDatabase.getWritableDatabase();
        int row = db.delete("Section", "1", null);
        db.close();
        Log.v("DeleteSection",
                "******************Section deleted ******" + row);

        return row;
    }

    /**
     * Sends one form. Only when the reply is non-null and contains SUCCESS does it mark the form
     * uploaded and then delete its inspection details, both keyed by getUniqueId. Any other reply
     * leaves the local record pending for uploadAllPendingInspection. The raw reply is returned so
     * the caller can show it.
     */
    public String sendForm(STFForm stfForm) {
        String sendResult = WebService.sendForm(stfForm);
        // contains is used rather than an exact match, so SUCCESS may appear anywhere in the reply
        // text.
        if (sendResult != null && sendResult.contains("SUCCESS")) {
            localDatabase.setStatusUploaded(stfForm.getUniqueId());
            localDatabase.deleteInspectionDetails(stfForm.getUniqueId());
        }
        return sendResult;
    }

    /**
     * Returns the web service reply for the CA number unparsed; unlike the RAPDRP lookup, no model
     * object is built here.
     */
    public String getNonRapdrpConsumerDetails(String CA_Number) {
        return WebService.getNonRapdrpConsumerDetails(CA_Number);
    }

    /**
     * Fetches billing details for conId and copies them into a ContactData. A null reply returns
     * null. Any other reply returns a non-null object with the id set, even when parsing fails, so
     * callers tell failure apart by empty fields or by ErrorMessage. Copied values are trimmed,
     * and blank ones are skipped, leaving that field at ContactData's default.
     */
    public ContactData getConsumerBillDetails(String conId) {
        String billDetails = WebService.getConsumerBillingDetails(conId);
        if (billDetails == null) {
            return null;
        }
        ContactData consumerBill = new ContactData();
        // The id is set before parsing, so even a failed parse returns an object tied to conId.
        consumerBill.setConID_CANO(conId);
        try {
            // Peeks the first value to choose the branch; a value that is neither an array nor an
            // object leaves only the id filled.
            Object json = new JSONTokener(billDetails).nextValue();
            // For an array, every element writes into the same ContactData, so per field the last
            // element with a non-blank value wins. Elements with BillMonth "A" and then "B" leave
            // "B".
            if (json instanceof JSONArray) {
                JSONArray billList = new JSONArray(billDetails);
                for (int i = 0; i < billList.length(); i++) {
                    JSONObject jsonObject = billList.getJSONObject(i);
                    // get throws for a missing key, which jumps to the catch and leaves the later
                    // fields of this and any following element unset. Every key must be present
                    // for a full copy.
                    if (jsonObject.get("ConsumerName") != null
                            && jsonObject.getString("ConsumerName").trim()
                            .length() > 0) {
                        // Trimmed before storing, unlike the division and section names in the
                        // download methods.
                        consumerBill.setCA_ConsumerNAme(jsonObject
                                .getString("ConsumerName").trim());
                    }

                    if (jsonObject.get("BillMonth") != null
                            && jsonObject.getString("BillMonth").trim()
                            .length() > 0) {
                        consumerBill.setCA_BillMonth(jsonObject.getString(
                                "BillMonth").trim());
                    }

                    if (jsonObject.get("DueDate") != null
                            && jsonObject.getString("DueDate").trim()
                            .length() > 0) {
                        consumerBill.setCA_BillDueDate(jsonObject.getString(
                                "DueDate").trim());
                    }

                    if (jsonObject.get("AmountBeforeDueDate") != null
                            && jsonObject.getString("AmountBeforeDueDate")
                            .trim().length() > 0) {
                        consumerBill.setCA_AmtBeforeDueDate(jsonObject
                                .getString("AmountBeforeDueDate").trim());
                    }

                    if (jsonObject.get("AmountUptoDuedate_plus10Days") != null
                            && jsonObject.getString("AmountUptoDuedate_plus10Days")
                            .trim().length() > 0) {
                        consumerBill
                                .setCA_AmtUptoDueDatePlustendays(jsonObject
                                        .getString("AmountUptoDuedate_plus10Days")
                                        .trim());
                    }

                    if (jsonObject.get("AmountAfterDuedate_plus10Days") != null
                            && jsonObject.getString("AmountAfterDuedate_plus10Days")
                            .trim().length() > 0) {
                        consumerBill
                                .setCA_AmtAfterDueDatePlustendays(jsonObject
                                        .getString("AmountAfterDuedate_plus10Days")
                                        .trim());
                    }

                    if (jsonObject.get("PreviousAmount") != null
                            && jsonObject.getString("PreviousAmount").trim()
                            .length() > 0) {
                        consumerBill.setCA_PrevAmt(jsonObject.getString(
                                "PreviousAmount").trim());
                    }

                    if (jsonObject.get("PreviousDate") != null
                            && jsonObject.getString("PreviousDate").trim()
                            .length() > 0) {
                        consumerBill.setCA_PrevDate(jsonObject.getString(
                                "PreviousDate").trim());
                    }

                    if (jsonObject.get("Address") != null
                            && jsonObject.getString("Address").trim()
                            .length() > 0) {
                        consumerBill.setCA_Address(jsonObject.getString(
                                "Address").trim());
                    }

                    // ErrorMessage is copied like the bill fields, so a reply describing a failure
                    // still returns an object carrying that message.
                    if (jsonObject.get("ErrorMessage") != null
                            && jsonObject.getString("ErrorMessage").trim()
                            .length() > 0) {
                        consumerBill.setErrorMessage(jsonObject.getString(
                                "ErrorMessage").trim());
                    }

                }
            } else if (json instanceof JSONObject) {
                // Single-object reply: the same fields are copied once, under the same missing-key
                // and blank-value rules.
                JSONObject jsonObject = new JSONObject(billDetails);
                if (jsonObject.get("ConsumerName") != null
                        && jsonObject.getString("ConsumerName").trim()
                        .length() > 0) {
                    consumerBill.setCA_ConsumerNAme(jsonObject.getString(
                            "ConsumerName").trim());
                }

                if (jsonObject.get("BillMonth") != null
                        && jsonObject.getString("BillMonth").trim().length() > 0) {
                    consumerBill.setCA_BillMonth(jsonObject.getString(
                            "BillMonth").trim());
                }

                if (jsonObject.get("DueDate") != null
                        && jsonObject.getString("DueDate").trim().length() > 0) {
                    consumerBill.setCA_BillDueDate(jsonObject.getString(
                            "DueDate").trim());
                }

                if (jsonObject.get("AmountBeforeDueDate") != null
                        && jsonObject.getString("AmountBeforeDueDate").trim()
                        .length() > 0) {
                    consumerBill.setCA_AmtBeforeDueDate(jsonObject
                            .getString("AmountBeforeDueDate").trim());
                }

                if (jsonObject.get("AmountUptoDuedate_plus10Days") != null
                        && jsonObject.getString("AmountUptoDuedate_plus10Days")
                        .trim().length() > 0) {
                    consumerBill.setCA_AmtUptoDueDatePlustendays(jsonObject
                            .getString("AmountUptoDuedate_plus10Days").trim());
                }

                if (jsonObject.get("AmountAfterDuedate_plus10Days") != null
                        && jsonObject.getString("AmountAfterDuedate_plus10Days")
                        .trim().length() > 0) {
                    consumerBill
                            .setCA_AmtAfterDueDatePlustendays(jsonObject
                                    .getString("AmountAfterDuedate_plus10Days")
                                    .trim());
                }

                if (jsonObject.get("PreviousAmount") != null
                        && jsonObject.getString("PreviousAmount").trim()
                        .length() > 0) {
                    consumerBill.setCA_PrevAmt(jsonObject.getString(
                            "PreviousAmount").trim());
                }

                if (jsonObject.get("PreviousDate") != null
                        && jsonObject.getString("PreviousDate").trim()
                        .length() > 0) {
                    consumerBill.setCA_PrevDate(jsonObject.getString(
                            "PreviousDate").trim());
                }

                if (jsonObject.get("Address") != null
                        && jsonObject.getString("Address").trim().length() > 0) {
                    consumerBill.setCA_Address(jsonObject
                            .getString("Address").trim());
                }

                if (jsonObject.get("ErrorMessage") != null
                        && jsonObject.getString("ErrorMessage").trim().length() > 0) {
                    consumerBill.setErrorMessage(jsonObject
                            .getString("ErrorMessage").trim());
                }
            }

        } catch (JSONException e) {
            // The JSONException is only logged; the partly filled object is still returned below.
            e.printStackTrace();
        }

        return consumerBill;
    }

    /**
     * Maps a Consumer_Rapdrp onto the app's Consumer. It copies identity, address, location,
     * tariff and meter fields, builds the display name and address, and derives demand type, load
     * and consumer type. A null input returns null, and the area type is always set to RAPDRP.
     */
    public Consumer convertConsumer_RapdrptoConsumer(
            Consumer_Rapdrp consumer_Rapdrp) {
        if (consumer_Rapdrp == null) {
            return null;
        }
        Consumer con = new Consumer();
        // CON_ID becomes the Consumer id unchanged; the name, address, demand type and consumer
        // type below are built rather than copied.
        con.setConId(consumer_Rapdrp.getCON_ID());
        con.setAreaType("RAPDRP");
        // Joins title, first, middle and last names with single spaces. Java writes a null part as
        // "null", and an empty middle name leaves two spaces: "Mr", "A", "", "B" gives "Mr A  B".
        con.setName(consumer_Rapdrp.getTITLE_MEDI() + " "
                + consumer_Rapdrp.getFIRST_NAME() + " "
                + consumer_Rapdrp.getMIDDLE_NAME() + " "
                + consumer_Rapdrp.getLAST_NAME());

        con.setFathersName(consumer_Rapdrp.getFATHERS_NAME());
        con.setBuilding(consumer_Rapdrp.getBUILDING());
        con.setStreet(consumer_Rapdrp.getSTREET());
        con.setAddressRAPDRPLine1(consumer_Rapdrp.getSTR_SUPPL1());
        con.setAddressRAPDRPLine2(consumer_Rapdrp.getSTR_SUPPL2());
        con.setAddressRAPDRPLine3(consumer_Rapdrp.getSTR_SUPPL3());
        // CITY1 becomes the district and CITY2 the city; both also appear in the joined address
        // below.
        con.setDistrict(consumer_Rapdrp.getCITY1());
        con.setCity(consumer_Rapdrp.getCITY2());
        con.setPinCode(consumer_Rapdrp.getPOST_CODE1());
        // Builds the address from the fields just set, comma-separated in the order building,
        // street, three supplement lines, district, city, pin code. Empty parts leave adjacent
        // commas, so building "12" with an empty street starts "12,,".
        con.setAddress(con.getBuilding() + "," + con.getStreet()
                + "," + con.getAddressRAPDRPLine1() + ","
                + con.getAddressRAPDRPLine2() + ","
                + con.getAddressRAPDRPLine3() + "," + con.getDistrict()
                + "," + con.getCity() + "," + con.getPinCode());

        con.setMobileNo(consumer_Rapdrp.getMOBILE_NUMBER());
        con.setDivisionName(consumer_Rapdrp.getDIVISION());
        con.setSubDivisionName(consumer_Rapdrp.getSUBDIVISION());
        con.setSectionName(consumer_Rapdrp.getSECTION());
        // The tariff id set here drives the demand-type branches below. It must be non-null, since
        // equals is called on it.
        con.setTariffId(consumer_Rapdrp.getCONSUM_CAT());
        con.setPhase(consumer_Rapdrp.getPHASE());
        con.setMeterNo(consumer_Rapdrp.getMETER_NUMBER());
        // Division, sub-division and section codes are carried over alongside their names.
        con.setSubDivisionId(consumer_Rapdrp.getSUBDIVISION_CODE());
        con.setSectionId(consumer_Rapdrp.getSECTION_ID());
        con.setDivisionId(consumer_Rapdrp.getDIVISION_CODE());
        con.setLoadUnit(consumer_Rapdrp.getLOAD_UNIT());
        con.setEmail(consumer_Rapdrp.getEMAIL_ADDRESS());

        // Demand type and load source depend on the tariff category
        if (con.getTariffId().equals("DS-IID")
                || con.getTariffId().equals("DS-IIID")
                || con.getTariffId().equals("NDS-IID(A)")
                || con.getTariffId().equals("NDS-IID(B)")
                || con.getTariffId().equals("PUBWW")
                || con.getTariffId().equals("LTIS-ID")
                || con.getTariffId().equals("LTIS-IID")
                || con.getTariffId().equals("IAS-IIM")
                || con.getTariffId().startsWith("DS")
                || con.getTariffId().startsWith("NDS")
                || con.getTariffId().startsWith("LTIS")
                || con.getTariffId().startsWith("PUBWW")) {
            // The branches are tested in order and only the first match applies. DS, NDS, LTIS and
            // PUBWW prefixes, plus the listed codes such as IAS-IIM, take demand type CS with the
            // CONTRACT_DEMANDS load. IAS-IIM lands here even though the last branch handles IAS-IM
            // prefixes.
            con.setDemandType("CS");
            con.setLoad(consumer_Rapdrp.getCONTRACT_DEMANDS());
        } else if (con.getTariffId().startsWith("HTS")) {
            // HTS-prefixed tariffs are also CS but take the singular CONTRACT_DEMAND field.
            con.setDemandType("CS");
            con.setLoad(consumer_Rapdrp.getCONTRACT_DEMAND());
        }

        else if (con.getTariffId().equals("SS-I")
                || con.getTariffId().equals("KJ_BPL_MTR")
                || con.getTariffId().equals("LTEV")
                || con.getTariffId().equals("SS-II")
                || con.getTariffId().startsWith("SS")
                || con.getTariffId().startsWith("KJ")) {
            // SS and KJ prefixes and the exact code LTEV use demand type SL with the sanctioned
            // load.
            con.setDemandType("SL");
            con.setLoad(consumer_Rapdrp.getSANCTIONED_LOAD());
        } else if (con.getTariffId().startsWith("IAS-IM")
                || con.getTariffId().startsWith("HGN")) {
            // IAS-IM and HGN prefixes use demand type CL with the connected load. A tariff
            // matching none of the four branches leaves demand type and load unset.
            con.setDemandType("CL");
            con.setLoad(consumer_Rapdrp.getCONNECTED_LOAD());
        }

        con.setLoadUnit(consumer_Rapdrp.getLOAD_UNIT());

        // Maps BPKIND to a consumer type: 0040 or 0060 give CGO, 0030 or 0050 give SGO, and any
        // other value gives NORMAL. getBPKIND must be non-null, since equals is called on it.
        if (consumer_Rapdrp.getBPKIND().equals("0040")
                || consumer_Rapdrp.getBPKIND().equals("0060")) {
            con.setConsumerType("CGO");
        } else if (consumer_Rapdrp.getBPKIND().equals("0030")
                || consumer_Rapdrp.getBPKIND().equals("0050")) {
            con.setConsumerType("SGO");
        } else {
            con.setConsumerType("NORMAL");
        }
        con.setMeterType(consumer_Rapdrp.getMETER_TYPE());

        return con;
    }

    /**
     * Fetches a RAPDRP consumer record and fills a Consumer_Rapdrp. A null reply returns null; any
     * other reply returns an object, possibly empty. Only an array reply is read: a single-object
     * reply matches no branch and returns an object with no fields set. When the array has several
     * elements, later elements overwrite fields set by earlier ones.
     */
    public Consumer_Rapdrp getRapdrpConsumerDetails(String conId) {
        String responsedata = WebService.getRapdrpConsumerDetailsHGB(conId);

        Consumer_Rapdrp con = null;
        if (responsedata != null) {
            con = new Consumer_Rapdrp();

            try {
                // A JSONException from this peek or from getJSONObject skips the rest and returns
                // whatever was filled.
                Object json = new JSONTokener(responsedata).nextValue();
                if (json instanceof JSONArray) {
                    JSONArray pendingJSONArray = new JSONArray(responsedata);
                    for (int j = 0; j < pendingJSONArray.length(); j++) {
                        JSONObject pendingObject = pendingJSONArray
                                .getJSONObject(j);
                        // Each field sits in its own try, so a missing key, which makes getString
                        // throw, skips only that field while the others are still read.
                        try {
                            String TITLE_MEDI = pendingObject
                                    .getString("TITLE_MEDI");
                            con.setTITLE_MEDI(TITLE_MEDI);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String ACADEMIC_TITLE_TEXT = pendingObject
                                    .getString("ACADEMIC_TITLE_TEXT");
                            con.setACADEMIC_TITLE_TEXT(ACADEMIC_TITLE_TEXT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String FIRST_NAME = pendingObject
                                    .getString("FIRST_NAME");
                            con.setFIRST_NAME(FIRST_NAME);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {
                            String LAST_NAME = pendingObject
                                    .getString("LAST_NAME");
                            con.setLAST_NAME(LAST_NAME);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String MIDDLE_NAME = pendingObject
                                    .getString("MIDDLE_NAME");
                            con.setMIDDLE_NAME(MIDDLE_NAME);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String FULL_NAME = pendingObject
                                    .getString("FULL_NAME");
                            con.setFULL_NAME(FULL_NAME);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String FATHERS_NAME = pendingObject
                                    .getString("FATHERS_NAME");
                            con.setFATHERS_NAME(FATHERS_NAME);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String NAME_ORG1 = pendingObject
                                    .getString("NAME_ORG1");
                            con.setNAME_ORG1(NAME_ORG1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String NAME_ORG2 = pendingObject
                                    .getString("NAME_ORG2");
                            con.setNAME_ORG2(NAME_ORG2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String BUILDING = pendingObject
                                    .getString("BUILDING");
                            con.setBUILDING(BUILDING);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String STR_SUPPL1 = pendingObject
                                    .getString("STR_SUPPL1");
                            con.setSTR_SUPPL1(STR_SUPPL1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String STR_SUPPL2 = pendingObject
                                    .getString("STR_SUPPL2");
                            con.setSTR_SUPPL2(STR_SUPPL2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String STR_SUPPL3 = pendingObject
                                    .getString("STR_SUPPL3");
                            con.setSTR_SUPPL3(STR_SUPPL3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // POST_CODE1 becomes the Consumer pin code in
                        // convertConsumer_RapdrptoConsumer.
                        try {
                            String POST_CODE1 = pendingObject
                                    .getString("POST_CODE1");
                            con.setPOST_CODE1(POST_CODE1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CITY1 = pendingObject.getString("CITY1");
                            con.setCITY1(CITY1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String FULL_ADDRESS = pendingObject
                                    .getString("FULL_ADDRESS");
                            con.setFULL_ADDRESS(FULL_ADDRESS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String EMAIL_ADDRESS = pendingObject
                                    .getString("EMAIL_ADDRESS");
                            con.setEMAIL_ADDRESS(EMAIL_ADDRESS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String MOBILE_NUMBER = pendingObject
                                    .getString("MOBILE_NUMBER");
                            con.setMOBILE_NUMBER(MOBILE_NUMBER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String TEL_NUMBER = pendingObject
                                    .getString("TEL_NUMBER");
                            con.setTEL_NUMBER(TEL_NUMBER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String HOUSE_NUM3 = pendingObject
                                    .getString("HOUSE_NUM3");
                            con.setHOUSE_NUM3(HOUSE_NUM3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String HOUSE_NUM1 = pendingObject
                                    .getString("HOUSE_NUM1");
                            con.setHOUSE_NUM1(HOUSE_NUM1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String HOUSE_NUM2 = pendingObject
                                    .getString("HOUSE_NUM2");
                            con.setHOUSE_NUM2(HOUSE_NUM2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CITY2 = pendingObject.getString("CITY2");
                            con.setCITY2(CITY2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // CONSUM_CAT becomes the tariff id that convertConsumer_RapdrptoConsumer
                        // branches on; if the key is missing it stays unset.
                        try {
                            String CONSUM_CAT = pendingObject
                                    .getString("CONSUM_CAT");
                            con.setCONSUM_CAT(CONSUM_CAT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // SANCTIONED_LOAD is the load chosen for SL tariffs during conversion.
                        try {
                            String SANCTIONED_LOAD = pendingObject
                                    .getString("SANCTIONED_LOAD");
                            con.setSANCTIONED_LOAD(SANCTIONED_LOAD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // CONNECTED_LOAD is the load chosen for CL tariffs during conversion.
                        try {
                            String CONNECTED_LOAD = pendingObject
                                    .getString("CONNECTED_LOAD");
                            con.setCONNECTED_LOAD(CONNECTED_LOAD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // CONTRACT_DEMAND feeds HTS tariffs, while CONTRACT_DEMANDS below feeds
                        // the DS, NDS, LTIS and PUBWW group; both are stored so the conversion can
                        // pick one.
                        try {
                            String CONTRACT_DEMAND = pendingObject
                                    .getString("CONTRACT_DEMAND");
                            con.setCONTRACT_DEMAND(CONTRACT_DEMAND);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CONTRACT_DEMANDS = pendingObject
                                    .getString("CONTRACT_DEMANDS");
                            con.setCONTRACT_DEMANDS(CONTRACT_DEMANDS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String DIVISION = pendingObject
                                    .getString("DIVISION");
                            con.setDIVISION(DIVISION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String SUBDIVISION = pendingObject
                                    .getString("SUBDIVISION");
                            con.setSUBDIVISION(SUBDIVISION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String MRU = pendingObject.getString("MRU");
                            con.setMRU(MRU);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String SECTION_ID = pendingObject
                                    .getString("SECTION_ID");
                            con.setSECTION_ID(SECTION_ID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String AREA_TYPE = pendingObject
                                    .getString("AREA_TYPE");
                            con.setAREA_TYPE(AREA_TYPE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String STREET = pendingObject.getString("STREET");
                            con.setSTREET(STREET);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String LOCATION = pendingObject
                                    .getString("LOCATION");
                            con.setLOCATION(LOCATION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String HOME_CITY = pendingObject
                                    .getString("HOME_CITY");
                            con.setHOME_CITY(HOME_CITY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String PO_BOX_LOC = pendingObject
                                    .getString("PO_BOX_LOC");
                            con.setPO_BOX_LOC(PO_BOX_LOC);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String SANCTIONED_LOAD_CHAR = pendingObject
                                    .getString("SANCTIONED_LOAD_CHAR");
                            con.setSANCTIONED_LOAD_CHAR(SANCTIONED_LOAD_CHAR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CONNECTED_LOAD_CHAR = pendingObject
                                    .getString("CONNECTED_LOAD_CHAR");
                            con.setCONNECTED_LOAD_CHAR(CONNECTED_LOAD_CHAR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CONTRACT_DEMAND_CHAR = pendingObject
                                    .getString("CONTRACT_DEMAND_CHAR");
                            con.setCONTRACT_DEMAND_CHAR(CONTRACT_DEMAND_CHAR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CONTRACT_DEMANDS_CHAR = pendingObject
                                    .getString("CONTRACT_DEMANDS_CHAR");
                            con.setCONTRACT_DEMANDS_CHAR(CONTRACT_DEMANDS_CHAR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CURRENT_STATUS = pendingObject
                                    .getString("CURRENT_STATUS");
                            con.setCURRENT_STATUS(CURRENT_STATUS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // E_MESSAGE is stored like any other field and not inspected here, so a
                        // reply reporting an error still yields a non-null object.
                        try {
                            String E_MESSAGE = pendingObject
                                    .getString("E_MESSAGE");
                            con.setE_MESSAGE(E_MESSAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String LT_HT = pendingObject.getString("LT_HT");
                            con.setLT_HT(LT_HT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String COMP_TEXT = pendingObject
                                    .getString("COMP_TEXT");
                            con.setCOMP_TEXT(COMP_TEXT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String LANGU = pendingObject.getString("LANGU");
                            con.setLANGU(LANGU);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // BPKIND decides the CGO, SGO or NORMAL consumer type during conversion.
                        try {
                            String BPKIND = pendingObject.getString("BPKIND");
                            con.setBPKIND(BPKIND);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String VKONT1 = pendingObject.getString("VKONT1");
                            con.setVKONT1(VKONT1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String PHASE = pendingObject.getString("PHASE");
                            con.setPHASE(PHASE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String FLAG = pendingObject.getString("FLAG");
                            con.setFLAG(FLAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String ACTIVE = pendingObject.getString("ACTIVE");
                            con.setACTIVE(ACTIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String SECTION = pendingObject.getString("SECTION");
                            con.setSECTION(SECTION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String DIVISION_CODE = pendingObject
                                    .getString("DIVISION_CODE");
                            con.setDIVISION_CODE(DIVISION_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String SUBDIVISION_CODE = pendingObject
                                    .getString("SUBDIVISION_CODE");
                            con.setSUBDIVISION_CODE(SUBDIVISION_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String SM_FLAG = pendingObject.getString("SM_FLAG");
                            con.setSM_FLAG(SM_FLAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String CONNECTION_TYPE = pendingObject
                                    .getString("CONNECTION_TYPE");
                            con.setCONNECTION_TYPE(CONNECTION_TYPE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String NET_METERING = pendingObject
                                    .getString("NET_METERING");
                            con.setNET_METERING(NET_METERING);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String TOD = pendingObject.getString("TOD");
                            con.setTOD(TOD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // LOAD_UNIT is copied into Consumer alongside the chosen load.
                        try {
                            String LOAD_UNIT = pendingObject
                                    .getString("LOAD_UNIT");
                            con.setLOAD_UNIT(LOAD_UNIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String METER_NUMBER = pendingObject
                                    .getString("METER_NUMBER");
                            con.setMETER_NUMBER(METER_NUMBER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String METER_MAKE = pendingObject
                                    .getString("METER_MAKE");
                            con.setMETER_MAKE(METER_MAKE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String METER_OWNER = pendingObject
                                    .getString("METER_OWNER");
                            con.setMETER_OWNER(METER_OWNER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String EQUIPMENT_NO = pendingObject
                                    .getString("EQUIPMENT_NO");
                            con.setEQUIPMENT_NO(EQUIPMENT_NO);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String INSTALLATION = pendingObject
                                    .getString("INSTALLATION");
                            con.setINSTALLATION(INSTALLATION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String UTILITYID = pendingObject
                                    .getString("UTILITYID");
                            con.setUTILITYID(UTILITYID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // DATE_OF_CONNECTION is parsed as year-month-day text into a Date, with a
                        // new formatter per element. Text that doesn't parse is logged and leaves
                        // the date unset.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        // This read sits outside a per-field try. An absent key reads as empty and
                        // leaves the date unset, so METER_TYPE and later elements are still read.
                        String DATE_OF_CONNECTION = pendingObject
                                .optString("DATE_OF_CONNECTION");
                        // optString yields an empty string for an absent key, so the length check
                        // is what skips parsing.
                        if (DATE_OF_CONNECTION != null
                                && DATE_OF_CONNECTION.length() > 0) {
                            try {
                                con.setDATE_OF_CONNECTION(sdf
                                        .parse(DATE_OF_CONNECTION));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // METER_TYPE comes after the date, so it is reached whether or not the
                        // date parsed; the conversion copies it into Consumer.
                        try {
                            String METER_TYPE = pendingObject
                                    .getString("METER_TYPE");
                            con.setMETER_TYPE(METER_TYPE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            } catch (JSONException e1) {
                // Only errors in the JSON structure reach here, since missing keys are caught per
                // field; con is still returned, partly filled.
                e1.printStackTrace();
            }

        }
        // Null only when the web service returned null.
        return con;
    }

    /**
     * Returns the version string from the web service as is; comparing it with the installed
     * version is left to the caller.
     */
    public String getLatestVersion() {
        return WebService.getLatestVersion();
    }

    /**
     * Stores the form through the shared LocalDatabase and returns its result string unchanged.
     */
    public String saveInspectionToLocalDB(STFForm stfForm) {
        return localDatabase.insertSTFFormDetails(stfForm);
    }


    /**
     * Passes the table name and the selection arrays straight to LocalDatabase, which decides how
     * they form a query.
     */
    public ArrayList<STFForm> getPendingSTFFormCondition(String tableName, String selection[], String selectionArgs[]) {
        return localDatabase.getPendingSTFFormsCondition(tableName, selection, selectionArgs);
    }

    /**
     * Sends every pending form from LocalDatabase.getPendingSTFForms in list order and returns a
     * numbered text report with one paragraph per form. A form whose reply contains SUCCESS is
     * marked uploaded and its details deleted; a failing or null reply leaves it pending for the
     * next run. With no pending forms it shows a Toast and returns null.
     */
    public String uploadAllPendingInspection() {

        ArrayList<STFForm> arrPendingSTFForm = localDatabase.getPendingSTFForms();
        if (arrPendingSTFForm != null && arrPendingSTFForm.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < arrPendingSTFForm.size(); i++) {
                // Forms are sent one call at a time, and a failing form does not stop the ones
                // after it.
                String result = WebService.sendForm(arrPendingSTFForm.get(i));
                if (result != null) {
                    if (result.contains("SUCCESS")) {
                        // The inspection number is the second colon-separated piece of the reply,
                        // so "SUCCESS:57" reports Inspection No:57. A success reply must contain
                        // at least one colon for index 1 to exist.
                        String splitResult[] = result.split(":");
                        // The form is marked uploaded before its details are deleted, in the same
                        // order as sendForm.
                        localDatabase.setStatusUploaded(arrPendingSTFForm.get(i).getUniqueId());
                        localDatabase.deleteInspectionDetails(arrPendingSTFForm.get(i).getUniqueId());
                        // The entry number is i + 1, so the report counts from 1. If the first
                        // form succeeds and the second replies ERR, the report reads "1. name
                        // Inspection No:57 Status:Successfully Uploaded" then "2. name
                        // Status:Failed:ERR", each followed by a blank line.
                        stringBuilder.append((i + 1) + ". " + arrPendingSTFForm.get(i).getName() +
                                " Inspection No:" + splitResult[1] + " Status:Successfully Uploaded" + "\n\n");
                    } else {
                        // A non-success reply is included verbatim after Status:Failed, and the
                        // form stays pending.
                        stringBuilder.append((i + 1) + ". " + arrPendingSTFForm.get(i).getName() +
                                " Status:Failed:" + result + "\n\n");
                    }
                } else {
                    // A null reply gets a generic retry message and leaves the form pending.
                    stringBuilder.append((i + 1) + ". " + arrPendingSTFForm.get(i).getName() +
                            "Status:Error occurred:Try after some time.\n\n");
                }
            }
            return stringBuilder.toString();
        } else {
            // Showing a Toast needs the Context from the constructor and a thread with a Looper.
            Toast.makeText(context, "Pending inspection not found...", Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    /**
     * Returns LocalDatabase's count of pending inspections.
     */
    public long getPendingInspectionCount() {
        return localDatabase.getPendingInspectionCount();
    }

    /**
     * Removes one inspection's details by unique id without marking it uploaded; sendForm pairs
     * this call with setStatusUploaded.
     */
    public void deleteInspectionDetails(String uniqueId) {
        localDatabase.deleteInspectionDetails(uniqueId);
    }

    /**
     * Hands fileName to LocalDatabase.exportDataToCSV and returns its string result unchanged.
     */
    public String exportPendingData(String fileName) {
        return localDatabase.exportDataToCSV(fileName);
    }

}
