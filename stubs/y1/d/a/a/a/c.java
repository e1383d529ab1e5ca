/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.a.a;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * IceHandler(componentId, listener), the ICE-lite side of the media relay. handle() ({@code f})
 * takes STUN packets: a Binding request is answered with a Binding success response (RFC 5389:
 * the request's transaction id, XOR-MAPPED-ADDRESS of the remote peer, MESSAGE-INTEGRITY keyed
 * with the local ICE password, FINGERPRINT); the first request from a peer selects that peer and
 * tells the listener. Other packets, or a request before the credentials are set, get no answer
 * (an empty array). {@code b_4} is the selected peer, {@code authenticator} holds the local ICE
 * credentials, {@code d} whether one has been selected.
 */
public class c {
    private static final int COOKIE = 0x2112A442;
    public final short componentId;
    private final y1.d.a.a.a.d.a listener;
    public SocketAddress b_4;
    public b_2 authenticator;
    public final AtomicBoolean d = new AtomicBoolean(false);

    public c(short componentId, y1.d.a.a.a.d.a listener) {
        this.componentId = componentId;
        this.listener = listener;
    }

    public byte[] f(byte[] data, int length, int offset, SocketAddress localPeer, SocketAddress remotePeer) throws Exception {
        ByteBuffer request = ByteBuffer.wrap(data, offset, length);
        b_2 credentials = authenticator;
        if (length < 20 || request.getShort(offset) != 0x0001 || request.getInt(offset + 4) != COOKIE || credentials == null) {
            return new byte[0];
        }
        InetSocketAddress peer = (InetSocketAddress) remotePeer;
        byte[] address = peer.getAddress().getAddress();
        ByteBuffer response = ByteBuffer.allocate(20 + 4 + 4 + address.length + 24 + 8);
        response.putShort((short) 0x0101).putShort((short) 0).putInt(COOKIE).put(data, offset + 8, 12);
        // XOR-MAPPED-ADDRESS: the port and address masked with the cookie (and, for IPv6, the transaction id).
        response.putShort((short) 0x0020).putShort((short) (4 + address.length))
                .put((byte) 0).put((byte) (address.length == 4 ? 1 : 2)).putShort((short) (peer.getPort() ^ (COOKIE >>> 16)));
        byte[] mask = response.array();
        for (int i = 0; i < address.length; i++) {
            response.put((byte) (address[i] ^ mask[4 + i]));
        }
        // MESSAGE-INTEGRITY: HMAC-SHA1 of the message so far, its length counting this attribute.
        int integrityAt = response.position();
        response.putShort(2, (short) (integrityAt + 24 - 20));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(credentials.c.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        mac.update(response.array(), 0, integrityAt);
        response.putShort((short) 0x0008).putShort((short) 20).put(mac.doFinal());
        // FINGERPRINT: CRC-32 of the message so far, XOR'ed with 0x5354554e.
        int fingerprintAt = response.position();
        response.putShort(2, (short) (fingerprintAt + 8 - 20));
        CRC32 crc = new CRC32();
        crc.update(response.array(), 0, fingerprintAt);
        response.putShort((short) 0x8028).putShort((short) 4).putInt((int) crc.getValue() ^ 0x5354554e);
        if (d.compareAndSet(false, true)) {
            b_4 = remotePeer;
            listener.a(new y1.d.a.a.a.d.b_2(remotePeer));
        }
        return response.array();
    }
}
