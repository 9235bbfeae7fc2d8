/*
 * LoganSquare type converter that reads year-month strings into Date values; serializing writes
 * nothing.
 */
package co.seldarel.squadr.tools;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YearMonthDateConverter implements TypeConverter {
    @Override
    public Object parse(JsonParser jsonParser) throws IOException {
        return parseDate(jsonParser);
    }

    @Override
    public void serialize(Object inObject, String fieldName, boolean writeFieldName, JsonGenerator jsonGenerator) throws IOException {
        // The cast means a non-Date value throws ClassCastException before it reaches
        // serializeDate.
        serializeDate((Date) inObject, fieldName, writeFieldName, jsonGenerator);
    }

    public Date parseDate(JsonParser jsonParser) throws IOException {
        String dateString = jsonParser.getText();

        // Only the year and month are parsed, so the result falls on the first day of that month
        // at midnight in the device's default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMM");

        // Starts as the current time, which is what an unparseable string returns after the error
        // is logged.
        Date date = new Date();
        try {
            date = fmt.parse(dateString);
        } catch (ParseException e) {
            timber.log.Timber.e(e, "parse");
        }
        return date;
    }

    // dates of this format are never written out
    public void serializeDate(Date date, String fieldName, boolean writeFieldName, JsonGenerator jsonGenerator) throws IOException {
    }
}
