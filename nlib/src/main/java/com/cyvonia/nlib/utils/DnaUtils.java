/*
 * Helpers for the DNA framework. One checks whether the current login's remote address or remote
 * host matches Constants.LOCALHOST. The other turns a combined string into a list of GUID values.
 */
package com.cyvonia.nlib.utils;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.Login;
import com.cyvonia.dna.core.RemoteInfo;
import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * DNA 工具类
 * 
 */
public class DnaUtils {
	/** 是否本地调用 */
	public static boolean isLocalCall(Context context) {
		Login login = context.getLogin();
		RemoteInfo remoteInfo = login.getRemoteInfo();
		// The address is compared first; the host name is compared only when the address does not
		// match, so either match is enough.
		if (Utils.isAddressesEquals(Constants.LOCALHOST, remoteInfo.getRemoteAddr())) {
			return true;
		} else if (Utils.isAddressesEquals(Constants.LOCALHOST, remoteInfo.getRemoteHost())) {
			return true;
		} else {
			return false;
		}
	}

	/** 将字符串转换成 GUID 列表
	 * @param string 合并的字符串
	 */
	public static List<GUID> convertStringToGUIDList(final String string) {
		String[] idArray = StringUtils.convertStringToArray(string);
		List<GUID> idList = new ArrayList<GUID>();
		for (int i = 0; i < idArray.length; i++) {
			// Each split piece is parsed in order, so the list has one GUID per array entry, in
			// the same order.
			idList.add(GUID.valueOf(idArray[i]));
		}
		return idList;
	}
}
