/*
 * Changing any value here breaks settings already saved under the old key, as well as the form
 * fields that share it.
 */
package kd.bos.ext.scm.operation;

/**
 * 打回原因参数：原因及原因附件的显示、必录设置<br/>
 * 既是参数json的键，也是参数表单的字段标识
 */
public class RejectParameter {
	public static final String REASON_VISIBLE = "reasonvisible";
	public static final String REASON_MUST_INPUT = "reasonmustinput";
	public static final String REASON_ATT_VISIBLE = "reasonattvisible";
	public static final String REASON_ATT_MUST_INPUT = "reasonattmustinput";
}
