// Stand-in for the host platform's OperationResult.
package kd.bos.entity.operate.result;

public class OperationResult {
	private boolean success;
	private boolean showMessage = true;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isShowMessage() {
		return showMessage;
	}

	public void setShowMessage(boolean showMessage) {
		this.showMessage = showMessage;
	}
}
