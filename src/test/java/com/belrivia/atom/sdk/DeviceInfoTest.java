/*
 * Sets the JVM default locale and time zone, then checks that DeviceInfo reports them in lower
 * case, with the locale as language_country. It polls version() up to 50 times, 100 ms apart
 * (about 5 s), until it is not null, and expects unknown. model() must end in two digit runs
 * joined by a comma.
 */
package com.belrivia.atom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void answersModelLocaleAndTimeZone() throws InterruptedException {
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        DeviceInfo info = DeviceInfo.getInstance();
        assertEquals("en_us", info.locale());
        assertEquals("europe/berlin", info.timezone());

        // the host name is read in the background; version() is set when that is done
        for (int i = 0; i < 50 && info.version() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("unknown", info.version());
        assertTrue(info.model(), info.model().matches("[^0-9]*[0-9]+,[0-9]+"));
    }
}
