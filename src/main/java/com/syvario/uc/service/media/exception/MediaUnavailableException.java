/*
 * Checked MediaException subtype that forwards its message and id unchanged to MediaException's
 * constructor.
 */
package com.syvario.uc.service.media.exception;

import java.util.UUID;

public class MediaUnavailableException  extends MediaException {
    public MediaUnavailableException(String message, UUID id) {
        super(message, id);
    }
}
