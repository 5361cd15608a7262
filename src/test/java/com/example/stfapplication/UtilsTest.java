/*
 * Unit tests that fix the expected results of the Utils validators, the bitmap sample-size helper
 * and the SQL selection-text builder, each as a table of inputs and expected outcomes.
 */
package com.example.stfapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.example.stfapplication.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies working Android classes, so BitmapFactory.Options can be built here; the
 * plain android.jar used by JVM unit tests only stubs them.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void consumerIdRules() {
        // Pairs with the same prefix bracket the accepted lengths: with 21, both 9 and 12 digits
        // pass, while 8 and 13 fail; a 9-digit value starting with 31 fails.
        assertTrue(Utils.checkConIdValidity("210000000"));
        assertTrue(Utils.checkConIdValidity("210000000000"));
        assertFalse(Utils.checkConIdValidity("21000000"));
        assertFalse(Utils.checkConIdValidity("2100000000000"));
        assertTrue(Utils.checkConIdValidity("401234567"));
        assertFalse(Utils.checkConIdValidity("4100000000"));
        assertTrue(Utils.checkConIdValidity("101234567"));
        assertTrue(Utils.checkConIdValidity("110123456789"));
        assertFalse(Utils.checkConIdValidity("1101234567890"));
        assertFalse(Utils.checkConIdValidity("310000000"));
    }

    @Test
    public void mobileAndEmailRules() {
        // An empty mobile number counts as valid, as do a null or empty e-mail below.
        assertTrue(Utils.isValidMobile(""));
        assertTrue(Utils.isValidMobile("9876543210"));
        assertFalse(Utils.isValidMobile("5876543210"));
        assertFalse(Utils.isValidMobile("987654321"));
        assertFalse(Utils.isValidMobile("98765432a0"));

        assertTrue(Utils.isValidEmail(null));
        assertTrue(Utils.isValidEmail(""));
        assertTrue(Utils.isValidEmail("anita.sinha@example.co.in"));
        assertFalse(Utils.isValidEmail("anita@example"));
    }

    private static int sampleSize(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return Utils.calculateInSampleSize(options, 1024, 768);
    }

    @Test
    public void sampleSizeFollowsTheWidth() {
        assertEquals(4, sampleSize(4000, 3000));
        assertEquals(1, sampleSize(1000, 700));
        // The 600 by 3000 image still expects 1, so a height far above the requested 768 alone
        // does not raise the sample size.
        assertEquals(1, sampleSize(600, 3000));
    }

    @Test
    public void selectionTextHasOnePlaceholderPerName() {
        assertEquals(" a = ? OR b = ? ", Utils.mergeSelectionConditions(new String[]{"a", "b"}));
        assertEquals(" CON_ID = ? ", Utils.mergeSelectionConditions(new String[]{"CON_ID"}));
        // An empty or null name array yields null rather than an empty string.
        assertNull(Utils.mergeSelectionConditions(new String[0]));
        assertNull(Utils.mergeSelectionConditions(null));
    }
}
