// Stand-in for Doubango's history service (org.doubango.ngn.services.impl.NgnHistoryService): the events
// are kept in a file, written on every change and read back when the service is made.
package org.doubango.ngn.services.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.doubango.ngn.model.NgnHistoryEvent;
import org.doubango.ngn.services.INgnHistoryService;
import org.doubango.ngn.utils.NgnObservableList;

public class NgnHistoryService implements INgnHistoryService {

	private final File mFile;
	private final NgnObservableList<NgnHistoryEvent> mEvents = new NgnObservableList<NgnHistoryEvent>();

	/**
	 * The history is read back with Java serialization here, whereas Doubango keeps it as an XML
	 * file.
	 */
	public NgnHistoryService(File file) {
		mFile = file;
		if (mFile.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mFile))) {
				mEvents.addAll((List<NgnHistoryEvent>) in.readObject());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public NgnObservableList<NgnHistoryEvent> getObservableEvents() {
		return mEvents;
	}

	@Override
	public void addEvent(NgnHistoryEvent event) {
		synchronized (mEvents) {
			mEvents.add(event);
			save();
		}
	}

	@Override
	public void deleteEvent(int location) {
		synchronized (mEvents) {
			mEvents.remove(location);
			save();
		}
	}

	@Override
	public void deleteEvent(NgnHistoryEvent event) {
		synchronized (mEvents) {
			mEvents.remove(event);
			save();
		}
	}

	@Override
	public void clear() {
		synchronized (mEvents) {
			mEvents.clear();
			save();
		}
	}

	private void save() {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFile))) {
			out.writeObject(new ArrayList<NgnHistoryEvent>(mEvents));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
