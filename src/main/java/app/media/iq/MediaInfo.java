/*
 * Describes the child element of a media IQ and renders it as XML. Callers or MediaParser fill in
 * the public fields. toXML then rebuilds the child nodes from the current field values on every
 * call and lets the superclass serialize the result.
 */
package app.media.iq;

import java.util.Date;
import java.util.UUID;

import y1.c.a.x0.k;
import y1.c.a.x0.m;

import org.jivesoftware.smack.util.StringUtils;

public class MediaInfo extends k {
	/**
	 * Each constant holds the literal string that toXML writes as the action value.
	 */
	public enum Action {
		UPLOAD("upload"),
		DOWNLOAD_MEDIA("download_media"),
		DOWNLOAD_THUMBNAIL("download_thumbnail");
		public String getAction() {
			return action;
		}
		private final String action;
		Action(String action) {
			this.action = action;
		}
	}
	public MediaInfo() {
		super("media", "extension:iq:media", null);
	}

	@Override
	public String toXML() {
		// Clearing first means repeated toXML calls do not append a second transport node and a
		// second uuid node.
		c_3.clear();
		// When the action is null, no action value is written at all.
		if(action!=null) d.put("action",action.getAction());
		k transport = new k("transport",null,null);
		// The transport method is fixed. Each sid is written only when it is non-null, so a
		// download request carries just the sid it names.
		transport.d.put("method","http://jabber.org/protocol/ibb");
		if(mediaSid!=null) transport.d.put("media-sid",mediaSid);
		if(thumbnailSid!=null) transport.d.put("thumbnail-sid",thumbnailSid);
		c_3.add(transport);
		// uuid must be set before toXML is called; otherwise uuid.toString() throws a
		// NullPointerException.
		m uuidNode = new m("uuid",uuid.toString());
		c_3.add(uuidNode);
		// Upload-only nodes follow, and download actions stop after transport and uuid. Within an
		// upload, only patient-jid is skipped when null; the other nodes are added whatever their
		// value.
		if(action== Action.UPLOAD) {
			m mimeNode = new m("mime",mime);
			c_3.add(mimeNode);
			m tMimeNode = new m("thumbnail-mime",thumbnailMime);
			c_3.add(tMimeNode);
			m createdAtNode = new m("created-at",StringUtils.formatXEP0082Date(createdAt));
			c_3.add(createdAtNode);
			m creatorJidNode = new m("creator-jid",creatorJid);
			c_3.add(creatorJidNode);
			if(patientJid!=null) {
				m patientJidNode = new m("patient-jid", patientJid);
				c_3.add(patientJidNode);
			}
			m messageNode = new m("message",message);
			c_3.add(messageNode);
		}
		return super.toXML();
	}


	public String message;
	public Action action;
	public String mime;
	public String thumbnailMime;
	public Date createdAt;
	public String creatorJid;
	public String patientJid;
	public String mediaSid;
	public String thumbnailSid;
	public UUID uuid;
}
