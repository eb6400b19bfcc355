/*
 * Null-aware equality, and boxing of primitive arrays into wrapper arrays.
 */
package com.beltatro.tracker.util2;

public class ObjectUtils {

	private ObjectUtils() {
		throw new AssertionError();
	}

	/**
	 * Two nulls are equal; a null and a non-null are not.
	 */
	public static boolean equals(Object actual, Object expected) {
		// The identity test covers two nulls and the same object; otherwise only actual's equals
		// is asked.
		return actual == expected || (actual != null && actual.equals(expected));
	}

	public static Long[] toObject(long[] source) {
		// Null gives null; an empty array gives an empty wrapper array.
		if (source == null) {
			return null;
		}
		Long[] result = new Long[source.length];
		for (int i = 0; i < source.length; i++) {
			result[i] = source[i];
		}
		return result;
	}

	public static Integer[] toObject(int[] source) {
		if (source == null) {
			return null;
		}
		Integer[] result = new Integer[source.length];
		for (int i = 0; i < source.length; i++) {
			result[i] = source[i];
		}
		return result;
	}
}
