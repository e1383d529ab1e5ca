/*
 * Key-based store of Media: getMedia looks up by id, and putMedia stores and returns a Media.
 */
package app.media.cache;

public interface MediaRepository {
   Media getMedia(String id);
   Media putMedia(String id, Media media);
}
