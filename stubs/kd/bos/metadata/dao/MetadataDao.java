// Stand-in for the host platform's MetadataDao: the forms the host's part registers, by id.
package kd.bos.metadata.dao;

import java.util.HashMap;
import java.util.Map;

public class MetadataDao {
	private static final Map<String, String[]> FORMS = new HashMap<>();

	/** A form's id, its number and the id of the master form it extends (null for none). */
	public static void register(String id, String number, String masterId) {
		FORMS.put(id, new String[] { number, masterId });
	}

	public static String getMasterId(String id) {
		return FORMS.getOrDefault(id, new String[2])[1];
	}

	public static String getEntityNumberById(String id) {
		return FORMS.getOrDefault(id, new String[2])[0];
	}
}
