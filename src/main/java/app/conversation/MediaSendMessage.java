/*
 * SendChatMessage variant that also carries a media item and its thumbnail as serializables in the
 * data Bundle, under its own message type id.
 */
package app.conversation;

import android.os.Message;

import com.syvario.uc.R;

import app.media.cache.Media;

public class MediaSendMessage extends SendChatMessage {

    @Override
    public int getMessageType() {
        return R.id.message_chat_media_send;
    }

    public MediaSendMessage(Message message) {
        super(message);
    }

    public Media getMedia() {
        // Returns null when the entry is absent; a non-Media value under this key throws
        // ClassCastException.
        return (Media) this.message.getData().getSerializable("media");
    }

    public Media getThumbnailMedia() {
        return (Media) this.message.getData().getSerializable("thumbnailMedia");
    }

    public MediaSendMessage(String to, String body, boolean requestAck, final Media media, final Media thumbNailMedia) {
        super(to, body, requestAck);
        this.message.getData().putSerializable("media", media);
        this.message.getData().putSerializable("thumbnailMedia", thumbNailMedia);
    }


}
