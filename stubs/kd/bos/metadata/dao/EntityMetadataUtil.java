// Stand-in for the host platform's EntityMetadataUtil: the root entity is the first metadata item, with its "Id" and "Key".
package kd.bos.metadata.dao;

import java.util.List;
import java.util.Map;

import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.EntityMetadata.EntityItem;

public class EntityMetadataUtil {
	public static EntityMetadata getEntityMetadata(List<Map<String, Object>> items) {
		Map<String, Object> root = items.get(0);
		return new EntityMetadata(new EntityItem((String) root.get("Id"), (String) root.get("Key")));
	}
}
