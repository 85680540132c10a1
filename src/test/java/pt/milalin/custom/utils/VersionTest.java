/*
 * Checks that Version compares dotted versions part by part as numbers, so 1.9 comes before 1.10,
 * and a missing part counts as zero: "2" equals "2.0", while 1.58 (1.58.0) comes before 1.58.1.
 */
package pt.milalin.custom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    @Test
    public void dottedVersionsCompareNumericallyPartByPart() {
        assertTrue(compare("1.58", "1.60") < 0);
        assertTrue(compare("1.60", "2.0") < 0);
        assertTrue(compare("2.0", "1.58") > 0);
        assertTrue(compare("1.9", "1.10") < 0);
        assertTrue(compare("1.10", "1.9") > 0);
        assertTrue(compare("1.58", "1.58.1") < 0);
        assertEquals(0, compare("1.58", "1.58"));
        assertEquals(0, compare("2", "2.0"));
    }

    private static int compare(String a, String b) {
        return new Version(a).compareTo(new Version(b));
    }
}
