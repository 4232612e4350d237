// Stand-in for Doubango's filter predicate (org.doubango.ngn.utils.NgnPredicate).
package org.doubango.ngn.utils;

public interface NgnPredicate<T> {
	boolean apply(T object);
}
