// Stand-in for Doubango's call history entry (org.doubango.ngn.model.NgnHistoryEvent), Serializable so it can be stored and parcelled.
package org.doubango.ngn.model;

import java.io.Serializable;

import org.doubango.ngn.media.NgnMediaType;

public abstract class NgnHistoryEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum StatusType {
		Outgoing, Incoming, Missed, Failed
	}

	private final NgnMediaType mMediaType;
	private final String mRemoteParty;
	private String mDisplayName;
	private StatusType mStatus;
	private final long mStartTime;
	/**
	 * There is no setter here, so the end time always equals the start time, unlike Doubango's
	 * event, whose times can be set.
	 */
	private long mEndTime;

	protected NgnHistoryEvent(NgnMediaType mediaType, String remoteParty) {
		mMediaType = mediaType;
		mRemoteParty = remoteParty;
		mStartTime = System.currentTimeMillis();
		mEndTime = mStartTime;
	}

	public NgnMediaType getMediaType() {
		return mMediaType;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public void setDisplayName(String displayName) {
		mDisplayName = displayName;
	}

	public StatusType getStatus() {
		return mStatus;
	}

	public void setStatus(StatusType status) {
		mStatus = status;
	}

	public long getStartTime() {
		return mStartTime;
	}

	public long getEndTime() {
		return mEndTime;
	}
}
