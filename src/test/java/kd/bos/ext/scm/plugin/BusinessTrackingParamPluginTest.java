/*
 * Opens BusinessTrackingParamPlugin through HostExample with the pur_order_ext metadata context or
 * without it. With the context it should list the enabled pur_order configuration once and the
 * plain entries of pur_order, refuse ok until the required fields are set, and show the saved
 * values on reopening. Without the context both lists should be empty.
 */
package kd.bos.ext.scm.plugin;

import static example.HostExample.businessTrackingForm;
import static example.HostExample.items;
import static example.HostExample.open;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.HostExample;
import kd.bos.metadata.entity.operation.CustOperationParameter;
import kd.bos.mvc.FormView;

class BusinessTrackingParamPluginTest {
	private final CustOperationParameter parameter = new CustOperationParameter();
	private final BusinessTrackingParamPlugin plugin = new BusinessTrackingParamPlugin();

	/**
	 * The rows and registrations are filled again before each test, since they are static.
	 */
	@BeforeEach
	void fill() {
		HostExample.fillTracking();
	}

	@Test
	void listsTheMastersConfigurationOnceAndItsEntriesAndSaves() {
		FormView view = open(plugin, businessTrackingForm(true), parameter);
		assertEquals("[订单执行(ET01)=1]", items(view, "executeconfig").toString());
		assertEquals("[物料明细(billentry)=billentry, 付款计划(payentry)=payentry]", items(view, "entrynumber").toString());
		assertFalse(plugin.ok(parameter));
		// Both missing fields are reported in one tip. entrynumber is not required.
		assertEquals("执行关系配置为必录，必须设置值。关系展示表单为必录，必须设置值。", view.getTips().get(0));
		view.getModel().setValue("executeconfig", "1");
		view.getModel().setValue("showformid", "pur_order");
		assertTrue(plugin.ok(parameter));
		// entrynumber was never set, so it is saved and shown again as null, in the model's field
		// order.
		assertEquals("{executeconfig=1, entrynumber=null, showformid=pur_order}",
				open(new BusinessTrackingParamPlugin(), businessTrackingForm(true), parameter).getModel()
						.getDataEntity().toString());
	}

	@Test
	void withoutMetaContextNothingIsListed() {
		FormView view = open(plugin, businessTrackingForm(false), parameter);
		assertTrue(items(view, "executeconfig").isEmpty());
		assertTrue(items(view, "entrynumber").isEmpty());
	}
}
