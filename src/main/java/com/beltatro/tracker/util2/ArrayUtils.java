/*
 * Finds the element before or after a given value in an array, optionally wrapping around at the
 * ends. The generic versions return the default for a null or empty array, a value not found, or
 * an end reached without wrapping. The primitive overloads box the array through
 * ObjectUtils.toObject, delegate to the generic versions, and throw on an empty array instead.
 */
package com.beltatro.tracker.util2;

public class ArrayUtils {

	private ArrayUtils() {
		// Throwing from the private constructor blocks instantiation even through reflection.
		throw new AssertionError();
	}

	public static <V> boolean isEmpty(V[] source) {
		return source == null || source.length == 0;
	}

	public static <V> V findPrevious(V[] source, V value, V defaultValue, boolean loop) {
		if (isEmpty(source)) {
			return defaultValue;
		}

		int index = -1;
		// Stops at the first element equal by ObjectUtils.equals, so with duplicates the neighbour
		// of the first occurrence is returned.
		for (int i = 0; i < source.length; i++) {
			if (ObjectUtils.equals(value, source[i])) {
				index = i;
				break;
			}
		}

		if (index != -1) {
			// With loop, the first element's predecessor is the last one. For {1, 2, 3},
			// findPrevious of 1 gives 3, and without loop it gives defaultValue.
			if (index == 0) {
				if (loop) {
					return source[source.length - 1];
				} else {
					return defaultValue;
				}
			} else {
				return source[index - 1];
			}
		} else {
			return defaultValue;
		}
	}

	public static <V> V findNext(V[] source, V value, V defaultValue, boolean loop) {
		if (isEmpty(source)) {
			return defaultValue;
		}

		int index = -1;
		for (int i = 0; i < source.length; i++) {
			if (ObjectUtils.equals(value, source[i])) {
				index = i;
				break;
			}
		}

		if (index != -1) {
			// Mirrors findPrevious. For {1, 2, 3}, findNext of 3 gives 1 with loop, and
			// defaultValue without it.
			if (index == source.length - 1) {
				if (loop) {
					return source[0];
				} else {
					return defaultValue;
				}
			} else {
				return source[index + 1];
			}
		} else {
			return defaultValue;
		}
	}

	public static <V> V findPrevious(V[] source, V value, boolean loop) {
		return findPrevious(source, value, null, loop);
	}

	public static <V> V findNext(V[] source, V value, boolean loop) {
		return findNext(source, value, null, loop);
	}

	public static long findPrevious(long[] source, long value, long defaultValue, boolean loop) {
		// Unlike the generic versions, an empty primitive array throws here, and a null array
		// fails on the length read.
		if (source.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		// value and defaultValue are autoboxed to match the boxed array, and the boxed result is
		// unboxed on return.
		return findPrevious(ObjectUtils.toObject(source), value, defaultValue, loop);
	}

	public static long findNext(long[] source, long value, long defaultValue, boolean loop) {
		if (source.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		return findNext(ObjectUtils.toObject(source), value, defaultValue, loop);
	}

	public static int findPrevious(int[] source, int value, int defaultValue, boolean loop) {
		if (source.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		return findPrevious(ObjectUtils.toObject(source), value, defaultValue, loop);
	}

	public static int findNext(int[] source, int value, int defaultValue, boolean loop) {
		if (source.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		return findNext(ObjectUtils.toObject(source), value, defaultValue, loop);
	}
}
