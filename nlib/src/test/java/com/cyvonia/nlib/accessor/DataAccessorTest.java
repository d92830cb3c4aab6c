/*
 * Exercises three accessors. DefaultDataAccessor reads and writes fields by reflection,
 * XmlDataAccessor keeps values as text in an XmlData, and CommonDataAccessor sends keys that name
 * a field to the object and every other key to its XmlData.
 */
package com.cyvonia.nlib.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cyvonia.nlib.xml.IResourceWithXmlData;
import com.cyvonia.nlib.xml.XmlData;

import org.junit.Test;

public class DataAccessorTest {

	/**
	 * name is declared only on the superclass, so setting it through an Item requires searching up
	 * the class chain.
	 */
	static class Base {
		private String name;
	}

	static class Item extends Base {
		private boolean active;
		private Integer count;
		/**
		 * Primitive boolean and long fields receive boxed Boolean and Long values, so the accessor
		 * must unbox them when setting.
		 */
		private long size;
	}

	/**
	 * Shares the field name with Base but belongs to an unrelated class, so after setObject the
	 * lookup must use the new object's class.
	 */
	static class Other {
		private String name = "other";
	}

	/**
	 * title is a real field; other keys have no field and end up in the XmlData.
	 */
	static class Resource implements IResourceWithXmlData {
		private String title;
		private final XmlData xmlData = new XmlData();

		@Override
		public XmlData getXmlData() {
			return xmlData;
		}
	}

	@Test
	public void defaultAccessorReachesPrivateAndInheritedFields() {
		Item item = new Item();
		DefaultDataAccessor accessor = new DefaultDataAccessor(item);
		accessor.setValue("name", "n1");
		accessor.setValue("active", Boolean.TRUE);
		accessor.setValue("count", Integer.valueOf(7));
		accessor.setValue("size", Long.valueOf(9L));

		assertEquals("n1", ((Base) item).name);
		assertEquals(true, item.active);
		assertEquals(Integer.valueOf(7), item.count);
		assertEquals(9L, item.size);
		assertEquals("n1", accessor.getStringValue("name"));
		assertEquals(Boolean.TRUE, accessor.getBooleanValue("active"));
		assertEquals(Integer.valueOf(7), accessor.getIntValue("count"));
		assertEquals(Long.valueOf(9L), accessor.getLongValue("size"));
		try {
			accessor.getValue("missing");
			fail();
		} catch (RuntimeException e) {
			// An unknown field surfaces as a RuntimeException that wraps NoSuchFieldException.
			assertEquals(NoSuchFieldException.class, e.getCause().getClass());
		}
		accessor.setObject(new Other());
		assertEquals("other", accessor.getStringValue("name"));
	}

	@Test
	public void xmlAccessorStoresValuesAndRemovesOnNull() {
		XmlData data = new XmlData();
		XmlDataAccessor accessor = new XmlDataAccessor(data);
		accessor.setValue("s", "text");
		accessor.setValue("b", Boolean.TRUE);
		accessor.setValue("i", Integer.valueOf(-3));
		// 1L << 40 is beyond int range, so this checks that the long is stored and parsed back
		// without truncation.
		accessor.setValue("l", Long.valueOf(1L << 40));

		assertEquals("text", accessor.getStringValue("s"));
		assertEquals(Boolean.TRUE, accessor.getBooleanValue("b"));
		assertEquals(Integer.valueOf(-3), accessor.getIntValue("i"));
		assertEquals(Long.valueOf(1L << 40), accessor.getLongValue("l"));
		// Values are kept as text, so -3 is stored as the string "-3".
		assertEquals("-3", data.getValue("i"));

		// Setting null removes the key, so the typed getter returns null instead of failing to
		// parse empty text.
		accessor.setValue("s", (String) null);
		accessor.setValue("i", (Integer) null);
		assertNull(accessor.getValue("s"));
		assertNull(accessor.getIntValue("i"));
	}

	@Test
	public void commonAccessorSendsFieldsToObjectAndOtherKeysToXmlData() {
		Resource resource = new Resource();
		CommonDataAccessor accessor = new CommonDataAccessor(resource);
		accessor.setValue("title", "T");
		accessor.setValue("color", "red");
		accessor.setValue("flag", Boolean.TRUE);
		accessor.setValue("count", Integer.valueOf(3));
		accessor.setValue("size", Long.valueOf(5L));
		// The Object overload is routed in the same way as the typed overloads.
		accessor.setValue("shape", (Object) "round");

		assertEquals("T", resource.title);
		// A key that matches a field goes only to the field and is not copied into the XmlData.
		assertNull(resource.getXmlData().getValue("title"));
		assertEquals("red", resource.getXmlData().getValue("color"));
		assertEquals("T", accessor.getStringValue("title"));
		assertEquals("red", accessor.getStringValue("color"));
		assertEquals(Boolean.TRUE, accessor.getBooleanValue("flag"));
		assertEquals(Integer.valueOf(3), accessor.getIntValue("count"));
		assertEquals(Long.valueOf(5L), accessor.getLongValue("size"));
		assertEquals("round", accessor.getValue("shape"));

		Resource next = new Resource();
		accessor.setObject(next);
		accessor.setValue("color", "blue");
		accessor.setValue("title", "N");
		assertEquals("blue", next.getXmlData().getValue("color"));
		// After setObject, writes reach only the new resource, and the old one keeps its earlier
		// data.
		assertEquals("red", resource.getXmlData().getValue("color"));
		assertEquals("N", next.title);
	}
}
