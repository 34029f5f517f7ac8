/*
 * Provides a designer-side editor for the four reason flags (reason visible or required,
 * attachment visible or required), stored with the same keys RejectReasonOperation copies into its
 * dialog params. showParameter loads the saved JSON into the model; check rejects any required
 * flag whose matching visible flag is off; returnParameter writes all four model values back as
 * JSON.
 */
package kd.bos.ext.scm.plugin;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.ext.scm.Util.LanguageUtil;
import kd.bos.ext.scm.operation.RejectParameter;
import kd.bos.metadata.entity.operation.CustOpParameterPlugin;
import kd.bos.metadata.entity.operation.CustOperationParameter;

/**
 * 操作功能：打回原因
 */

public class RejectReasonCusPlugin extends CustOpParameterPlugin {
	@Override
	public boolean check(StringBuilder msgBuilder) {
		boolean verify = true;
		Boolean mustinput = (Boolean) this.getModel().getValue(RejectParameter.REASON_MUST_INPUT);
		Boolean reasonvisible = (Boolean) this.getModel().getValue(RejectParameter.REASON_VISIBLE);
		// For example, required true with visible false fails and appends the message; required
		// false passes whatever the visibility.
		if (mustinput && !reasonvisible) {
			verify = false;
			msgBuilder.append("\"设置原因标题行勾选了\"是否必录\"，必须勾选显示");
		}

		Boolean mustattinput = (Boolean) this.getModel().getValue(RejectParameter.REASON_ATT_MUST_INPUT);
		Boolean attreasonvisible = (Boolean) this.getModel().getValue(RejectParameter.REASON_ATT_VISIBLE);
		if (mustattinput && !attreasonvisible) {
			verify = false;
			msgBuilder.append("设置原因附件标题行勾选了\"是否必录\"，必须勾选显示");
		}
		return verify;
	}

	@Override
	protected void showParameter(CustOperationParameter v) {
		// Blank saved text leaves the map empty, so every flag is set to null in the model.
		Map<String, Object> mapParam = new HashMap<>();
		String paramValue = v.getParameter();
		if (StringUtils.isNotBlank(paramValue)) {
			mapParam = SerializationUtils.fromJsonString(paramValue, Map.class);
		}
		// 初始化模型值触发对应事件
		this.getModel().setValue(RejectParameter.REASON_VISIBLE, mapParam.get(RejectParameter.REASON_VISIBLE));
		this.getModel().setValue(RejectParameter.REASON_MUST_INPUT, mapParam.get(RejectParameter.REASON_MUST_INPUT));
		this.getModel().setValue(RejectParameter.REASON_ATT_VISIBLE, mapParam.get(RejectParameter.REASON_ATT_VISIBLE));
		this.getModel().setValue(RejectParameter.REASON_ATT_MUST_INPUT,
				mapParam.get(RejectParameter.REASON_ATT_MUST_INPUT));
	}

	@Override
	protected void returnParameter(CustOperationParameter v) {
		// All four keys are written, including null values, so the JSON always carries the full
		// set.
		Map<String, Object> mapParam = new HashMap<>();
		LanguageUtil.getDevLocalId();
		mapParam.put(RejectParameter.REASON_VISIBLE,
				this.getModel().getValue(RejectParameter.REASON_VISIBLE));
		mapParam.put(RejectParameter.REASON_MUST_INPUT,
				this.getModel().getValue(RejectParameter.REASON_MUST_INPUT));
		mapParam.put(RejectParameter.REASON_ATT_VISIBLE,
				this.getModel().getValue(RejectParameter.REASON_ATT_VISIBLE));
		mapParam.put(RejectParameter.REASON_ATT_MUST_INPUT,
				this.getModel().getValue(RejectParameter.REASON_ATT_MUST_INPUT));
		String paramValue = SerializationUtils.toJsonString(mapParam);
		v.setParameter(paramValue);
	}

}
