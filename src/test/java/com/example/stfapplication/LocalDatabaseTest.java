/*
 * Checks LocalDatabase under Robolectric: saving STF forms and refusing a repeated id, counting
 * and filtering pending forms, marking one uploaded and deleting by id, opening a version 2
 * database file, reading back the registered user, and the CSV export failure text. setUp sets a
 * user in Utils and builds a new LocalDatabase on the Robolectric application before each test.
 */
package com.example.stfapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.example.stfapplication.database.LocalDatabase;
import com.example.stfapplication.model.STFForm;
import com.example.stfapplication.model.User;
import com.example.stfapplication.utils.Utils;

import java.io.File;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    private LocalDatabase database;

    @Before
    public void setUp() {
        User user = new User();
        user.setUserName("stf01");
        Utils.setUser(user);
        database = new LocalDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Only the id and consumer id vary. The fixed inspection time and the two Base64 photos let a
     * read-back be compared field by field, and the photos are encoded with Base64.DEFAULT so the
     * later comparison uses the same encoding.
     */
    private static STFForm form(String id, String conId) {
        STFForm form = new STFForm();
        form.setUniqueId(id);
        form.setName("Asha");
        form.setConId(conId);
        form.setInspectionDateTime(new Date(1767225600000L));
        form.setPhoto1(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT));
        form.setPhoto2(Base64.encodeToString(new byte[]{4, 5}, Base64.DEFAULT));
        return form;
    }

    @Test
    public void formsStayPendingUntilUploadedAndAreDeletedById() {
        assertEquals("Success", database.insertSTFFormDetails(form("1", "2101234567")));
        assertEquals("Success", database.insertSTFFormDetails(form("2", "401234567")));
        // A second insert with an existing unique id returns the failure text instead of replacing
        // the row, so the pending count stays at 2.
        assertEquals("Failed to save in local DB", database.insertSTFFormDetails(form("2", "401234567")));
        assertEquals(2, database.getPendingInspectionCount());

        // The column and value arrays are parallel, here CON_ID = "401234567". Only form "2"
        // matches, its time comes back to the millisecond, and photo1 returns as the same Base64
        // string.
        STFForm read = database.getPendingSTFFormsCondition("STFForm", new String[]{"CON_ID"}, new String[]{"401234567"}).get(0);
        assertEquals("2", read.getUniqueId());
        assertEquals(1767225600000L, read.getInspectionDateTime().getTime());
        assertEquals(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT), read.getPhoto1());

        database.setStatusUploaded("2");
        assertEquals(1, database.getPendingInspectionCount());
        assertEquals("1", database.getPendingSTFForms().get(0).getUniqueId());
        // The pending count and getPendingSTFForms no longer include "2", but the condition query
        // on STATUS = "U" still finds it, so getPendingSTFFormsCondition returns uploaded rows as
        // well.
        assertEquals(1, database.getPendingSTFFormsCondition("STFForm", new String[]{"STATUS"}, new String[]{"U"}).size());

        database.deleteInspectionDetails("2");
        // Null column and value arrays apply no filter, so one of the two rows remains after the
        // delete.
        assertEquals(2 - 1, database.getPendingSTFFormsCondition("STFForm", null, null).size());
    }

    @Test
    public void aVersion2DatabaseIsUpgradedAndTakesForms() {
        // Writes a database file with an older User table and version 2 at the path LocalDatabase
        // uses; mkdirs is needed because the databases folder may not exist yet. The first insert
        // afterwards must still succeed against this file.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(LocalDatabase.DATABASE_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE User (USERNAME TEXT, PASSWORD TEXT, NAME TEXT, IMEI TEXT, LOC_ID TEXT, REGISTERED_MOBILE_NO TEXT)");
        old.setVersion(2);
        old.close();
        assertEquals("Success", database.insertSTFFormDetails(form("1", "2101234567")));
        assertEquals(1, database.getPendingInspectionCount());
    }

    @Test
    public void theRegisteredUserIsReadBack() {
        // With no user stored, getRegisteredUser returns a User whose name is null, not null
        // itself.
        assertNull(database.getRegisteredUser().getUserName());
        User user = new User();
        user.setUserName("stf01");
        user.setName("Ramesh Kumar");
        user.setRegisteredMobileNo("9431012345");
        database.insertUser(user);
        User read = database.getRegisteredUser();
        assertEquals("Ramesh Kumar", read.getName());
        assertEquals("9431012345", read.getRegisteredMobileNo());
    }

    @Test
    public void exportFailsWithTheReasonWhenTheFileCannotBeWritten() {
        database.insertSTFFormDetails(form("1", "2101234567"));
        // The folder in this relative path is never created, so the write fails and the method
        // returns the exception text with a fixed prefix instead of throwing; the result is passed
        // to assertTrue so a failure shows it.
        String result = database.exportDataToCSV("missing-folder/export.csv");
        assertTrue(result, result.startsWith("Exception Occurred while exporting data : "));
    }
}
