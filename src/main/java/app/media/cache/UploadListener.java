package app.media.cache;

import com.syvario.uc.service.media.exception.MediaException;

/**
 * Status callbacks for chat media uploads.
 */
public interface UploadListener {

   /**
    * Notification that this session was successful.
    */
   void onSuccess();

   /**
    * Notification that this session failed.
    *
    * @param   error  Details of the failure.
    */
   void onFailure(MediaException error);

   /**
    * Notification that the metadata request has finished, whether or not it succeeded.
    */
   void onStart();
}
