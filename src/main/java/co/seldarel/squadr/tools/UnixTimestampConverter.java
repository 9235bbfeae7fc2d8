/*
 * LoganSquare type converter that maps JSON numbers to Date values, reading either seconds or
 * milliseconds since the epoch and always writing milliseconds.
 */
package co.seldarel.squadr.tools;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.Date;

public class UnixTimestampConverter implements TypeConverter {
    @Override
    public Object parse(JsonParser jsonParser) throws IOException {
        return parseDate(jsonParser);
    }

    @Override
    public void serialize(Object inObject, String fieldName, boolean writeFieldName, JsonGenerator jsonGenerator) throws IOException {
        serializeDate((Date) inObject, fieldName, writeFieldName, jsonGenerator);
    }

    public Date parseDate(JsonParser jsonParser) throws IOException {
        long value = jsonParser.getValueAsLong();

        // Values above about 10^10 are taken as milliseconds: 1500000000000 divides to 1500000000
        // and is kept as is, while 1500000000 divides to 1500000 and is scaled up from seconds.
        if (value / 1000 > 10000000) {
            // This is probably a Java timestamp - no need to convert to ms
            return new Date(value);
        } else {
            return new Date(value * 1000);
        }
    }

    public void serializeDate(Date date, String fieldName, boolean writeFieldName, JsonGenerator jsonGenerator) throws IOException {
        long value;

        if (date == null) {
            // A null date is written as 0, which parses back as the epoch.
            value = 0;
        } else {
            value = date.getTime();
        }

        // writeFieldName is ignored; only a non-null fieldName decides whether the key is written.
        if (fieldName != null) {
            jsonGenerator.writeNumberField(fieldName, value);
        } else {
            jsonGenerator.writeNumber(value);
        }
    }
}
