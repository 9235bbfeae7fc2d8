/*
 * Converts FacebookFriend objects to and from JSON with Jackson's streaming API. parse checks for
 * an object and loops over its fields, and parseField keeps only "facebookID". serialize writes
 * that key back only when it is non-null.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FacebookFriend$$JsonObjectMapper extends JsonMapper<FacebookFriend> {
  
  @Override
  public FacebookFriend parse(JsonParser jsonParser) throws IOException {
    FacebookFriend instance = new FacebookFriend();
    // A parser not yet advanced has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything but an object, including JSON null, is skipped and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content that parseField left unread, so unknown structured fields are passed
      // over.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(FacebookFriend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("facebookID".equals(fieldName)) {
      instance.facebookID = jsonParser.getValueAsString((String) null);
    }
  }
  
  @Override
  public void serialize(FacebookFriend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.facebookID != null) {
      jsonGenerator.writeStringField("facebookID", object.facebookID);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
