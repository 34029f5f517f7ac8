// Stand-in for the host platform's CustOperationParameter: an operation's parameter text.
package kd.bos.metadata.entity.operation;

public class CustOperationParameter {
	private String parameter;

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
}
