package com.cyvonia.nlib.variables;

/**
 * VAR_DNA_ROOT_EXP must stay equal to VAR_DNA_ROOT wrapped in ${...}.
 */
public interface VariableConstants {
	/** 变量插件的 ID */
	public static final String PLUGIN_ID = "com.cyvonia.nlib.dna"; //$NON-NLS-1$

	/** DNA 根目录变量名称 */
	public static final String VAR_DNA_ROOT = "dna_root"; //$NON-NLS-1$

	/** DNA 根目录变量表达式 {@code "${dna_root}"} */
	public static final String VAR_DNA_ROOT_EXP = "${dna_root}"; //$NON-NLS-1$

	/** 国际化动态变量名称 */
	public static final String VAR_I18N = "i18n"; //$NON-NLS-1$
}
