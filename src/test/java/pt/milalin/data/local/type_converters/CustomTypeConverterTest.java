/*
 * Checks that a list of strings survives CustomTypeConverter's trip to one stored text and back,
 * empty strings and embedded quotes included, and that both a null column and an empty list read
 * back as an empty list.
 */
package pt.milalin.data.local.type_converters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class CustomTypeConverterTest {
    @Test
    public void listsRoundTripAndANullColumnReadsAsEmpty() {
        assertEquals(List.of(), CustomTypeConverter.stringToStringList(null));
        List<String> readings = List.of("36.5", "120/80", "", "Eupneia \"normal\"");
        assertEquals(readings, CustomTypeConverter.stringToStringList(CustomTypeConverter.stringJsonToString(readings)));
        assertEquals(List.of(), CustomTypeConverter.stringToStringList(CustomTypeConverter.stringJsonToString(List.of())));
    }
}
