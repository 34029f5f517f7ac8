/*
 * Implements a reject operation that first runs only the validators of the underlying operation
 * and, if they pass, opens a modal confirm dialog where the reason is entered. initialize copies
 * up to four reason flags from a JSON string in the operation metadata into opParameter.
 * showReasonForm later hands those flags to the dialog as custom params, together with the entity,
 * page id, record key, serialized operation variables and operation key. beforeInvokeOperation
 * rejects list selections whose size differs from maxSelectCount, so the dialog is given one
 * record key.
 */
package kd.bos.ext.scm.operation;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.operate.DefaultEntityOperate;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.mvc.bill.BillView;
import kd.bos.mvc.list.ListView;

/**
 * 带界面参数[原因]的打回操作<br/>
 * 原因是在确认接口对话框中填写<br/>
 * 使用form参数表达需要显示的字段{@link RejectParameter}<br/>
 * 操作参数使用json传递
 */
public class RejectReasonOperation extends DefaultEntityOperate {
	/**
	 * Filled only in initialize, and only with flags that are present and non-null in the JSON, so
	 * absent flags are never sent to the dialog.
	 */
	private Map<String, Object> opParameter = new HashMap<>(16);
	/**
	 * 限制最多可选的单据行数
	 */
	private int maxSelectCount = 1;

	@Override
	public void initialize(Map<String, Object> opMeta) {
		super.initialize(opMeta);
		@SuppressWarnings("unchecked")
		Map<String, Object> parameters = (Map<String, Object>) opMeta.get("parameter");
		// Without a parameter map, opParameter stays empty and the dialog receives no reason
		// flags.
		if (parameters == null || parameters.isEmpty()) {
			return;
		}
		// The inner "parameter" entry must be a String holding JSON, otherwise this cast throws
		// ClassCastException.
		String parameterString = (String) parameters.get("parameter");
		@SuppressWarnings("unchecked")
		Map<String, Object> jsonMap = SerializationUtils.fromJsonString(parameterString, Map.class);
		if (jsonMap != null && !jsonMap.isEmpty()) {
			// 拷贝reason相关参数值
			Object reasonVisible = jsonMap.get(RejectParameter.REASON_VISIBLE);
			if (reasonVisible != null) {
				opParameter.put(RejectParameter.REASON_VISIBLE, reasonVisible);
			}
			Object reasonMust = jsonMap.get(RejectParameter.REASON_MUST_INPUT);
			if (reasonMust != null) {
				opParameter.put(RejectParameter.REASON_MUST_INPUT, reasonMust);
			}
			Object reasonAttVisible = jsonMap.get(RejectParameter.REASON_ATT_VISIBLE);
			if (reasonAttVisible != null) {
				opParameter.put(RejectParameter.REASON_ATT_VISIBLE, reasonAttVisible);
			}
			Object reasonAttMust = jsonMap.get(RejectParameter.REASON_ATT_MUST_INPUT);
			if (reasonAttMust != null) {
				opParameter.put(RejectParameter.REASON_ATT_MUST_INPUT, reasonAttMust);
			}
		}
	}

	protected boolean beforeInvokeOperation(OperationResult result) {
		// An empty selection, as on a bill view, skips the check; selecting 3 list rows gives 3 !=
		// 1, shows the tip and stops the operation.
		if (!getListSelectedData().isEmpty() && getListSelectedData().getPrimaryKeyValues().length != maxSelectCount) {
			getView().showTipNotification(
					ResManager.loadKDString("打回不支持批量操作，请选择单条记录打回。", "RejectReasonOperation_0", "bos-ext-scm"));
			return false;
		}
		return true;
	}

	@Override
	public OperationResult invokeOperation() {
		// 业务校验不通过，原因框不弹出
		getOption().setVariableValue("isOnlyValidator", "true");
		OperationResult operationResult = super.invokeOperation();
		if (operationResult != null) {
			if (operationResult.isSuccess()) {
				// The success message of this validation-only run is hidden and the dialog is
				// opened instead.
				showReasonForm(operationResult);
				operationResult.setShowMessage(false);
			} else {
				operationResult.setSuccess(false);
			}
		}
		return operationResult;
	}

	/**
	 * Overridden with an empty body, so no base post-processing runs after invokeOperation.
	 */
	protected void afterInvokeOperation(OperationResult opResult) {
		// 不做后续处理
	}

	private void showReasonForm(OperationResult operationResult) {
		FormShowParameter showParameter = new FormShowParameter();
		showParameter.setFormId("pbd_operateconfirm");
		showParameter.getCustomParams().putAll(opParameter);
		showParameter.getCustomParams().put("entity", getEntityId());
		showParameter.setCustomParam("pageId", getView().getPageId());
		IFormView formView = getView();
		// A bill view sends its current entity's key; a list sends the first selected row's key;
		// any other view sends no successPkId.
		if (formView instanceof BillView) {
			showParameter.getCustomParams().put("successPkId", formView.getModel().getDataEntity().getPkValue());
		} else if (formView instanceof ListView) {
			showParameter.getCustomParams().put("successPkId",
					((ListView) formView).getSelectedRows().getPrimaryKeyValues()[0]);
		}
		// 序列化当前操作参数传给确认框
		showParameter.setCustomParam("operateOperation",
				SerializationUtils.toJsonString(getOption().getVariables()));
		// A non-blank oriOperationKey variable takes precedence over this operation's own key.
		String originOpKey = getOption().getVariableValue("oriOperationKey", null);
		if (StringUtils.isBlank(originOpKey)) {
			originOpKey = getOperateKey();
		}
		// 当前操作key
		showParameter.setCustomParam("operateKey", originOpKey);

		showParameter.getOpenStyle().setShowType(ShowType.Modal);

		getView().showForm(showParameter);
	}

}
