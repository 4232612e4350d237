// Stand-in for Doubango's event list (org.doubango.ngn.utils.NgnObservableList).
package org.doubango.ngn.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes notify no one here, unlike Doubango's list, which is an Observable that tells its
 * observers of each change.
 */
public class NgnObservableList<T> extends ArrayList<T> {

	public synchronized List<T> filter(NgnPredicate<T> predicate) {
		List<T> result = new ArrayList<T>();
		for (T item : this) {
			if (predicate.apply(item)) {
				result.add(item);
			}
		}
		return result;
	}
}
