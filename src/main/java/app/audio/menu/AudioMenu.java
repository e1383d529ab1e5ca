package app.audio.menu;

/**
 * Empty marker interface with no members; the application component hands it out for the audio menu.
 */
public interface AudioMenu {
}
