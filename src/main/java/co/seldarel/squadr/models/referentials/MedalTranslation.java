package co.seldarel.squadr.models.referentials;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A medal's name in one language; fields absent from the JSON stay null.
 */
@JsonObject
public class MedalTranslation implements Serializable {

    @JsonField
    private String language;

    @JsonField
    private String name;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
