/*
 * Provides a parameter editor for a custom operation, where the designer picks an execute-tracking
 * configuration, a display form and an entry of the designed entity. On new data it resolves the
 * entity number from the MetaContext custom param, using the master entity's number when the root
 * entity has a different master id. It then fills the executeconfig combo from enabled
 * pbd_executetracking records and the entrynumber combo from the entity's entries. showParameter
 * loads saved JSON into the model, check requires executeconfig and showformid, and
 * returnParameter writes the three values back as JSON.
 */
package kd.bos.ext.scm.plugin;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.dao.EntityMetadataUtil;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.operation.CustOpParameterPlugin;
import kd.bos.metadata.entity.operation.CustOperationParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public final class BusinessTrackingParamPlugin extends CustOpParameterPlugin {
	/**
	 * 日志对象
	 */
	private static final Log logger = LogFactory.getLog(BusinessTrackingParamPlugin.class);

	@Override
	public void afterCreateNewData(EventObject e) {
		super.afterCreateNewData(e);
		initExecuteConfig();
	}

	/** 初始化执行关系下拉框数据 */
	private void initExecuteConfig() {
		// Fetched outside the try, so the combo is still set even when resolving the entity fails.
		ComboEdit executeConfigCombo = this.getView().getControl("executeconfig");
		String entityNumber = null;
		// A missing MetaContext or any metadata lookup error is caught below and leaves
		// entityNumber null.
		try {
			@SuppressWarnings("unchecked")
			List<List<Map<String, Object>>> formContext = (List<List<Map<String, Object>>>) this.getView()
					.getFormShowParameter().getCustomParams().get("MetaContext"); // 元数据上下文
			List<Map<String, Object>> items = formContext.get(0); // list.get(0)表单定义元数据
			EntityMetadata entityMetadata = EntityMetadataUtil.getEntityMetadata(items);
			String id = entityMetadata.getRootEntity().getId();
			String masterId = MetadataDao.getMasterId(id);
			// A blank master id, or one equal to the root id, means the root entity's own key is
			// used; otherwise the master's number is looked up.
			if (StringUtils.isBlank(masterId) || StringUtils.equals(id, masterId)) {
				entityNumber = entityMetadata.getRootEntity().getKey();
			} else {
				entityNumber = MetadataDao.getEntityNumberById(masterId);
			}
		} catch (RuntimeException runtimeException) {
			// 异常只记录日志，不抛出
			logger.warn(runtimeException);
		}
		// When entityNumber is null, the combo is given an empty item list.
		if (executeConfigCombo != null) {
			ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>(100);
			QFilter qFilter = QFilter.isNotNull("id");
			if (entityNumber != null) {
				// Only pur_order and scp_order put a value in the set; for any other entity the
				// set stays empty.
				Set<String> onlyEntityNumberSet = new HashSet<String>(16);
				if ("pur_order".equals(entityNumber)) {
					onlyEntityNumberSet.add("pur_order");
				} else if ("scp_order".equals(entityNumber)) {
					onlyEntityNumberSet.add("scp_order");
				}
				// Restricts to configurations whose entry rows reference the source entity and
				// whose enable field is "1".
				qFilter.and(new QFilter("entryentity.sourceentity.id", "in", onlyEntityNumberSet))
						.and(new QFilter("enable", "=", "1"));

				try (
						DataSet dataSet = QueryServiceHelper.queryDataSet("kd.bos.ext.scm.plugin.ViewRelationParamPlugin",
								"pbd_executetracking", "id,number,name",
								new QFilter[] { qFilter }, "id");) {
					// Grouping on all three columns collapses repeated rows, so a configuration
					// matched through several entry rows appears once.
					DataSet groupDataSet = dataSet.groupBy(new String[] { "id", "number", "name" }).finish();
					while (groupDataSet.hasNext()) {
						Row row = groupDataSet.next();
						String id = row.getString("id");
						String number = row.getString("number");
						String name = row.getString("name");
						// Label is "name(number)", for example "Order tracking(ET01)", and the
						// value is the id.
						comboItems.add(new ComboItem(new LocaleString(name + "(" + number + ")"), id));
					}
					// Closed explicitly, because only the source DataSet is covered by
					// try-with-resources.
					groupDataSet.close();
				}
			}
			executeConfigCombo.setComboItems(comboItems);
		}
		// 根据单据实体加载分录下拉项
		ComboEdit entryNumberCombo = this.getView().getControl("entrynumber");
		// If the entity is unresolved, the entry combo is left unchanged.
		if (entryNumberCombo != null && entityNumber != null) {
			ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>(100);
			MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityNumber);
			Map<String, EntityType> entityTypeAllEntities = mainEntityType.getAllEntities();
			for (Map.Entry<String, EntityType> entry : entityTypeAllEntities.entrySet()) {
				String key = entry.getKey();
				EntityType value = entry.getValue();
				// The exact-class test skips the header entity and any subclass of EntryType.
				if (value.getClass().equals(EntryType.class)) {
					comboItems.add(new ComboItem(new LocaleString(
							value.getDisplayName().getLocaleValue() + "(" + value.getName() + ")"), key));
				}
			}
			entryNumberCombo.setComboItems(comboItems);
		}
	}

	@Override
	protected void showParameter(CustOperationParameter v) {
		super.showParameter(v);
		// Blank saved text leaves the map empty, so all three fields are set to null.
		Map<String, Object> mapParam = new HashMap<>();
		String paramValue = v.getParameter();
		if (StringUtils.isNotBlank(paramValue)) {
			mapParam = SerializationUtils.fromJsonString(paramValue, Map.class);
		}
		// 初始化模型值触发对应事件
		this.getModel().setValue("executeconfig", mapParam.get("executetrackingid"));
		this.getModel().setValue("showformid", mapParam.get("showformid"));
		this.getModel().setValue("entrynumber", mapParam.get("entrynumber"));
	}

	@Override
	public boolean check(StringBuilder msgBuilder) {
		// The result of super.check is ignored, so only the two checks below decide validity;
		// entrynumber is optional.
		super.check(msgBuilder);
		boolean verify = true;
		String executeConfig = this.getModel().getDataEntity().getString("executeconfig");
		if (executeConfig == null || executeConfig.isEmpty()) {
			verify = false;
			msgBuilder.append("执行关系配置为必录，必须设置值。");
		}

		String showFormId = this.getModel().getDataEntity().getString("showformid");
		if (showFormId == null || showFormId.isEmpty()) {
			verify = false;
			msgBuilder.append("关系展示表单为必录，必须设置值。");
		}
		return verify;
	}

	@Override
	protected void returnParameter(CustOperationParameter v) {
		super.returnParameter(v);
		Map<String, Object> mapParam = new HashMap<>();
		// The executeconfig field is stored under executetrackingid, the key showParameter reads
		// back.
		mapParam.put("executetrackingid", this.getModel().getDataEntity().getString("executeconfig"));
		mapParam.put("showformid", this.getModel().getDataEntity().getString("showformid"));
		mapParam.put("entrynumber", this.getModel().getDataEntity().getString("entrynumber"));
		String paramValue = SerializationUtils.toJsonString(mapParam);
		v.setParameter(paramValue);
	}

}
