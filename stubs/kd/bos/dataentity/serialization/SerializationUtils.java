// Stand-in for the host platform's SerializationUtils: hands the JSON work on to Gson.
package kd.bos.dataentity.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SerializationUtils {
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	public static String toJsonString(Object value) {
		return GSON.toJson(value);
	}

	public static <T> T fromJsonString(String json, Class<T> type) {
		return GSON.fromJson(json, type);
	}
}
