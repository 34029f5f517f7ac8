/*
 * Opens RejectReasonCusPlugin on the four-checkbox form through HostExample. It checks that ok
 * saves all four values so a new plug-in shows them again, and that must-input without visible is
 * refused for both the reason and its attachment.
 */
package kd.bos.ext.scm.plugin;

import static example.HostExample.open;
import static example.HostExample.rejectReasonForm;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.metadata.entity.operation.CustOperationParameter;
import kd.bos.mvc.FormView;

class RejectReasonCusPluginTest {
	private final CustOperationParameter parameter = new CustOperationParameter();
	private final RejectReasonCusPlugin plugin = new RejectReasonCusPlugin();

	@Test
	void savesTheFourSettingsAndShowsThemAgain() {
		FormView view = open(plugin, rejectReasonForm(), parameter);
		view.getModel().setValue("reasonattvisible", true);
		view.getModel().setValue("reasonattmustinput", true);
		assertTrue(plugin.ok(parameter));
		// The two unset fields are saved as their default of false, not left out.
		assertEquals("{reasonvisible=false, reasonmustinput=false, reasonattvisible=true, reasonattmustinput=true}",
				open(new RejectReasonCusPlugin(), rejectReasonForm(), parameter).getModel().getDataEntity().toString());
	}

	@Test
	void mustInputWithoutVisibleIsRefusedWithBothMessages() {
		FormView view = open(plugin, rejectReasonForm(), parameter);
		view.getModel().setValue("reasonmustinput", true);
		view.getModel().setValue("reasonattmustinput", true);
		assertFalse(plugin.ok(parameter));
		// The two messages are joined into one tip with no separator between them.
		assertEquals("\"设置原因标题行勾选了\"是否必录\"，必须勾选显示设置原因附件标题行勾选了\"是否必录\"，必须勾选显示", view.getTips().get(0));
	}
}
