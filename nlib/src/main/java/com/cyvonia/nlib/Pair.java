package com.cyvonia.nlib;

import com.cyvonia.nlib.utils.ObjectUtils;

import java.util.Objects;

/**
 * 二元组。
 * <br/><b>功能：</b>
 * <li>
 * 保存两个值，按两个值判断相等，可用作Map的键。
 * </li>
 * 
 *
 */
public class Pair<A, B> {
	private A first;
	private B second;

	/**
	 * 指定两个值的构造函数
	 * @param first 第一个值
	 * @param second 第二个值
	 */
	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	/**
	 * 获取第一个值
	 * @return 第一个值
	 */
	public A getFirst() {
		return first;
	}

	/**
	 * 获取第二个值
	 * @return 第二个值
	 */
	public B getSecond() {
		return second;
	}

	@Override
	public boolean equals(Object obj) {
		// Null fails the instanceof test and yields false; type arguments are erased, so only the
		// two stored values decide equality.
		if (!(obj instanceof Pair<?, ?>)) {
			return false;
		}
		Pair<?, ?> another = (Pair<?, ?>) obj;
		return ObjectUtils.isEqual(first, another.first) && ObjectUtils.isEqual(second, another.second);
	}

	@Override
	public int hashCode() {
		// Objects.hash accepts nulls, so pairs holding null values still work as Map keys.
		return Objects.hash(first, second);
	}
}
