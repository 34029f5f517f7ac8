// Stand-in for the host platform's EntityMetadata.
package kd.bos.metadata.entity;

public class EntityMetadata {
	private final EntityItem rootEntity;

	public EntityMetadata(EntityItem rootEntity) {
		this.rootEntity = rootEntity;
	}

	public EntityItem getRootEntity() {
		return rootEntity;
	}

	/** Stand-in for the host platform's entity item of a form's metadata. */
	public static class EntityItem {
		private final String id;
		private final String key;

		public EntityItem(String id, String key) {
			this.id = id;
			this.key = key;
		}

		public String getId() {
			return id;
		}

		public String getKey() {
			return key;
		}
	}
}
