// Stand-in for the host platform's MainEntityType: a bill's main entity and all its entities by key.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class MainEntityType extends EntityType {
	private final Map<String, EntityType> allEntities = new LinkedHashMap<>();

	public MainEntityType(String name, String displayName, EntityType... entries) {
		super(name, displayName);
		allEntities.put(name, this);
		for (EntityType entry : entries) {
			allEntities.put(entry.getName(), entry);
		}
	}

	public Map<String, EntityType> getAllEntities() {
		return allEntities;
	}
}
