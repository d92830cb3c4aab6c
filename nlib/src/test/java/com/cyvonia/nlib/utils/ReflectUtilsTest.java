/*
 * Checks ReflectUtils and GenericUtils against small nested classes. It covers loading a class by
 * name and making objects of a class whose only constructor is private or takes an argument. It
 * also checks which fields are listed and in what order, and the type arguments of a generic
 * superclass.
 */
package com.cyvonia.nlib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReflectUtilsTest {

	static class Parent {
		int parentField;
		static int staticField;
	}

	static class Child extends Parent {
		String childField;
		transient String transientField;
		boolean made;

		/**
		 * Setting made lets the test see that this private constructor really ran.
		 */
		private Child() {
			made = true;
		}
	}

	static class NoDefault {
		boolean made;

		/**
		 * There is no no-argument constructor, yet createObject must still give an instance. The
		 * test only needs made to be false on it.
		 */
		NoDefault(boolean made) {
			this.made = made;
		}
	}

	static class StringList extends ArrayList<String> {
		private static final long serialVersionUID = 1L;
	}

	@Test
	public void loadClassWithoutProviders() {
		assertSame(String.class, ReflectUtils.loadClass("java.lang.String"));
		// An unknown class name gives null, not an exception.
		assertNull(ReflectUtils.loadClass("no.such.Clazz"));
	}

	@Test
	public void createObjectUsesPrivateConstructorOrNone() throws Exception {
		assertTrue(((Child) ReflectUtils.createObject(Child.class)).made);
		NoDefault obj = (NoDefault) ReflectUtils.createObject(NoDefault.class);
		assertFalse(obj.made);
	}

	@Test
	public void getFieldsListsOwnBeforeInheritedWithoutStaticOrTransient() throws Exception {
		List<String> names = new ArrayList<String>();
		for (Field field : ReflectUtils.getFields(Child.class)) {
			names.add(field.getName());
		}
		// Child's own fields come first in declaration order, then Parent's. staticField and
		// transientField are left out.
		assertEquals(List.of("childField", "made", "parentField"), names);
	}

	@Test
	public void genericTypesOfSuperclass() {
		assertArrayEquals(new Type[] { String.class }, GenericUtils.getGenericTypes(StringList.class));
		// Child's superclass Parent has no type arguments, so the result is empty.
		assertEquals(0, GenericUtils.getGenericTypes(Child.class).length);
	}
}
