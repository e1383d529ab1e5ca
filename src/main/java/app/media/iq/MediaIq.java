/*
 * Builds media IQ packets around a MediaInfo in three ways: as an upload request with media and
 * thumbnail references, as a download request for one sid, or by wrapping an already parsed
 * MediaInfo. The child XML is rendered from the info only when getChildElementXML is called, so
 * later changes to the info's fields still reach the output.
 */
package app.media.iq;

import java.util.Date;
import java.util.UUID;

import org.jivesoftware.smack.packet.IQ;

public class MediaIq extends IQ {

	/**
	 * Stamps the creation time as now and uses the UUID's text as the message. media, thumbnail
	 * and id must all be non-null, because their fields are read directly.
	 */
	public MediaIq(String from, String to, MediaRef media, MediaRef thumbnail, UUID id) {
		super();
		Date createdAt = new Date();
		setTo(to);
		setType(IQ.Type.SET);
		info = new MediaInfo();
		info.uuid = id;
		info.action = MediaInfo.Action.UPLOAD;
		info.creatorJid = from;
		info.createdAt = createdAt;
		info.message = id.toString();
		info.mime = media.mimeType;
		info.mediaSid = media.sid;
		info.thumbnailMime = thumbnail.mimeType;
		info.thumbnailSid = thumbnail.sid;
	}

	public MediaIq(String jid, String sid, UUID key, MediaInfo.Action action) {
		setTo(jid);
		setType(IQ.Type.SET);
		info = new MediaInfo();
		info.uuid = key;
		info.action = action;

		// The action decides whether the sid goes in the thumbnail slot or the media slot; for
		// UPLOAD the sid is dropped.
		if (MediaInfo.Action.DOWNLOAD_THUMBNAIL == action) {
			info.thumbnailSid = sid;
		} else if (MediaInfo.Action.DOWNLOAD_MEDIA == action) {
			info.mediaSid = sid;

		}
	}

	/**
	 * Unlike the other two constructors, this one sets neither recipient nor type.
	 */
	public MediaIq(MediaInfo info) {
		super();
		this.info = info;
	}

	@Override
	public String getChildElementXML() {
		return info.toXML();
	}

	public final MediaInfo info;
	public static class MediaRef {
		public MediaRef(String sid, String mimeType) {
			this.sid = sid;
			this.mimeType = mimeType;
		}
		public final String sid;
		public final String mimeType;
	}
}
