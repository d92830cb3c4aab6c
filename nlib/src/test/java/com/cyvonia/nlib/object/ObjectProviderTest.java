/*
 * Checks that a provider class named in a published element is instantiated and registered with
 * the shared ObjectProviderManager, and that ReflectUtils then loads classes and creates objects
 * through it. Also checks that a manager asks its providers in the order they were added until one
 * gives a non-null answer.
 */
package com.cyvonia.nlib.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cyvonia.dna.core.misc.SXElement;
import com.cyvonia.dna.core.spi.publish.BundleToken;
import com.cyvonia.nlib.utils.ReflectUtils;

import org.junit.Test;

public class ObjectProviderTest {

	/** A provider that a bundle publishes: it serves one virtual class name and makes StringBuilders. */
	public static class PublishedProvider extends ObjectProviderAdapter {
		@Override
		public Class<?> loadClass(String className) {
			return "virtual.Text".equals(className) ? StringBuilder.class : null;
		}

		@Override
		public Object createObject(String className) {
			return StringBuilder.class.getName().equals(className) ? new StringBuilder("provided") : null;
		}
	}

	@Test
	public void publishedProviderIsRegisteredAndUsedByReflectUtils() throws Throwable {
		SXElement element = new SXElement();
		element.setAttribute("class", PublishedProvider.class.getName());
		// Parsing the class attribute creates the provider and adds it to the shared manager as a
		// side effect.
		ObjectProviderElement parsed = new ObjectProviderGather().parseElement(element, new BundleToken());

		// Index 0 holds the parsed provider only if no other provider was registered earlier in
		// the same JVM.
		assertSame(parsed.provider, ObjectProviderManager.getInstance().getProviders().get(0));
		assertSame(StringBuilder.class, ReflectUtils.loadClass("virtual.Text"));
		// Creation also goes through the provider, which returns its own StringBuilder holding the
		// text provided.
		assertEquals("provided", ReflectUtils.createObject(StringBuilder.class).toString());
	}

	@Test
	public void managerAsksProvidersInTurn() {
		// A separate manager, so this test does not depend on the shared instance.
		ObjectProviderManager manager = new ObjectProviderManager();
		// Overrides nothing and answers null to both calls, so the manager moves on to the next
		// provider.
		manager.add(new ObjectProviderAdapter() {
		});
		manager.add(new PublishedProvider());
		manager.add(new ObjectProviderAdapter() {
			@Override
			public Class<?> loadClass(String className) {
				return Object.class;
			}
		});
		assertSame(StringBuilder.class, manager.loadClass("virtual.Text"));
		// other gets null from the first two providers and reaches the third, which returns Object
		// for any name.
		assertSame(Object.class, manager.loadClass("other"));
		assertEquals("provided", manager.createObject(StringBuilder.class.getName()).toString());
		// No provider creates other, so the manager returns null.
		assertEquals(null, manager.createObject("other"));
	}
}
