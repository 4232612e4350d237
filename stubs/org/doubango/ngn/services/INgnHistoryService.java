// Stand-in for Doubango's history service interface (org.doubango.ngn.services.INgnHistoryService).
package org.doubango.ngn.services;

import org.doubango.ngn.model.NgnHistoryEvent;
import org.doubango.ngn.utils.NgnObservableList;

/**
 * An event list plus add, delete and clear.
 */
public interface INgnHistoryService {
	NgnObservableList<NgnHistoryEvent> getObservableEvents();

	void addEvent(NgnHistoryEvent event);

	void deleteEvent(int location);

	void deleteEvent(NgnHistoryEvent event);

	void clear();
}
