/*
 * Out-of-band data extension that carries a single url node. One constructor takes a ready url.
 * The other assembles an xmpp url with a recvfile query plus mime-type and name parameters from a
 * jid, a mime type and a UUID.
 */
package app.media.iq;

import app.util.Strings;

import java.util.UUID;

import y1.c.a.x0.k;
import y1.c.a.x0.m;

public class OutOfBandExtension  extends k {
	public OutOfBandExtension(String url) {
		super("x", "jabber:x:oob", null);
		parseUrl(url);
		m urlNode = new m("url",this.url);
		c_3.add(urlNode);
	}
	/**
	 * Splits the url on semicolons and takes fileId from the name parameter; the url itself is
	 * stored exactly as it was given.
	 */
	public final void parseUrl(String url) {
		if(url!=null) {
			String[] list = url.split(";");
			for(String p: list) {
				if(p.startsWith("xmpp:")) {
					p.replace("xmpp:", "").replace("?recvfile", "");
				} else if(p.startsWith("mime-type")) {
					String val = p.split("=")[1];
				} else if(p.startsWith("name")) {
					String val = p.split("=")[1];
					// A name value that is not a UUID throws IllegalArgumentException, so building
					// the extension fails.
					fileId = UUID.fromString(val);

				}
			}
		}
		this.url = url;
	}

	public OutOfBandExtension(String jid, String mime, UUID uuid) {
		super("x", "jabber:x:oob", null);
		StringBuilder sb = Strings.builderOf("xmpp:",jid,"?recvfile", ";", "mime-type");
		sb.append("=").append(mime).append(";").append("name");
		// The name parameter holds the UUID's text, which contains no equals sign, so parseUrl
		// reads it back and fileId equals uuid.
		parseUrl(sb.append("=").append(uuid).toString());

		m urlNode = new m("url",this.url);
		c_3.add(urlNode);
	}

	public String url;
	public UUID fileId;
}
