// Stand-in for Doubango's audio/video call history entry (org.doubango.ngn.model.NgnHistoryAVCallEvent).
package org.doubango.ngn.model;

import org.doubango.ngn.media.NgnMediaType;
import org.doubango.ngn.utils.NgnPredicate;

/**
 * The video flag picks AudioVideo, otherwise Audio; the filter keeps non-null events of those
 * types.
 */
public class NgnHistoryAVCallEvent extends NgnHistoryEvent {

	private static final long serialVersionUID = 1L;

	public NgnHistoryAVCallEvent(boolean video, String remoteParty) {
		super(video ? NgnMediaType.AudioVideo : NgnMediaType.Audio, remoteParty);
	}

	public static class HistoryEventAVFilter implements NgnPredicate<NgnHistoryEvent> {
		@Override
		public boolean apply(NgnHistoryEvent event) {
			return event != null && (event.getMediaType() == NgnMediaType.Audio
					|| event.getMediaType() == NgnMediaType.AudioVideo);
		}
	}
}
