/*
 * Resolves an argument of the form "class.field" to localized text. The class part names an
 * InfoGroupDeclarator, which is looked up in the shared context. The field part is a public
 * InfoDefine field on that declarator. The declarator and the InfoDefine are each cached in static
 * maps, so later lookups skip class loading and reflection. The current context then localizes the
 * result.
 */
package com.cyvonia.nlib.internal.variables;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.def.info.InfoDefine;
import com.cyvonia.dna.core.def.info.InfoGroupDeclarator;
import com.cyvonia.nlib.CommonContextProvider;
import com.cyvonia.nlib.utils.ReflectUtils;
import com.cyvonia.nlib.variables.VariableConstants;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IDynamicVariableResolver;

public class I18nVariableResolver implements IDynamicVariableResolver {

	/**
	 * Caches keyed by class name and by full argument; entries are never removed.
	 */
	private static Map<String, InfoGroupDeclarator> infoGroupMap = new HashMap<>();
	private static Map<String, InfoDefine> infoDefineMap = new HashMap<>();

	@Override
	public String resolveValue(IDynamicVariable variable, String argument) throws CoreException {
		Assert.isNotNull(argument);
		Context context = CommonContextProvider.getContext();
		// Requires CommonContextProvider.initContextProvider to have run first.
		Assert.isNotNull(context);
		InfoDefine infoDefine = infoDefineMap.get(argument);
		if (infoDefine == null) {
			int index = argument.lastIndexOf('.');
			// Split at the last dot, e.g. "a.b.Msgs.TITLE" gives class "a.b.Msgs" and field
			// "TITLE". "TITLE", ".TITLE" and "Msgs." all fail this check because no class or field
			// name remains.
			Assert.isTrue(index > 0 && index < argument.length() - 1);
			String className = argument.substring(0, index);
			String fieldName = argument.substring(index + 1);

			InfoGroupDeclarator infoGroup = infoGroupMap.get(className);
			if (infoGroup == null) {
				Class<?> clazz = ReflectUtils.loadClass(className);
				Assert.isNotNull(clazz);
				Assert.isTrue(InfoGroupDeclarator.class.isAssignableFrom(clazz));
				// The declarator instance comes from the context by class, not from a new
				// instance, so the field values are the context's registered ones.
				infoGroup = (InfoGroupDeclarator) context.get(clazz);
				infoGroupMap.put(className, infoGroup);
			}
			Class<? extends InfoGroupDeclarator> clazz = infoGroup.getClass();
			try {
				// getField finds only public fields, including inherited ones; a missing field, a
				// failed read or a cast failure all become a CoreException.
				Field field = clazz.getField(fieldName);
				infoDefine = (InfoDefine) field.get(infoGroup);
				infoDefineMap.put(argument, infoDefine);
			} catch (Exception e) {
				IStatus status = new Status(IStatus.ERROR, VariableConstants.PLUGIN_ID, e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		// Localization is done on every call, even for cached entries, using the context current
		// at that time.
		return context.localize(infoDefine);
	}

}
