/*
 * Tests Process against the fake service from AppTest, which answers each named service method and
 * can queue one reply for its next call with replyNext. The tests cover bill replies, downloading
 * divisions, subdivisions and sections into local tables, converting RAPDRP consumer records,
 * reading RAPDRP consumer details, and sending saved inspection forms. For each, they check how
 * Process handles an object instead of an array, missing keys, blank values, unparseable text,
 * error replies and a stopped service.
 */
package com.example.stfapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.stfapplication.Process.Process;
import com.example.stfapplication.model.Consumer;
import com.example.stfapplication.model.Consumer_Rapdrp;
import com.example.stfapplication.model.ContactData;
import com.example.stfapplication.model.Division;
import com.example.stfapplication.model.STFForm;
import com.example.stfapplication.model.SubDivision;
import com.example.stfapplication.model.User;
import com.example.stfapplication.utils.Utils;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ProcessTest extends AppTest {

    /**
     * Each call builds a new Process on the same application, so tables written through one
     * instance are read through another.
     */
    private Process process() {
        return new Process(app);
    }

    @Test
    public void billDetailsOfAConsumer() {
        // With the service's default reply for this consumer, every bill field is mapped, and the
        // requested CA number is kept as the consumer id.
        ContactData bill = process().getConsumerBillDetails("2101234567");
        assertEquals("2101234567", bill.getConID_CANO());
        assertEquals("Mohan Prasad", bill.getCA_ConsumerNAme());
        assertEquals("NOV-2026", bill.getCA_BillMonth());
        assertEquals("2026-12-10", bill.getCA_BillDueDate());
        assertEquals("1234.50", bill.getCA_AmtBeforeDueDate());
        assertEquals("1260.00", bill.getCA_AmtUptoDueDatePlustendays());
        assertEquals("1290.40", bill.getCA_AmtAfterDueDatePlustendays());
        assertEquals("980.00", bill.getCA_PrevAmt());
        assertEquals("2026-11-08", bill.getCA_PrevDate());
        assertEquals("Ward 4, Station Road, Danapur", bill.getCA_Address());
    }

    @Test
    public void billRepliesOfEachShape() {
        // For an unknown CA number, the service's error text is exposed through getErrorMessage.
        assertEquals("Invalid CA Number.", process().getConsumerBillDetails("2000000000").getErrorMessage());

        // A single JSON object is accepted as well as an array. Spaces around the name are
        // trimmed, and an empty due date stays empty.
        service.replyNext("GetConsumerBillingDetails", "{\"ConsumerName\":\" Asha \",\"BillMonth\":\"OCT-2026\",\"DueDate\":\"\","
                + "\"AmountBeforeDueDate\":\"10\",\"AmountUptoDuedate_plus10Days\":\"11\",\"AmountAfterDuedate_plus10Days\":\"12\","
                + "\"PreviousAmount\":\"9\",\"PreviousDate\":\"\",\"Address\":\"Gaya\",\"ErrorMessage\":\"\"}");
        ContactData single = process().getConsumerBillDetails("2101234567");
        assertEquals("Asha", single.getCA_ConsumerNAme());
        assertEquals("", single.getCA_BillDueDate());

        // A missing key stops the parsing; what came before it is kept.
        service.replyNext("GetConsumerBillingDetails", "[{\"ConsumerName\":\"Asha\",\"BillMonth\":\"OCT-2026\"}]");
        ContactData partial = process().getConsumerBillDetails("2101234567");
        // The bill month read before the missing key is kept, and the due date stays an empty
        // string rather than null.
        assertEquals("OCT-2026", partial.getCA_BillMonth());
        assertEquals("", partial.getCA_BillDueDate());

        service.replyNext("GetConsumerBillingDetails", "not json");
        // Unparseable text causes no exception: the requested CA number is kept and the name stays
        // an empty string.
        ContactData unparsed = process().getConsumerBillDetails("2101234567");
        assertEquals("2101234567", unparsed.getConID_CANO());
        assertEquals("", unparsed.getCA_ConsumerNAme());
    }

    @Test
    public void divisionRepliesOfEachShape() {
        Process process = process();
        // The return value is the number of rows stored; the default reply gives 2.
        assertEquals(2, process.downloadNonRapdrpDivisionList());

        // A single object counts as one row. The code is trimmed but the name keeps its spaces, as
        // the " Ara " assertion shows.
        service.replyNext("GetRAPDRPDivision", "{\"RAPDR_DIVISION\":\" 5301 \",\"DIVISION\":\" Ara \"}");
        assertEquals(1, process.downloadRapdrpDivisionList());
        List<Division> rapdrp = process.getRapdrpDivisionListFromDB();
        assertEquals(1, rapdrp.size());
        assertEquals("5301", rapdrp.get(0).getDivisionCode());
        assertEquals(" Ara ", rapdrp.get(0).getDivisionName());

        // A blank name is left out; a missing key ends the download with the rows before it.
        service.replyNext("GetAllDivision", "[{\"DIV_ID\":\"1\",\"DIV_NAME\":\" \"},{\"DIV_ID\":\"2\"},{\"DIV_ID\":\"3\",\"DIV_NAME\":\"C\"}]");
        // One row is stored and its name is null; the third object, after the missing key, is
        // never stored.
        assertEquals(1, process.downloadNonRapdrpDivisionList());
        List<Division> nonRapdrp = process.getNonRapdrpDivisionListFromDB();
        assertEquals(1, nonRapdrp.size());
        assertNull(nonRapdrp.get(0).getDivisionName());

        // An empty list clears the table.
        service.replyNext("GetAllDivision", "[]");
        assertEquals(0, process.downloadNonRapdrpDivisionList());
        // After an empty list, the DB getter returns null rather than an empty list, so callers
        // must check for null.
        assertNull(process.getNonRapdrpDivisionListFromDB());
    }

    @Test
    public void subdivisionsAndSectionsKeepTheCodeAskedFor() {
        Process process = process();
        // NONRAPDRP subdivisions of division "1101" come from the default reply; two are stored,
        // and the second has code 110102.
        assertEquals(2, process.downloadSubDivisionList("1101", Utils.NONRAPDRP));
        List<SubDivision> subDivisions = process.getSubDivisionListFromDB();
        assertEquals("110102", subDivisions.get(1).getSubDivisionCode());
        assertEquals("Khagaul", subDivisions.get(1).getSubDivisionName());

        // The RAPDRP reply is a single object with its own key names; afterwards the subdivision
        // table starts with the new row.
        service.replyNext("GetRAPDRPSubDivision", "{\"RAPDRP_SUBDIV\":\"520199\",\"DESCRIPTION\":\"Patliputra\"}");
        assertEquals(1, process.downloadSubDivisionList("5201", Utils.RAPDRP));
        assertEquals("Patliputra", process.getSubDivisionListFromDB().get(0).getSubDivisionName());

        assertEquals(2, process.downloadSectionList("520101", Utils.RAPDRP));
        assertEquals("52010102", process.getSectionListFromDB().get(1).getSectionCode());
        // An unknown subdivision code gives 0 rows, and the section getter then returns null, as
        // with divisions.
        assertEquals(0, process.downloadSectionList("999999", Utils.NONRAPDRP));
        assertNull(process.getSectionListFromDB());
    }

    /**
     * Only the category and BPKIND vary. Each load field gets a distinct value (sanctioned 1,
     * connected 2, contract demand 3, contract demands 4), so the expected load in the table below
     * shows which field was chosen.
     */
    private static Consumer_Rapdrp rapdrp(String category, String bpkind) {
        Consumer_Rapdrp record = new Consumer_Rapdrp();
        record.setTITLE_MEDI("Mr");
        record.setFIRST_NAME("A");
        record.setMIDDLE_NAME("");
        record.setLAST_NAME("B");
        record.setBUILDING("B1");
        record.setSTREET("Main St");
        record.setSTR_SUPPL1("");
        record.setSTR_SUPPL2("");
        record.setSTR_SUPPL3("");
        record.setCITY1("");
        record.setCITY2("");
        record.setPOST_CODE1("");
        record.setCONSUM_CAT(category);
        record.setBPKIND(bpkind);
        record.setSANCTIONED_LOAD("1");
        record.setCONNECTED_LOAD("2");
        record.setCONTRACT_DEMAND("3");
        record.setCONTRACT_DEMANDS("4");
        return record;
    }

    private static String field(Consumer consumer, String name) {
        // demandType and consumerType are read through reflection, because the test checks these
        // fields directly.
        return ReflectionHelpers.getField(consumer, name);
    }

    @Test
    public void rapdrpConversionPicksLoadDemandTypeAndConsumerType() {
        Process process = process();
        // Traces from the rows: "DS-IID" with "0040" takes CONTRACT_DEMANDS "4", CS and CGO;
        // "HTS-I" takes CONTRACT_DEMAND "3" and SGO; "SS-I" takes SANCTIONED_LOAD "1" and SL;
        // "IAS-IM" takes CONNECTED_LOAD "2" and CL. An unknown category leaves load and demand
        // type null, with type NORMAL.
        String[][] cases = {
                // category, BPKIND, load, demand type, consumer type
                {"DS-IID", "0040", "4", "CS", "CGO"},
                {"NDS-IIA", "0060", "4", "CS", "CGO"},
                {"HTS-I", "0030", "3", "CS", "SGO"},
                {"SS-I", "0050", "1", "SL", "SGO"},
                {"KJ_BPL_MTR", "", "1", "SL", "NORMAL"},
                {"IAS-IM", "0010", "2", "CL", "NORMAL"},
                {"XYZ", "0010", null, null, "NORMAL"},
        };
        for (String[] c : cases) {
            Consumer consumer = process.convertConsumer_RapdrptoConsumer(rapdrp(c[0], c[1]));
            // The category is the assertion message, so a failure names its row.
            assertEquals(c[0], c[2], consumer.getLoad());
            assertEquals(c[0], c[3], field(consumer, "demandType"));
            assertEquals(c[0], c[4], field(consumer, "consumerType"));
        }
        Consumer consumer = process.convertConsumer_RapdrptoConsumer(rapdrp("DS-IID", "0040"));
        // Name parts are joined with single spaces, so the empty middle name leaves two spaces.
        // The address joins eight parts with seven commas, six of them blank.
        assertEquals("Mr A  B", consumer.getName());
        assertEquals("B1,Main St,,,,,,", consumer.getAddress());
        assertEquals(Utils.RAPDRP, consumer.getAreaType());
        // A null record converts to null instead of throwing.
        assertNull(process.convertConsumer_RapdrptoConsumer(null));
    }

    @Test
    public void rapdrpDetailsParseOnlyArrayReplies() {
        // The default reply is an array; the connection date is parsed into a Date, whose getYear
        // counts years from 1900.
        Consumer_Rapdrp record = process().getRapdrpConsumerDetails("101234567");
        assertEquals("Magadh", record.getFIRST_NAME());
        assertEquals("HTS-I", record.getCONSUM_CAT());
        assertEquals(109, record.getDATE_OF_CONNECTION().getYear());

        service.replyNext("GetConsumerDtls", "{\"FIRST_NAME\":\"Object\"}");
        // A bare object is not parsed for these details, so the fields stay null and no exception
        // is thrown.
        assertNull(process().getRapdrpConsumerDetails("101234567").getFIRST_NAME());

        // Without DATE_OF_CONNECTION the date stays unset and the fields after it are still read.
        service.replyNext("GetConsumerDtls", "[{\"FIRST_NAME\":\"Asha\",\"METER_TYPE\":\"SMART\"}]");
        Consumer_Rapdrp partial = process().getRapdrpConsumerDetails("101234567");
        assertEquals("Asha", partial.getFIRST_NAME());
        assertNull(partial.getDATE_OF_CONNECTION());
        assertEquals("SMART", partial.getMETER_TYPE());
    }

    /**
     * Unlike the database test's helper, each form takes the current time and short Base64 photo
     * strings; only the id and name vary.
     */
    private STFForm form(String id, String name) {
        STFForm form = new STFForm();
        form.setUniqueId(id);
        form.setName(name);
        form.setConId("2101234567");
        form.setInspectionDateTime(new Date());
        form.setPhoto1("AAEC");
        form.setPhoto2("AwQF");
        return form;
    }

    @Test
    public void aRefusedOrFailedSendKeepsTheFormPending() throws Exception {
        Utils.setUser(new User());
        Process process = process();
        process.saveInspectionToLocalDB(form("1", "Asha"));
        process.saveInspectionToLocalDB(form("2", "Ravi"));

        // A reply starting with "ERROR:" is returned unchanged, and the form stays pending, so the
        // count is still 2.
        service.replyNext("InsertInspectionDtls", "ERROR:Duplicate inspection");
        assertEquals("ERROR:Duplicate inspection", process.sendForm(process.getPendingSTFFormCondition("STFForm", null, null).get(0)));
        assertEquals(2, process.getPendingInspectionCount());

        // Only one error reply is queued: the first form gets it and the second gets the default
        // success reply. Each result line is numbered, gives the name and status, and ends with a
        // blank line, and only the successful form leaves the pending list.
        service.replyNext("InsertInspectionDtls", "ERROR:Duplicate inspection");
        String lines = process.uploadAllPendingInspection();
        assertEquals("1. Asha Status:Failed:ERROR:Duplicate inspection\n\n", lines.substring(0, lines.indexOf("2.")));
        assertTrue(lines.endsWith(" Status:Successfully Uploaded\n\n"));
        assertEquals(1, process.getPendingInspectionCount());

        // With the service stopped, both calls return text starting "Exception Occurred:" instead
        // of throwing. The finally block restarts the service on the port from the
        // stf.service.port system property, so later tests can reach it.
        service.stop();
        try {
            assertTrue(process.sendForm(process.getPendingSTFFormCondition("STFForm", null, null).get(0)).startsWith("Exception Occurred:"));
            assertTrue(process.uploadAllPendingInspection().startsWith("1. Asha Status:Failed:Exception Occurred:"));
        } finally {
            service.start(Integer.getInteger("stf.service.port"));
        }
        // The failed attempts leave the remaining form pending.
        assertEquals(1, process.getPendingInspectionCount());
    }
}
