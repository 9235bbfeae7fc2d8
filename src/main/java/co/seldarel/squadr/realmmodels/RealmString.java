package co.seldarel.squadr.realmmodels;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmStringRealmProxyInterface;

public class RealmString extends RealmObject implements RealmStringRealmProxyInterface {

	private String value;


	/**
	 * value starts as "" rather than null.
	 */
	public RealmString() {
		this.realmSet$value("");
	}

	public String getValue() {
		return this.realmGet$value();
	}

	public void setValue(String value) {
		this.realmSet$value(value);
	}

	public static RealmString createFromString(Realm realm, String value) {

		RealmString str = new RealmString();


		// A null input keeps the "" default.
		if (value != null) {
			str.setValue(value);
		}


		realm.copyToRealmOrUpdate(str);

		return str;
	}

	/**
	 * value must not be null.
	 */
	public static String transformToString(RealmString value) {
		return value.getValue();
	}

	@Override
	public String realmGet$value() {
		return this.value;
	}

	public void realmSet$value(String value) {
		this.value = value;
	}
}
