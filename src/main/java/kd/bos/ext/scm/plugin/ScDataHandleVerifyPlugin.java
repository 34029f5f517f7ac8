/*
 * Provides a parameter editor for an operation business rule with four combos: execute scene and
 * data handler, both limited to the current entity, plus check scene and verify handler, which are
 * not limited by entity. afterCreateNewData fills all four from pbd_scenedefine and
 * pbd_scdatahandle queries. getParameter serializes the present fields to JSON, and checkParameter
 * requires both scene values and shows one combined tip when either is missing.
 */
package kd.bos.ext.scm.plugin;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;
import kd.bos.metadata.entity.operation.AbstractOpBizRuleParameterEdit;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public final class ScDataHandleVerifyPlugin extends AbstractOpBizRuleParameterEdit {
	/**
	 * Each constant is used both as the control key and as the JSON key in getParameter.
	 */
	private static final String SC_DATA_HANDLE_KEY = "scdatahandlekey";
	private static final String SC_VERIFY_HANDLE_KEY = "verifyhandlekey";
	private static final String EXECUTESCENE = "executescene";
	private static final String CHECKSCENE = "checkscene";

	@Override
	public void afterCreateNewData(EventObject event) {
		super.afterCreateNewData(event);
		initDataHandleKeys();
		initVerifyDataHandleKeys();
		initExecuteSceneValues();
		initCheckSceneValues();
	}

	/** 初始化执行场景下拉框数据 */
	private void initExecuteSceneValues() {
		ComboEdit executeScene = this.getControl(EXECUTESCENE);
		if (executeScene != null) {
			// true restricts scenes to this entity; the check scene combo passes false and lists
			// every scene.
			executeScene.setComboItems(assembleSceneValues(true));
		}
	}

	/** 初始化校验场景下拉框数据 */
	private void initCheckSceneValues() {
		ComboEdit checkScene = this.getControl(CHECKSCENE);
		if (checkScene != null) {
			checkScene.setComboItems(assembleSceneValues(false));
		}
	}

	/**
	 * 组装场景值
	 *
	 * @param filterEntity
	 *            是否过滤实体
	 *
	 * @return 场景下拉项
	 */
	private List<ComboItem> assembleSceneValues(Boolean filterEntity) {

		ArrayList<ComboItem> comboItems = new ArrayList<>(100);

		// An always-true base filter, so the entity condition can be appended with and.
		QFilter qFilter = QFilter.isNotNull("id");

		// filterEntity is unboxed here, so a null argument would throw; both callers pass
		// literals.
		if (filterEntity) {
			qFilter.and(new QFilter("entity", "=", this.getEntityNumber()));
		}

		try (DataSet dataSet = QueryServiceHelper.queryDataSet(this.getClass().getName(), "pbd_scenedefine",
				"id,number,name", new QFilter[] { qFilter }, "id");) {
			while (dataSet.hasNext()) {
				Row row = dataSet.next();
				String id = row.getString("id");
				String number = row.getString("number");
				String name = row.getString("name");
				// Label is "name(number)", value is the id.
				comboItems.add(new ComboItem(new LocaleString(name + "(" + number + ")"), id));
			}
		}
		return comboItems;
	}

    /** 初始化检查数据处理 */
    private void initVerifyDataHandleKeys() {
        ComboEdit verifyhandlekey = this.getControl(SC_VERIFY_HANDLE_KEY);
        if (verifyhandlekey != null) {
            // false lists enabled handlers of every entity; the execute handler combo passes true.
            verifyhandlekey.setComboItems(assembleHandleKeys(false));
        }
    }
	/** 初始化执行数据处理 */
	private void initDataHandleKeys() {
		ComboEdit datahandlekey = this.getControl(SC_DATA_HANDLE_KEY);
		if (datahandlekey != null) {
			datahandlekey.setComboItems(assembleHandleKeys(true));
		}
	}

	/**
	 * 组装处理类
	 *
	 * @param filterEntity
	 *            是否过滤实体
	 *
	 * @return 处理类下拉项
	 */
	private List<ComboItem> assembleHandleKeys(Boolean filterEntity) {
		ArrayList<ComboItem> comboItems = new ArrayList<>(100);

		// Unlike scenes, handlers are also limited to enable = "1".
		QFilter qFilter = new QFilter("enable", "=", "1");

		if (filterEntity) {
			qFilter.and(new QFilter("entity", "=", this.getEntityNumber()));
		}

		try (DataSet dataSet = QueryServiceHelper.queryDataSet(this.getClass().getName(), "pbd_scdatahandle",
				"id,number,name", new QFilter[] { qFilter }, "id");) {
			while (dataSet.hasNext()) {
				Row row = dataSet.next();
				String id = row.getString("id");
				String number = row.getString("number");
				String name = row.getString("name");
				comboItems.add(new ComboItem(new LocaleString(name + "(" + number + ")"), id));
			}
		}
		return comboItems;
	}

	/** 获取参数json */
	public String getParameter() {
		// A key is added only when the model has that property, so absent fields are omitted
		// rather than written as null.
		Map<String, Object> param = new HashMap<>(2);
		if (this.getModel().getProperty(EXECUTESCENE) != null) {
			param.put(EXECUTESCENE, this.getModel().getValue(EXECUTESCENE));
		}

		if (this.getModel().getProperty(CHECKSCENE) != null) {
			param.put(CHECKSCENE, this.getModel().getValue(CHECKSCENE));
		}

		if (this.getModel().getProperty(SC_DATA_HANDLE_KEY) != null) {
			param.put(SC_DATA_HANDLE_KEY, this.getModel().getValue(SC_DATA_HANDLE_KEY));
		}

		if (this.getModel().getProperty(SC_VERIFY_HANDLE_KEY) != null) {
			param.put(SC_VERIFY_HANDLE_KEY, this.getModel().getValue(SC_VERIFY_HANDLE_KEY));
		}
		return SerializationUtils.toJsonString(param);
	}

	/** 参数校验 */
	public boolean checkParameter() {
		boolean verify = true;
		// Scene combo values are read as Strings; StringUtils.isBlank treats null and whitespace
		// alike.
		String executeScene = (String) this.getModel().getValue(EXECUTESCENE);
		String checkScene = (String) this.getModel().getValue(CHECKSCENE);
		StringBuilder verifyMessage = new StringBuilder();

		if (StringUtils.isBlank(executeScene)) {
			verifyMessage
					.append(ResManager.loadKDString("请设置执行场景值。", "ScDataHandleVerifyPlugin_0", "bos-ext-scm")).append("\t\n");
			verify = false;
		}

		if (StringUtils.isBlank(checkScene)) {
			verifyMessage
					.append(ResManager.loadKDString("请设置校验场景值。", "ScDataHandleVerifyPlugin_1", "bos-ext-scm")).append("\t\n");
			verify = false;
		}

		if (!verify) {
			this.getView().showTipNotification(verifyMessage.toString());
		}
		return verify;
	}

}
