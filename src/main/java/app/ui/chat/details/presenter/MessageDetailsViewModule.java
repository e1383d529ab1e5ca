/*
 * Holds the view given at construction so that MessageDetailsViewFactory can supply it to
 * injection.
 */
package app.ui.chat.details.presenter;

public class MessageDetailsViewModule {
    public final MessageDetailsView view;

    public MessageDetailsViewModule(MessageDetailsView messageDetailsView) {
        this.view = messageDetailsView;
    }
}
