// Stand-in for the host platform's EntityMetadataCache: the entity types the host's part registers.
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

public class EntityMetadataCache {
	private static final Map<String, MainEntityType> TYPES = new HashMap<>();

	public static void register(MainEntityType type) {
		TYPES.put(type.getName(), type);
	}

	public static MainEntityType getDataEntityType(String number) {
		return TYPES.get(number);
	}
}
