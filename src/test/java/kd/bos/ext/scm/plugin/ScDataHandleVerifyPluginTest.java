/*
 * Builds the data-handle form through HostExample.dataHandleVerifyForm. It checks what each
 * drop-down lists for pur_order, that checkParameter needs both scenes, and that the JSON
 * parameter holds only the fields the form has.
 */
package kd.bos.ext.scm.plugin;

import static example.HostExample.dataHandleVerifyForm;
import static example.HostExample.items;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import example.HostExample;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.mvc.FormView;

class ScDataHandleVerifyPluginTest {
	@Test
	void listsScenesAndEnabledHandlersAndChecksTheScenes() {
		HostExample.fillScenesAndHandlers();
		ScDataHandleVerifyPlugin plugin = new ScDataHandleVerifyPlugin();
		FormView view = dataHandleVerifyForm(plugin, "pur_order", "executescene", "checkscene", "scdatahandlekey",
				"verifyhandlekey");
		assertEquals("[采购入库(S01)=1, 采购退货(S02)=2]", items(view, "executescene").toString());
		assertEquals("[采购入库(S01)=1, 采购退货(S02)=2, 销售出库(S03)=3]", items(view, "checkscene").toString());
		assertEquals("[回写数量(H01)=11]", items(view, "scdatahandlekey").toString());
		assertEquals("[回写数量(H01)=11, 回写金额(H03)=13]", items(view, "verifyhandlekey").toString());

		assertFalse(plugin.checkParameter());
		// Each missing scene adds its message followed by a tab and a newline, all in one tip.
		assertEquals("请设置执行场景值。\t\n请设置校验场景值。\t\n", view.getTips().get(0));
		view.getModel().setValue("executescene", "2");
		view.getModel().setValue("checkscene", "3");
		assertTrue(plugin.checkParameter());
	}

	@Test
	void theParameterLeavesOutFieldsTheFormLacks() {
		ScDataHandleVerifyPlugin plugin = new ScDataHandleVerifyPlugin();
		// This form has only the two scene fields, with no handler drop-downs.
		FormView view = dataHandleVerifyForm(plugin, "pur_order", "executescene", "checkscene");
		view.getModel().setValue("executescene", "2");
		// The unset checkscene is kept as null in the JSON, while the handler keys the form lacks
		// do not appear at all.
		assertEquals(HostExample.row("executescene", "2", "checkscene", null),
				SerializationUtils.fromJsonString(plugin.getParameter(), Map.class));
	}
}
