/*
 * Builds a shared Eclipse string variable manager holding the dna_root and i18n dynamic variables,
 * and offers static helpers around it. The helpers read value and dynamic variables, expand
 * expressions in strings, and turn absolute paths back into variable expressions. Most helpers
 * come in pairs: one passes getDefaultVariableManager() and one takes an explicit manager.
 * filterPath ties these together: it looks up a value variable, then a dynamic variable, then
 * calls generateVariableExpression.
 */
package com.cyvonia.nlib.variables;

import com.cyvonia.nlib.internal.variables.DNARootVariableResolver;
import com.cyvonia.nlib.internal.variables.DynamicVariable;
import com.cyvonia.nlib.internal.variables.I18nVariableResolver;
import com.cyvonia.nlib.internal.variables.StringVariableManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.IValueVariable;

/**
 * NLib变量帮助类
 * 
 */
public class Variables implements VariableConstants {
	/** 默认的变量管理器 */
	private static IStringVariableManager defaultStringVariableManager;

	/**
	 * 获取默认的变量管理器（延迟创建），其中包含默认的值变量和动态变量
	 * 
	 * @return 返回默认的变量管理器
	 */
	public static IStringVariableManager getDefaultVariableManager() {
		// The field is assigned only after both variable sets were added, so if addVariables
		// throws the field stays null and the next call builds a new manager.
		if (defaultStringVariableManager == null) {
			StringVariableManager stringVariableManager = new StringVariableManager();
			try {
				stringVariableManager.addVariables(getDefaultValueVariables(stringVariableManager));
				stringVariableManager.addVariables(getDefaultDynamicVariables(stringVariableManager));
			} catch (CoreException e) {
				// CoreException is wrapped in an unchecked exception so callers of the getter need
				// no throws clause.
				throw new RuntimeException(e);
			}
			defaultStringVariableManager = stringVariableManager;
		}
		return defaultStringVariableManager;
	}
	
	/**
	 * 获取默认的值变量
	 */
	private static IValueVariable[] getDefaultValueVariables(IStringVariableManager newStringVariableManager) {
		// Always returns an empty array, so the default manager starts with no value variables.
		List<IValueVariable> list = new ArrayList<>();
		return list.toArray(new IValueVariable[list.size()]);
	}
	
	/**
	 * 获取默认的动态变量
	 */
	private static IDynamicVariable[] getDefaultDynamicVariables(IStringVariableManager newStringVariableManager) {
		List<IDynamicVariable> list = new ArrayList<>();
		DynamicVariable dynamicVariable = null;
		
		// "dna_root"动态变量
		dynamicVariable = new DynamicVariable(VAR_DNA_ROOT, ""); //$NON-NLS-1$
		dynamicVariable.setResolver(new DNARootVariableResolver());
		// dna_root is marked as taking no argument, while i18n below leaves the argument-support
		// setting of DynamicVariable untouched.
		dynamicVariable.setSupportsArgument(false);
		list.add(dynamicVariable);
		
		// "i18n"动态变量
		dynamicVariable = new DynamicVariable(VAR_I18N, "");
		dynamicVariable.setResolver(new I18nVariableResolver());
		list.add(dynamicVariable);
		
		return list.toArray(new IDynamicVariable[list.size()]);
	}

	/** 创建新的变量管理器 */
	public static IStringVariableManager newVariableManager() {
		return new StringVariableManager();
	}

	/**
	 * 创建新的变量管理器
	 * @param parent 父级变量管理器
	 */
	public static IStringVariableManager newVariableManager(IStringVariableManager parent) {
		return new StringVariableManager(parent);
	}

	/**
	 * 获取变量值（使用默认的变量管理器）
	 * @param name 变量名称
	 */
	public static String getVariableValue(String name) {
		return getVariableValue(getDefaultVariableManager(), name);
	}

	/**
	 * 获取变量值
	 * @param variableManager 变量管理器
	 * @param name 变量名称
	 */
	public static String getVariableValue(IStringVariableManager variableManager, String name) {
		IValueVariable valueVariable = variableManager.getValueVariable(name);
		// A name the manager does not know yields null rather than an exception.
		return (valueVariable != null) ? valueVariable.getValue() : null;
	}

	/**
	 * 获取动态变量值（使用默认的变量管理器）
	 * @param name 变量名称
	 */
	public static String getDynamicVariableValue(String name) throws CoreException {
		return getDynamicVariableValue(getDefaultVariableManager(), name, null);
	}

	/**
	 * 获取动态变量值
	 * @param variableManager 变量管理器
	 * @param name 变量名称
	 */
	public static String getDynamicVariableValue(IStringVariableManager variableManager, String name) throws CoreException {
		return getDynamicVariableValue(variableManager, name, null);
	}

	/**
	 * 获取动态变量值（使用默认的变量管理器）
	 * @param name 变量名称
	 * @param argument 参数
	 */
	public static String getDynamicVariableValue(String name, String argument) throws CoreException {
		return getDynamicVariableValue(getDefaultVariableManager(), name, argument);
	}

	/**
	 * 获取动态变量值
	 * @param variableManager 变量管理器
	 * @param name 变量名称
	 * @param argument 参数
	 */
	public static String getDynamicVariableValue(IStringVariableManager variableManager, String name, String argument) throws CoreException {
		IDynamicVariable dynamicVariable = variableManager.getDynamicVariable(name);
		// An unknown name yields null; the argument, which may be null, is passed to the
		// variable's own getValue.
		return (dynamicVariable != null) ? dynamicVariable.getValue(argument) : null;
	}

	/**
	 * 解析字符串中的变量（使用默认的变量管理器）
	 * @param expression 解析的字符串
	 * @return 返回解析后的字符串
	 */
	public static String performStringSubstitution(String expression) throws CoreException {
		return getDefaultVariableManager().performStringSubstitution(expression);
	}
	
	/**
	 * 获取变量表达式
	 * @param name 变量名称
	 * @return 返回变量表达式
	 */
	public static String generateVariableExpression(String name) {
		return generateVariableExpression(name, null);
	}
	
	/**
	 * 获取变量表达式
	 * @param name 变量名称
	 * @param arg 参数
	 * @return 返回变量表达式
	 */
	public static String generateVariableExpression(String name, String arg) {
		// The expression is always built by the default manager, even when filterPath was given a
		// different manager for the lookup.
		return getDefaultVariableManager().generateVariableExpression(name, arg);
	}

	/**
     * 过滤路径
	 * @param variableName 要过滤的变量名称
	 * @param path 要过滤的路径
	 * @return 返回变量部分由表达式来代替
	 * @see #filterPath(IStringVariableManager, String, String)
	 */
	public static String filterPath(String variableName, String path) {
        return filterPath(getDefaultVariableManager(), variableName, path);
    }

	/**
     * 过滤路径
     * @param variableManager 变量管理器
     * @param variableName 要过滤的变量名称
     * @param path 要过滤的路径
     * @return 过滤后的路径
     */
	public static String filterPath(IStringVariableManager variableManager, String variableName, String path) {
        // A value variable takes precedence; a dynamic variable of the same name is consulted only
        // when none exists, and a CoreException while resolving it is treated as no value.
        String variableValue = getVariableValue(variableManager, variableName);
        if (variableValue == null) {
            try {
                variableValue = getDynamicVariableValue(variableManager, variableName);
            } catch (CoreException e) {
            }
        }
        // An unknown or unresolvable variable leaves the path unchanged.
        if (variableValue == null) {
            return path;
        }

        IPath pathVar = new Path(variableValue);
        IPath _path = new Path(path);
        // Example: if dna_root resolves to /opt/dna and path is /opt/dna/conf/a.xml, the relative
        // part is conf/a.xml and the result is the dna_root expression followed by /conf/a.xml; a
        // path outside /opt/dna is returned unchanged.
        if (pathVar.isPrefixOf(_path)) {
            String result = _path.makeRelativeTo(pathVar).toString();
            // A slash is added only when the remainder lacks one, so exactly one separator joins
            // expression and remainder; when path equals the variable value, the remainder is
            // empty and the result ends in a slash.
            if (result.length() > 0 && result.charAt(0) == '/') {
            	return generateVariableExpression(variableName) + result;
            } else {
            	return generateVariableExpression(variableName) + "/" + result; //$NON-NLS-1$
            }
        }
        return path;
    }

    /**
     * 过滤默认路径（dna_root）
     * @param path 要过滤的路径
     * @return 返回变量部分由表达式来代替
     */
    public static String filterDefaultPath(String path) {
        // Uses the dna_root name with the default manager.
        return filterPath(VAR_DNA_ROOT, path);
    }
}
