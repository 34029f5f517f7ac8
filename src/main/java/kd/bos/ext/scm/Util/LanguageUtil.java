/*
 * Returns the JVM's default locale as text, so the result follows the machine the code runs on.
 */
package kd.bos.ext.scm.Util;

import java.util.Locale;

public class LanguageUtil {
	/**
	 * 设计器当前语言，如 zh_CN
	 */
	public static String getDevLocalId() {
		return Locale.getDefault().toString();
	}
}
