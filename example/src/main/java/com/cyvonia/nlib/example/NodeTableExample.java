/*
 * Demonstrates an XML-backed table of tree nodes. The overrides supply the table name "nodes", the
 * NodeData class and the directory ${dna_root}/data. In main, one instance is initialised, filled
 * with four nodes and saved; a second instance, sharing the same context, then lists the root
 * nodes with their children.
 */
package com.cyvonia.nlib.example;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.resource.CommonTreeNodeResource;
import com.cyvonia.nlib.variables.Variables;
import com.cyvonia.nlib.xml.BasicXmlTableService;
import com.cyvonia.nlib.xml.CommonTreeNodeXmlData;

import java.nio.file.Files;

/**
 * nlib 示例：一个 XML 数据表服务，把树节点保存在 ${dna_root}/data/nodes.xml 中，再由新的服务读出。
 * 参数：DNA 根目录（缺省为临时目录）
 */
public class NodeTableExample extends BasicXmlTableService<CommonTreeNodeResource, NodeTableExample.NodeData> {

	/** 树节点的 XML 数据类 */
	public static class NodeData extends CommonTreeNodeXmlData<CommonTreeNodeResource> {
		@Override
		protected Class<CommonTreeNodeResource> getResourceClass() {
			return CommonTreeNodeResource.class;
		}
	}

	public NodeTableExample() {
		super("Node table example");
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
		try {
			// The placeholder is resolved on each call, and the checked exception is wrapped so
			// the override keeps its signature.
			return Variables.performStringSubstitution("${dna_root}/data");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void add(GUID id, GUID parentId, String order, String title) throws Throwable {
		CommonTreeNodeResource node = new CommonTreeNodeResource();
		node.setId(id);
		node.setParentId(parentId);
		node.setOrder(order);
		node.setTitle(title);
		addOrUpdateEntity(node);
	}

	public static void main(String[] args) throws Throwable {
		// Without an argument, a new temporary directory serves as the DNA root.
		String root = args.length > 0 ? args[0] : Files.createTempDirectory("dna_root").toString();
		System.setProperty("com.cyvonia.dna.rootpath", root);
		Context context = new Context(null);

		NodeTableExample writer = new NodeTableExample();
		writer.init(context);
		// The parent id is generated first so that Reports and Letters can point at Documents
		// before Documents itself is added.
		GUID documents = GUID.randomID();
		writer.add(null, null, "2", "Pictures");
		writer.add(null, documents, "3", "Reports");
		writer.add(documents, null, "1", "Documents");
		writer.add(null, documents, "2", "Letters");
		writer.save();

		// A separate instance reads the table back after the writer has saved it.
		NodeTableExample reader = new NodeTableExample();
		reader.init(context);
		for (CommonTreeNodeResource node : reader.getList()) {
			// Only parentless nodes are printed at top level, each followed by its direct
			// children, e.g. "1 Documents" then "  3 Reports" and "  2 Letters".
			if (node.getParentId() == null) {
				System.out.println(node.getOrder() + " " + node.getTitle());
				for (CommonTreeNodeResource child : reader.getEntitiesByParent(node.getId())) {
					System.out.println("  " + child.getOrder() + " " + child.getTitle());
				}
			}
		}
		System.out.println("Table file: " + reader.getFilePath());
	}
}
