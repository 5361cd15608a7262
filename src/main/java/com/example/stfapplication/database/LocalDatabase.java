/*
 * Stores the app's data in SQLite: one registered user row, lookup tables for divisions,
 * subdivisions and sections, and STFForm inspection records that each carry two photos as blobs. A
 * form enters through insertSTFFormDetails, which decodes its Base64 photos to bytes and writes
 * its date as text. It leaves through the pending readers, which reverse both steps.
 * setStatusUploaded then marks it 'U', or deleteInspectionDetails removes it. New rows get STATUS
 * 'P' from the column default, and the pending count and pending query filter on that value.
 * exportDataToCSV writes every STFForm row, photos as Base64, to a file in the public Downloads
 * directory.
 */
package com.example.stfapplication.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.example.stfapplication.model.STFForm;
import com.example.stfapplication.model.User;
import com.example.stfapplication.utils.Utils;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LocalDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as
     * oldVersion, so the switch there needs a case for each new step.
     */
    public static final int DATABASE_VERSION = 4;
    public static String DATABASE_NAME = "STFOFFICIALDB.sqlite";
    private SQLiteDatabase db;
    public final Context context;

    //User  TABLE DDL
    private String User = "CREATE TABLE IF NOT EXISTS " +
            " User " +
            " (" +
            "   USERNAME  TEXT," +
            "   PASSWORD  TEXT," +
            "   NAME  TEXT," +
            "   IMEI  TEXT " +
            ",REGISTERED_MOBILE_NO TEXT" +
            ");";

    //Division_Non-Rapdrp Table DDL
    private String Division_NonRapdrp = "CREATE TABLE IF NOT EXISTS " +
            " Division_NonRapdrp " +
            " (" +
            "   DIV_ID  TEXT," +
            "   DIV_NAME  TEXT " +
            ");";

    //Division_Rapdrp Table DDL
    private String Division_Rapdrp = "CREATE TABLE IF NOT EXISTS " +
            " Division_Rapdrp " +
            " ("+
           "   DIV_ID  TEXT,"   +
           "   DIV_NAME  TEXT " +
           ");";

    //SubDivision TABLE DDL
    private String SubDivision = "CREATE TABLE IF NOT EXISTS " +
            " SubDivision " +
            " (" +
            "   DIV_ID  TEXT," +
            "   SUB_DIV_ID  TEXT," +
            "   SUB_DIV_NAME  TEXT " +
            ");";

    //Section TABLE DDL
    private String Section = "CREATE TABLE IF NOT EXISTS " +
            " Section " +
            " (" +
            "   SUB_DIV_ID  TEXT," +
            "   SEC_ID  TEXT," +
            "   SEC_NAME  TEXT " +
            ");";

    //STFForm TABLE DDL
    private String STFForm="CREATE TABLE IF NOT EXISTS STFForm("+
            "  UNIQUE_ID TEXT PRIMARY KEY, " +
            " U_TYPE  TEXT," +
            "   F_NAME  TEXT," +
            "   ADDRESS  TEXT," +
            "   CON_ID  TEXT," +
            "   RAPDRP_FLAG  TEXT," +
            "   METER_SLNO  TEXT," +
            "   MOBILE_NO  TEXT," +
            "   PHASE  TEXT," +
            "   LOAD TEXT,"+
            "   LOAD_UNIT TEXT,"+
            "   METER_TYPE TEXT,"+
            "   IDATE  TEXT," +
            "   DIV_ID  TEXT," +
            "   SUB_DIV_ID  TEXT," +
            "   SECTION_ID  TEXT," +
            "   STF_ID  TEXT," +
            "   LAT  TEXT," +
            "   LONGI  TEXT," +
            "   EM_METER  TEXT," +
            "   METER_DEFECT  TEXT," +
            "   BILL_NOT_GEN  TEXT," +
            "   BILL_ON_PROPER_READ  TEXT," +
            "   THEFT_CASE  TEXT," +
            "   OTHERS  TEXT," +
            "   REMARKS  TEXT," +
            "   PHOTO1  BLOB," +
            "   PHOTO2  BLOB," +
            "   STATUS TEXT DEFAULT 'P' " +
            ");";

    /**
     * Nothing is opened here; SQLiteOpenHelper creates or upgrades the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public LocalDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Each statement uses IF NOT EXISTS,
        // and no table references another, so the order of these calls does not matter.
        db.execSQL(User);
        db.execSQL(Division_NonRapdrp);
        db.execSQL(Division_Rapdrp);
        db.execSQL(SubDivision);
        db.execSQL(Section);
        db.execSQL(STFForm);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases have no break until case 2, so an old version falls through the later steps. For
        // example, oldVersion 1 runs the two User ALTERs and then creates STFForm. Version 2 only
        // creates STFForm, and version 3 only adds the three STFForm columns.
        switch (oldVersion)
        {
            case 1:
                // LOC_ID is added only on this path, so a User table built by onCreate has no such
                // column.
                db.execSQL("ALTER TABLE User ADD COLUMN LOC_ID TEXT");
                db.execSQL("ALTER TABLE User ADD COLUMN REGISTERED_MOBILE_NO TEXT");
            case 2:
                // The table is created with today's columns, so the additions of version 4 are
                // not made again.
                db.execSQL(STFForm);
                break;
            case 3:
                // A version 3 store already has STFForm without these columns. ALTER adds them as
                // nullable, so rows saved before the upgrade read back null for load, unit and
                // meter type.
                db.execSQL("ALTER TABLE STFForm ADD COLUMN LOAD TEXT");
                db.execSQL("ALTER TABLE STFForm ADD COLUMN LOAD_UNIT TEXT");
                db.execSQL("ALTER TABLE STFForm ADD COLUMN METER_TYPE TEXT");
        }
    }

    /**
     * Appends a row without clearing the table. getRegisteredUser reads only the first row
     * returned, so a second insert does not replace the stored user.
     */
    public void insertUser(User user)
    {
        SQLiteDatabase db=getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("USERNAME", user.getUserName());
        values.put("PASSWORD", user.getPassword());
        values.put("NAME", user.getName());
        values.put("IMEI",user.getImei());
        values.put("REGISTERED_MOBILE_NO",user.getRegisteredMobileNo());
        db.insert("User",null,values);
    }

    public User getRegisteredUser()
    {
        // When the table is empty this User is returned with no fields set, not null, so callers
        // must check its fields to tell whether anyone is registered.
        User user=new User();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.query("User",null,null,null,null,null,null);
        if(cursor!=null && cursor.getCount()>0)
        {
            cursor.moveToFirst();
            user.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("USERNAME")));
            user.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("PASSWORD")));
            user.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
            user.setImei(cursor.getString(cursor.getColumnIndexOrThrow("IMEI")));
            user.setRegisteredMobileNo(cursor.getString(cursor.getColumnIndexOrThrow("REGISTERED_MOBILE_NO")));
        }
        cursor.close();
        db.close();
        return user;
    }

    /************************************************         STFForm Table INSERTION START          **********************************************/
    public  String insertSTFFormDetails(STFForm stfForm)
    {
        // Callers get the text "Success" when insert returns a row id above 0. They get the
        // failure text when insert returns -1, for example for a UNIQUE_ID already present as
        // primary key. Otherwise they get the exception message from the catch.
        String strResult="";
        try
        {
            SQLiteDatabase db = getWritableDatabase();
            // The pending readers parse IDATE with this same day-first pattern. Changing it here
            // without changing them makes every stored date fail to parse there.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            ContentValues values = new ContentValues();
            values.put("UNIQUE_ID",stfForm.getUniqueId());
            values.put("U_TYPE",stfForm.getUserType());
            values.put("F_NAME",stfForm.getName());
            values.put("ADDRESS",stfForm.getAddress());
            values.put("CON_ID",stfForm.getConId());
            values.put("RAPDRP_FLAG",stfForm.getAreaType());
            // METER_SLNO and BILL_NOT_GEN are always written as empty strings, and neither pending
            // reader copies them back into the form.
            values.put("METER_SLNO","");
            values.put("MOBILE_NO",stfForm.getMobileNo());
            values.put("PHASE",stfForm.getPhase());
            values.put("IDATE",sdf.format(stfForm.getInspectionDateTime()));
            values.put("DIV_ID",stfForm.getDivisionId());
            values.put("SUB_DIV_ID",stfForm.getSubDivisionId());
            values.put("SECTION_ID",stfForm.getSectionId());
            // STF_ID comes from the user held in Utils.user, not from the form. If that user is
            // null, the resulting exception is caught and its message returned.
            values.put("STF_ID", Utils.user.getUserName());
            values.put("LAT",stfForm.getLatitude());
            values.put("LONGI",stfForm.getLongitude());
            values.put("EM_METER",stfForm.getElectromechanicalMeter());
            values.put("METER_DEFECT",stfForm.getMeterDefective());
            values.put("BILL_NOT_GEN","");
            values.put("BILL_ON_PROPER_READ",stfForm.getBillOnProperMeterReading());
            values.put("THEFT_CASE",stfForm.getTheftCases());
            values.put("OTHERS",stfForm.getOthers());
            values.put("REMARKS",stfForm.getRemarks());
            // Photos arrive as Base64 text and are stored as raw bytes. A string that cannot be
            // decoded throws, and the catch reports that as the result text.
            values.put("PHOTO1", Base64.decode(stfForm.getPhoto1(),Base64.DEFAULT));
            values.put("PHOTO2",Base64.decode(stfForm.getPhoto2(),Base64.DEFAULT));
            values.put("LOAD",stfForm.getLoad());
            values.put("LOAD_UNIT",stfForm.getLoadUnit());
            values.put("METER_TYPE",stfForm.getMeterType());
            // STATUS is not put, so the column default 'P' marks the new row as pending.
            long rowInserted=db.insert("STFForm",null,values);
            if(rowInserted>0)
            {
                strResult="Success";
            }
            else
            {
                strResult="Failed to save in local DB";
            }
            db.close();
        }
        catch (Exception e)
        {
           Log.d("LocalDataBase:","Exception occurred while insertion in STFForm Table:"+e.getMessage());
            strResult="Exception occurred while saving in local DB:"+e.getMessage();
        }
        return strResult;
    }
    /************************************************         STFForm Table INSERTION END          **********************************************/

    public ArrayList<STFForm> getPendingSTFForms()
    {
        //Local Database Local Object
        SQLiteDatabase db;
        // If any row fails, for example an IDATE that does not match the pattern, the whole result
        // becomes null. With no pending rows it is an empty list.
        ArrayList<STFForm> arrSTFForm=new ArrayList<>();
        try
        {
             db=getReadableDatabase();
            String query=" Select * from STFForm where STATUS='P' ";
            Cursor cursor=db.rawQuery(query,null);
            while(cursor.moveToNext())
            {
                STFForm stfForm=new STFForm();
                stfForm.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));
                stfForm.setUserType(cursor.getString(cursor.getColumnIndex("U_TYPE")));
                stfForm.setName(cursor.getString(cursor.getColumnIndex("F_NAME")));
                stfForm.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                stfForm.setConId(cursor.getString(cursor.getColumnIndex("CON_ID")));
                stfForm.setAreaType(cursor.getString(cursor.getColumnIndex("RAPDRP_FLAG")));
                stfForm.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                stfForm.setPhase(cursor.getString(cursor.getColumnIndex("PHASE")));
                // The pattern matches the one used on insert. A ParseException here ends the loop
                // and goes to the catch.
                stfForm.setInspectionDateTime(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(cursor.getString(cursor.getColumnIndex("IDATE"))));
                stfForm.setDivisionId(cursor.getString(cursor.getColumnIndex("DIV_ID")));
                stfForm.setSubDivisionId(cursor.getString(cursor.getColumnIndex("SUB_DIV_ID")));
                stfForm.setSectionId(cursor.getString(cursor.getColumnIndex("SECTION_ID")));
                stfForm.setLatitude(cursor.getString(cursor.getColumnIndex("LAT")));
                stfForm.setLongitude(cursor.getString(cursor.getColumnIndex("LONGI")));
                stfForm.setElectromechanicalMeter(cursor.getString(cursor.getColumnIndex("EM_METER")));
                stfForm.setMeterDefective(cursor.getString(cursor.getColumnIndex("METER_DEFECT")));
                stfForm.setBillOnProperMeterReading(cursor.getString(cursor.getColumnIndex("BILL_ON_PROPER_READ")));
                stfForm.setTheftCases(cursor.getString(cursor.getColumnIndex("THEFT_CASE")));
                stfForm.setOthers(cursor.getString(cursor.getColumnIndex("OTHERS")));
                stfForm.setRemarks(cursor.getString(cursor.getColumnIndex("REMARKS")));
                // Base64.DEFAULT inserts line breaks, so this text can differ from the string
                // given to insert but decodes to the same bytes.
                stfForm.setPhoto1(Base64.encodeToString( cursor.getBlob(cursor.getColumnIndex("PHOTO1")),Base64.DEFAULT));
                stfForm.setPhoto2(Base64.encodeToString( cursor.getBlob(cursor.getColumnIndex("PHOTO2")),Base64.DEFAULT));
                stfForm.setLoad(cursor.getString(cursor.getColumnIndex("LOAD")));
                stfForm.setLoadUnit(cursor.getString(cursor.getColumnIndex("LOAD_UNIT")));
                stfForm.setMeterType(cursor.getString(cursor.getColumnIndex("METER_TYPE")));
                arrSTFForm.add(stfForm);
            }
            cursor.close();
            db.close();
        }
        catch (Exception ex)
        {
            arrSTFForm=null;
            Log.d("LocalDataBase Exception","Exception occurred while getting data from LocalDataBase:"+ex.getMessage());
        }
        return arrSTFForm;
    }

    /**
     * Despite the name there is no STATUS filter unless the caller passes one.
     * Utils.mergeSelectionConditions joins the selection entries into one WHERE clause, and
     * selectionArgs fill its ? placeholders in order. A null or empty selection returns every row
     * of tableName. tableName must have STFForm's columns, or getColumnIndex returns -1 and
     * reading fails. Unlike getPendingSTFForms, an exception here returns the rows read so far
     * rather than null.
     */
    public ArrayList<STFForm> getPendingSTFFormsCondition(String tableName,String[] selection,String[] selectionArgs)
    {
        //Local Database Local Object
        SQLiteDatabase db;
        ArrayList<STFForm> arrSTFForm=new ArrayList<>();
        try
        {
            db=getReadableDatabase();
            String selectedCondition=null;
            if(selection!=null && selection.length>0)
            {
                selectedCondition = Utils.mergeSelectionConditions(selection);
            }
            Cursor cursor=db.query(tableName,null,selectedCondition,selectionArgs,null,null,null);
            while(cursor.moveToNext())
            {
                STFForm stfForm=new STFForm();
                stfForm.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));
                stfForm.setUserType(cursor.getString(cursor.getColumnIndex("U_TYPE")));
                stfForm.setName(cursor.getString(cursor.getColumnIndex("F_NAME")));
                stfForm.setAddress(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                stfForm.setConId(cursor.getString(cursor.getColumnIndex("CON_ID")));
                stfForm.setAreaType(cursor.getString(cursor.getColumnIndex("RAPDRP_FLAG")));
                stfForm.setMobileNo(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                stfForm.setPhase(cursor.getString(cursor.getColumnIndex("PHASE")));
                stfForm.setInspectionDateTime(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(cursor.getString(cursor.getColumnIndex("IDATE"))));
                stfForm.setDivisionId(cursor.getString(cursor.getColumnIndex("DIV_ID")));
                stfForm.setSubDivisionId(cursor.getString(cursor.getColumnIndex("SUB_DIV_ID")));
                stfForm.setSectionId(cursor.getString(cursor.getColumnIndex("SECTION_ID")));
                stfForm.setLatitude(cursor.getString(cursor.getColumnIndex("LAT")));
                stfForm.setLongitude(cursor.getString(cursor.getColumnIndex("LONGI")));
                stfForm.setElectromechanicalMeter(cursor.getString(cursor.getColumnIndex("EM_METER")));
                stfForm.setMeterDefective(cursor.getString(cursor.getColumnIndex("METER_DEFECT")));
                stfForm.setBillOnProperMeterReading(cursor.getString(cursor.getColumnIndex("BILL_ON_PROPER_READ")));
                stfForm.setTheftCases(cursor.getString(cursor.getColumnIndex("THEFT_CASE")));
                stfForm.setOthers(cursor.getString(cursor.getColumnIndex("OTHERS")));
                stfForm.setRemarks(cursor.getString(cursor.getColumnIndex("REMARKS")));
                stfForm.setPhoto1(Base64.encodeToString( cursor.getBlob(cursor.getColumnIndex("PHOTO1")),Base64.DEFAULT));
                stfForm.setPhoto2(Base64.encodeToString( cursor.getBlob(cursor.getColumnIndex("PHOTO2")),Base64.DEFAULT));
                stfForm.setLoad(cursor.getString(cursor.getColumnIndex("LOAD")));
                stfForm.setLoadUnit(cursor.getString(cursor.getColumnIndex("LOAD_UNIT")));
                stfForm.setMeterType(cursor.getString(cursor.getColumnIndex("METER_TYPE")));
                arrSTFForm.add(stfForm);
            }
            cursor.close();
            db.close();
        }
        catch (Exception ex)
        {
            Log.d("LocalDataBase Exception","Exception occurred while getting data from LocalDataBase:"+ex.getMessage());
        }
        return arrSTFForm;
    }

    public long getPendingInspectionCount()
    {
        // -2 survives only if the query throws, so callers can tell a failure from a real count of
        // 0.
        long count = -2;
        SQLiteDatabase db;
        try {
            db = getReadableDatabase();
            // Counts rows matching the given WHERE text, which here means rows still pending
            // upload.
            count = DatabaseUtils.queryNumEntries(db, "STFForm", "STATUS='P'");
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Deletes by primary key, so at most one row goes. An unknown id deletes nothing. Exceptions
     * are only printed, so the caller gets no sign of failure.
     */
    public void deleteInspectionDetails(String uniqueId)
    {
        SQLiteDatabase db;
        try
        {
            db = getWritableDatabase();
            String query="DELETE FROM STFForm WHERE UNIQUE_ID=?";
            db.execSQL(query, new Object[]{uniqueId});
            db.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Update Status to Uploaded in case of success i.e. "U"
     * @param uniqueId
     */
    public void setStatusUploaded(String uniqueId)
    {
        SQLiteDatabase db;

        try
        {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("STATUS", "U");
            // After this the row no longer matches STATUS='P', so it leaves the pending count and
            // lists. It stays in the table and still appears in the CSV export.
            db.update("STFForm", cv, "UNIQUE_ID=?", new String[]{uniqueId});
            db.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Exports every STFForm row whatever its status. Returns "Success" or an error message. The
     * cursor is opened before the try so the finally block can always close it.
     */
    public String exportDataToCSV(String exportFileName) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM STFForm", null);

        try {
            // Use the public Downloads directory on external storage
            File exportDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }

            // Create a file in the directory
            File exportFile = new File(exportDir, exportFileName);
            // An existing file with the same name is deleted first, so each export replaces the
            // previous one.
            if(exportFile.exists())
            {
                exportFile.delete();
                System.out.println("File exist:"+exportFileName);
            }
            FileWriter csvFileWriter = new FileWriter(exportFile);
            CSVWriter csvWriter = new CSVWriter(csvFileWriter);

            // Write the column names
            String[] columnNames = cursor.getColumnNames();
            // The header comes from the cursor, in table column order. A table upgraded from
            // version 3 has LOAD, LOAD_UNIT and METER_TYPE last, while a fresh table has them
            // after PHASE, so column positions in the file depend on how the table was built.
            csvWriter.writeNext(columnNames);

            // Write each row as a separate line
            while (cursor.moveToNext()) {
                String[] rowData = new String[columnNames.length];
                for (int i = 0; i < columnNames.length; i++) {
                    // The type is checked per cell, so only BLOB cells become Base64 text.
                    // getColumnIndex(columnNames[i]) gives back i, since the names come from this
                    // cursor.
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                        String base64Data = Base64.encodeToString(cursor.getBlob(cursor.getColumnIndex(columnNames[i])), Base64.DEFAULT);
                        rowData[i] = base64Data;
                    } else {
                        rowData[i] = cursor.getString(cursor.getColumnIndex(columnNames[i]));
                    }
                }
                csvWriter.writeNext(rowData);
            }
            // Closing the CSVWriter flushes its buffered rows into the file.
            csvWriter.close();
            csvFileWriter.close();

        } catch (Exception e) {
            e.printStackTrace();
            return "Exception Occurred while exporting data : "+e.getMessage();
        } finally {
            cursor.close();
        }

        return "Success";
    }

}
