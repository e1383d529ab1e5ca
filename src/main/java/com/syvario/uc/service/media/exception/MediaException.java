/*
 * Checked exception that hands its message to Exception; MediaUnavailableException extends it.
 */
package com.syvario.uc.service.media.exception;

import java.util.UUID;

public class MediaException extends Exception {
    public MediaException(String message, UUID id) {
        super(message);
    }
}
