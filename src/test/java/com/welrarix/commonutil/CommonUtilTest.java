/*
 * Robolectric tests for the static helpers in DateUtil, StringUtil, NetworkUtil and EncryptUtil.
 * The date test formats one calendar time both ways and parses the texts back, including a leap
 * day that does not exist. The network test clears the shadow ConnectivityManager's active
 * network. The fingerprint test installs package info carrying a known certificate and compares
 * EncryptUtil.getMd5 with an MD5 computed here. The tests share no state.
 */
package com.welrarix.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;

import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.commonutil.encrypt.EncryptUtil;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.commonutil.string.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The rules the work-sheet and login screens rest on: time texts sent and read back, dictionary
 * values, the network check and the signing fingerprint.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void pickedTimesRoundTripAndBadTextGivesNull() {
        // A leap day with a one-digit hour and minute checks both the zero padding and that 29
        // February of a leap year is accepted.
        Calendar picked = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 8, 5, 42);
        String shown = DateUtil.datetimeToString(picked.getTime());
        // The short form drops the seconds: 08:05:42 shows as 08:05.
        assertEquals("2024-02-29 08:05", shown);
        assertEquals("2024-02-29 08:05:42", DateUtil.datetimesToString(picked.getTime().getTime()));

        // The minute form parses back to the same year, month and minute. The form with seconds is
        // read as well and keeps its 42 seconds.
        Calendar back = DateUtil.stringToDateTimeC(shown);
        assertEquals(2024, back.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, back.get(Calendar.MONTH));
        assertEquals(5, back.get(Calendar.MINUTE));
        assertEquals(42, DateUtil.stringToDateTimeC("2024-02-29 08:05:42").get(Calendar.SECOND));

        // Parsed values compare in time order: 1 March 00:00 is after 29 February 08:05.
        assertTrue(DateUtil.stringToDateTimeM("2024-03-01 00:00").after(DateUtil.stringToDateTimeM(shown)));
        // 2023 is not a leap year, so this day gives null rather than rolling over into March.
        assertNull(DateUtil.stringToDateTimeC("2023-02-29 08:05"));
        assertNull(DateUtil.stringToDateTimeC(""));
    }

    @Test
    public void dictionaryValuesShowTheirNamePart() {
        // A value of the form code||name gives the part after the separator. A value with no
        // separator comes back whole, and an empty name part gives an empty string.
        assertEquals("一级", StringUtil.splitFlag("1010101||一级"));
        assertEquals("一级", StringUtil.splitFlag("一级"));
        assertEquals("a code with an empty name", "", StringUtil.splitFlag("1010101||"));
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default connectivity reports an active network, so the check is true until
        // the shadow clears it.
        assertTrue(NetworkUtil.isConnectInternet(context));
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isConnectInternet(context));
    }

    @Test
    public void fingerprintIsTheMd5OfTheSigningCertificate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no signature in the package info, getMd5 returns an empty string.
        assertEquals("an unsigned package has no fingerprint", "", EncryptUtil.getMd5(context));

        byte[] cert = "test certificate".getBytes("UTF-8");
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The raw certificate bytes become the signature, and the package is installed again so
        // the package manager returns them.
        info.signatures = new Signature[]{new Signature(cert)};
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);

        byte[] md5 = MessageDigest.getInstance("MD5").digest(cert);
        StringBuilder expected = new StringBuilder();
        // Expected form: each digest byte as two upper-case hex digits, joined by colons. For
        // example, bytes 0x0A and 0xFF give 0A:FF.
        for (byte b : md5) {
            expected.append(expected.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
        }
        String fingerprint = EncryptUtil.getMd5(context);
        assertEquals(expected.toString(), fingerprint);
        // The fingerprint must also differ from this fixed value, compared without regard to case.
        assertFalse(fingerprint.equalsIgnoreCase("06:C0:B5:79:82:03:85:B5:B2:92:82:83:26:06:81:D9"));
    }
}
