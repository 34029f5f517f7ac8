// Stand-in for the host platform's EntityType.
package kd.bos.entity;

import kd.bos.dataentity.entity.LocaleString;

public class EntityType {
	private final String name;
	private final LocaleString displayName;

	public EntityType(String name, String displayName) {
		this.name = name;
		this.displayName = new LocaleString(displayName);
	}

	public String getName() {
		return name;
	}

	public LocaleString getDisplayName() {
		return displayName;
	}
}
