/*
 * Empty model marked for LoganSquare; with no fields, any JSON object maps to a bare instance.
 */
package co.seldarel.squadr.models.session;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Auth {
}
