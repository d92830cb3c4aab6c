/*
 * Exercises Variables. Dynamic variables are covered: dna_root comes from a system property, and
 * i18n resolves InfoDefine fields of a class through the current context. Child variable managers
 * fall back to their parent. Helpers build ${...} expressions and replace the root prefix of a
 * path with ${dna_root}. setRoot runs once before all tests and points the property at the
 * class-wide temporary folder, so every test shares one root.
 */
package com.cyvonia.nlib.variables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.def.info.InfoDefine;
import com.cyvonia.dna.core.def.info.InfoGroupDeclarator;
import com.cyvonia.nlib.CommonContextProvider;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.IValueVariable;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VariablesTest {

	/**
	 * Each public InfoDefine field is an i18n key. ${i18n:<class name>.<field>} resolves to that
	 * field's text.
	 */
	public static class Texts extends InfoGroupDeclarator {
		public final InfoDefine hello = new InfoDefine("Hello");
		public final InfoDefine bye = new InfoDefine("Bye");
	}

	/**
	 * A ClassRule, not a Rule, so the folder already exists when setRoot reads it and lasts for
	 * the whole class.
	 */
	@ClassRule
	public static TemporaryFolder temp = new TemporaryFolder();

	private static String root;

	@BeforeClass
	public static void setRoot() {
		root = temp.getRoot().getPath();
		// This must be set before any variable is resolved, since dna_root gives this value.
		System.setProperty("com.cyvonia.dna.rootpath", root);
	}

	@Test
	public void dnaRootResolvesWithoutArgument() throws CoreException {
		assertEquals(root + "/data/a.xml", Variables.performStringSubstitution("${dna_root}/data/a.xml"));
		assertEquals(root, Variables.getDynamicVariableValue("dna_root"));
		try {
			// dna_root takes no argument. Passing one throws a CoreException whose status names
			// this plug-in.
			Variables.getDynamicVariableValue("dna_root", "x");
			fail();
		} catch (CoreException e) {
			assertEquals(VariableConstants.PLUGIN_ID, e.getStatus().getPlugin());
		}
	}

	@Test
	public void i18nResolvesFieldsThroughTheCurrentContext() throws CoreException {
		// i18n gets its context from CommonContextProvider, so a context must be set first.
		CommonContextProvider.initContextProvider(new Context(null));
		String prefix = "${i18n:" + Texts.class.getName() + ".";
		assertEquals("Hello, Bye", Variables.performStringSubstitution(prefix + "hello}, " + prefix + "bye}"));
		try {
			// An unknown field name fails, and the status carries the NoSuchFieldException.
			Variables.performStringSubstitution(prefix + "unknown}");
			fail();
		} catch (CoreException e) {
			assertEquals(NoSuchFieldException.class, e.getStatus().getException().getClass());
		}
	}

	@Test
	public void childManagerSeesParentVariables() throws CoreException {
		IStringVariableManager parent = Variables.newVariableManager();
		IStringVariableManager child = Variables.newVariableManager(parent);
		parent.addVariables(new IValueVariable[] { parent.newValueVariable("home", "", false, "/h") });
		child.addVariables(new IValueVariable[] { child.newValueVariable("own", "", false, "o") });

		assertEquals("/h", Variables.getVariableValue(child, "home"));
		assertEquals("/h/o", child.performStringSubstitution("${home}/${own}"));
		// Lookup only goes from child to parent. An unknown name gives null here rather than an
		// exception.
		assertNull(Variables.getVariableValue(parent, "own"));
		// The changed value shows up in the next substitution.
		child.getValueVariable("own").setValue("p");
		assertEquals("/h/p", child.performStringSubstitution("${home}/${own}"));
		// With the third argument true the variable is read-only: setValue is ignored and "f"
		// remains.
		IValueVariable fixed = child.newValueVariable("fixed", "", true, "f");
		fixed.setValue("g");
		assertEquals("f", fixed.getValue());
		try {
			// Adding a second home to the parent throws and keeps the first one.
			parent.addVariables(new IValueVariable[] { parent.newValueVariable("home", "") });
			fail();
		} catch (CoreException e) {
			assertEquals("/h", Variables.getVariableValue(parent, "home"));
		}
		try {
			// An undefined variable makes substitution throw instead of leaving the text.
			child.performStringSubstitution("${undefined}");
			fail();
		} catch (CoreException e) {
		}
	}

	@Test
	public void expressionsAndPathFiltering() {
		assertEquals("${dna_root}", Variables.generateVariableExpression("dna_root"));
		assertEquals("${i18n:a.b}", Variables.generateVariableExpression("i18n", "a.b"));
		assertEquals("${dna_root}/data/a.xml", Variables.filterDefaultPath(root + "/data/a.xml"));
		// A path outside the root, here a sibling of the temporary folder, comes back unchanged.
		String outside = new File(root).getParent() + "/other/a.xml";
		assertEquals(outside, Variables.filterDefaultPath(outside));
	}
}
