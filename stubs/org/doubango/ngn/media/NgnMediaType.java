// Stand-in for Doubango's media type enum (org.doubango.ngn.media.NgnMediaType).
package org.doubango.ngn.media;

public enum NgnMediaType {
	Audio, AudioVideo
}
