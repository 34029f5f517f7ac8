// Stand-in for the host platform's DefaultEntityOperate: runs an operation on the view's records, with no validators.
package kd.bos.entity.operate;

import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.mvc.list.ListView;

public class DefaultEntityOperate {
	private final OperateOption option = new OperateOption();
	private IFormView view;
	private String entityId;
	private String operateKey;

	/** The host hands in the view the operation runs from, the entity and the operation's key. */
	public void setContext(IFormView view, String entityId, String operateKey) {
		this.view = view;
		this.entityId = entityId;
		this.operateKey = operateKey;
	}

	public void initialize(Map<String, Object> opMeta) {
	}

	public OperationResult invokeOperation() {
		OperationResult result = new OperationResult();
		if (beforeInvokeOperation(result)) {
			result.setSuccess(true);
			afterInvokeOperation(result);
		}
		return result;
	}

	protected boolean beforeInvokeOperation(OperationResult result) {
		return true;
	}

	protected void afterInvokeOperation(OperationResult result) {
	}

	public IFormView getView() {
		return view;
	}

	public OperateOption getOption() {
		return option;
	}

	public ListSelectedRowCollection getListSelectedData() {
		return view instanceof ListView ? ((ListView) view).getSelectedRows() : new ListSelectedRowCollection();
	}

	public String getEntityId() {
		return entityId;
	}

	public String getOperateKey() {
		return operateKey;
	}
}
