/*
 * Tests XmlTable, CommonTreeNodeXmlData and BasicXmlTableService with CommonTreeNodeResource rows.
 * The nested NodeData, NodeTable and NodeService supply only the resource class, the row class,
 * the table name and the directory. Each test gets a fresh temporary folder. The tests cover
 * saving and loading of text that needs escaping, typed attribute readers, and adding, ordering,
 * deleting and reloading through the service. They also cover reads running while another thread
 * writes, and the rules isEqual uses to match a query against a value.
 */
package com.cyvonia.nlib.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.resource.CommonTreeNodeResource;
import com.cyvonia.nlib.utils.XMLUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlTableTest {

	/**
	 * Binds the row type to CommonTreeNodeResource.
	 */
	public static class NodeData extends CommonTreeNodeXmlData<CommonTreeNodeResource> {
		@Override
		protected Class<CommonTreeNodeResource> getResourceClass() {
			return CommonTreeNodeResource.class;
		}
	}

	/**
	 * Names the class of the rows the table holds.
	 */
	static class NodeTable extends XmlTable<NodeData> {
		@Override
		protected Class<? extends NodeData> clazz() {
			return NodeData.class;
		}
	}

	/** A DNA service over one XML table, as an application writes one. */
	static class NodeService extends BasicXmlTableService<CommonTreeNodeResource, NodeData> {
		private final String directory;

		NodeService(String directory) {
			super("Node service");
			this.directory = directory;
		}

		@Override
		protected String getTableName() {
			return "nodes";
		}

		@Override
		protected Class<NodeData> getDataType() {
			return NodeData.class;
		}

		@Override
		protected String getDirectory() {
			return directory;
		}
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * id and parentId may be null; the service test relies on a null id.
	 */
	static CommonTreeNodeResource node(GUID id, GUID parentId, String order, String title) {
		CommonTreeNodeResource node = new CommonTreeNodeResource();
		node.setId(id);
		node.setParentId(parentId);
		node.setOrder(order);
		node.setTitle(title);
		return node;
	}

	@Test
	public void tableSavesAndLoadsRowsWithSpecialCharacters() throws Exception {
		// Neither the file nor its folders exist yet. Loading must give an empty table, and save
		// must create the folders.
		File file = new File(temp.getRoot(), "new/dir/table.xml");
		// Quotes, an ampersand, angle brackets, a newline, a tab, a backslash followed by n, and a
		// carriage return. Each must come back unchanged after save and load.
		String text = "say \"hi\" & 'bye' <a>\n\tb\\n c\r";
		NodeTable table = new NodeTable();
		table.load(file);
		assertTrue(table.getList().isEmpty());
		GUID parent = GUID.randomID();
		for (int i = 0; i < 3; i++) {
			NodeData data = new NodeData();
			// Row 0 has no parent, and rows 1 and 2 share one. The orders are 00, 01 and 02. Only
			// row 1 gets a description, so both a null and a text value must round-trip.
			data.setResource(node(GUID.randomID(), i > 0 ? parent : null, "0" + i, text + i));
			data.getResource().setDescription(i == 1 ? text : null);
			table.getList().add(data);
		}
		table.save();

		// The saved file must have a Root element with one Data child per row.
		Element root = XMLUtils.getDocument(file).getRootElement();
		assertEquals("Root", root.getName());
		assertEquals(3, root.elements("Data").size());
		NodeTable loaded = new NodeTable();
		// Loading by path string must give the same rows as loading by File.
		loaded.load(file.getPath());
		assertEquals(3, loaded.getList().size());
		for (int i = 0; i < 3; i++) {
			CommonTreeNodeResource expected = table.getList().get(i).getResource();
			CommonTreeNodeResource actual = loaded.getList().get(i).getResource();
			assertEquals(expected.getId(), actual.getId());
			assertEquals(expected.getParentId(), actual.getParentId());
			assertEquals(expected.getOrder(), actual.getOrder());
			assertEquals(expected.getTitle(), actual.getTitle());
			assertEquals(expected.getDescription(), actual.getDescription());
		}
	}

	@Test
	public void typedAttributeReadersGiveNullForMissingAttributes() {
		Element element = XMLUtils.createElement("Data");
		element.addAttribute("b", "true");
		element.addAttribute("i", "12");
		element.addAttribute("l", "123456789012");
		NodeData data = new NodeData();
		assertEquals(Boolean.TRUE, data.getAttributeBoolean(element, "b"));
		assertEquals(Integer.valueOf(12), data.getAttributeInteger(element, "i"));
		// The value is beyond the int range, so it needs the long reader.
		assertEquals(Long.valueOf(123456789012L), data.getAttributeLong(element, "l"));
		// A missing attribute gives null, not an exception.
		assertNull(data.getAttributeInteger(element, "x"));
		assertNull(data.getAttributeGUID(element, "x"));
	}

	@Test
	public void serviceAddsListsDeletesSavesAndReloads() throws Throwable {
		String dir = new File(temp.getRoot(), "data").getPath();
		NodeService service = new NodeService(dir);
		// init with a null context on a directory holding no file gives an empty list.
		service.init(null);
		assertTrue(service.getList().isEmpty());

		GUID parent = GUID.randomID();
		CommonTreeNodeResource c = node(GUID.randomID(), parent, "3", "c");
		// Without an id, addOrUpdateEntity must assign one, as checked below.
		CommonTreeNodeResource a = node(null, null, "1", "a");
		CommonTreeNodeResource b = node(GUID.randomID(), parent, "2", "b");
		service.addOrUpdateEntity(c);
		service.addOrUpdateEntity(a);
		service.addOrUpdateEntity(b);
		assertTrue(a.getId() != null);
		// The rows were added as c, a, b but are listed by their order values 1, 2, 3.
		assertEquals(Arrays.asList("a", "b", "c"), titles(service.getList()));
		assertEquals(Arrays.asList("b", "c"), titles(service.getEntitiesByParent(parent)));
		// getEntity returns the very object that was added.
		assertSame(b, service.getEntity(b.getId()));
		assertNull(service.getEntity(GUID.randomID()));

		// Same id as a, so this replaces a. Its order 4 moves it after c (3), where sorting by
		// title would put a2 first.
		service.addOrUpdateEntity(node(a.getId(), null, "4", "a2"));
		assertEquals(Arrays.asList("b", "c", "a2"), titles(service.getList()));
		// delete returns the removed entity. A second delete of the same id gives null.
		assertSame(c, service.deleteEntity(c.getId()));
		assertNull(service.deleteEntity(c.getId()));
		service.save();

		// A new service on the same directory reads what save wrote: b and a2 in order, a's id,
		// and b's parent.
		NodeService reloaded = new NodeService(dir);
		reloaded.init(null);
		assertEquals(Arrays.asList("b", "a2"), titles(reloaded.getList()));
		assertEquals(a.getId(), reloaded.getList().get(1).getId());
		assertEquals(parent, reloaded.getEntity(b.getId()).getParentId());
	}

	@Test
	public void serviceReadsWhileAnotherThreadAddsAndDeletes() throws Throwable {
		NodeService service = new NodeService(new File(temp.getRoot(), "data").getPath());
		service.init(null);
		GUID parent = GUID.randomID();
		// An array, so the lambda can pass the writer's failure back to the test thread.
		Throwable[] failure = new Throwable[1];
		Thread writer = new Thread(() -> {
			try {
				for (int i = 0; i < 2000; i++) {
					CommonTreeNodeResource added = node(null, parent, "1", "n");
					service.addOrUpdateEntity(added);
					// Deletes at even i, 1000 of the 2000 rows, which leaves 1000 children of
					// parent.
					if (i % 2 == 0) {
						service.deleteEntity(added.getId());
					}
				}
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		writer.start();
		// Reads keep running until the writer ends. A read that throws fails the test at once.
		while (writer.isAlive()) {
			service.getList();
			service.getEntitiesByParent(parent);
			service.getEntity(parent);
		}
		// Joining makes the writer's write to failure[0] visible before it is checked.
		writer.join();
		assertNull(failure[0]);
		assertEquals(1000, service.getEntitiesByParent(parent).size());
	}

	@Test
	public void isEqualMatchesValuesListsAndNullQueries() {
		NodeService service = new NodeService(temp.getRoot().getPath());
		assertTrue(service.isEqual("x", "x", true));
		assertFalse(service.isEqual("x", "y", true));
		// For a list query, true means the value must be in the list and false means it must not
		// be. Traced: ["y","x"] with "x" gives true under true and false under false.
		assertTrue(service.isEqual(Arrays.asList("y", "x"), "x", true));
		assertFalse(service.isEqual(Arrays.asList("y", "x"), "x", false));
		assertFalse(service.isEqual(Arrays.asList("y", "z"), "x", true));
		assertTrue(service.isEqual(Arrays.asList("y", "z"), "x", false));
		// Each of these values acts as a null query: it matches a null value and does not even
		// match itself.
		for (Object nullQuery : Arrays.asList("", Integer.MAX_VALUE, Long.MAX_VALUE, Double.NaN, GUID.maxID)) {
			assertTrue(service.isEqual(nullQuery, null, true));
			assertFalse(service.isEqual(nullQuery, nullQuery, true));
		}
		// A list that holds one of these null query values also matches null.
		assertTrue(service.isEqual(Arrays.asList(1, Integer.MAX_VALUE), null, true));
	}

	private static List<String> titles(List<CommonTreeNodeResource> list) {
		return list.stream().map(CommonTreeNodeResource::getTitle).collect(Collectors.toList());
	}
}
