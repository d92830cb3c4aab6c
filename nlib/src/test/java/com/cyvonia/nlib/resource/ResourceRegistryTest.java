/*
 * Checks that a resource registry finds an entry registered under an interface name for a class
 * that reaches that interface only through its superclass, and caches the result under the class
 * name. Also checks adding, getting and removing by string id, and finding, sorting and parent
 * filtering of tree nodes.
 */
package com.cyvonia.nlib.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ResourceRegistryTest {

	interface Marker {
	}

	static class Base implements Marker {
	}

	/**
	 * Child reaches Marker only through its superclass Base.
	 */
	static class Child extends Base {
	}

	static class Registry extends AbstractResourceRegistry<String> {
	}

	static class Named implements IStringIDedResource {
		private final String id;

		Named(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	static class StringRegistry extends AbstractStringIDedResourceRegistry<Named> {
	}

	static TreeNodeResource node(GUID parentId, String order) {
		TreeNodeResource node = new TreeNodeResource();
		node.setId(GUID.randomID());
		node.setParentId(parentId);
		node.setOrder(order);
		return node;
	}

	@Test
	public void lookupFollowsSuperclassesAndInterfacesAndCaches() {
		Registry registry = new Registry();
		registry.register(Marker.class.getName(), "marker");
		// A lookup by name alone does not walk types, so before any class lookup Child's name is
		// not found.
		assertNull(registry.getResource(Child.class.getName()));
		assertEquals("marker", registry.getResource(Child.class));
		// The same name is found now, because the class lookup stored its result under Child's
		// name.
		assertEquals("marker", registry.getResource(Child.class.getName()));
		// String reaches no registered type, so the result is null.
		assertNull(registry.getResource(String.class));
	}

	@Test
	public void stringIdRegistryAddsGetsAndRemoves() {
		StringRegistry registry = new StringRegistry();
		Named a = new Named("a");
		registry.add(a);
		registry.add(new Named("b"));
		assertSame(a, registry.getResource("a"));
		assertSame(a, registry.remove("a"));
		assertNull(registry.getResource("a"));
		// Removing an id that is already gone returns null.
		assertNull(registry.remove("a"));
		assertEquals(1, registry.getList().size());
	}

	@Test
	public void findSortAndFilterByParent() {
		GUID parent = GUID.randomID();
		TreeNodeResource top = node(null, "b");
		TreeNodeResource child = node(parent, "a");
		List<TreeNodeResource> list = new ArrayList<TreeNodeResource>(Arrays.asList(top, child));
		assertSame(child, ResourceUtils.findResource(list, child.getId()));
		assertNull(ResourceUtils.findResource(list, GUID.randomID()));
		ResourceUtils.sort(list);
		// Sorting by order puts a before b, so child comes ahead of top.
		assertEquals(Arrays.asList(child, top), list);
		assertTrue(new GroupedFilter(parent).accept(child));
		assertFalse(new GroupedFilter(parent).accept(top));
		assertTrue(new GroupedFilter().accept(top));
		// With a parent id the filter accepts only that parent's children; without one it accepts
		// only nodes whose parent id is null.
		assertFalse(new GroupedFilter().accept(child));
	}
}
