/*
 * No-argument callback that forwards a directory item's state to the view holder's directory
 * action handler: kind 0 sends the avatar-click state, kind 1 sends the click state.
 */
package unnamed;

import app.chat.info.ActionHandler;
import app.chat.info.DirectoryItemViewModel;
import app.chat.info.DirectoryViewHolder;
import app.directory3.DirectoryState;
import app.directory3.Refresh;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AvatarUpdater extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;
    /**
     * A DirectoryItemViewModel whose getters are called at invocation time, not at construction.
     */
    public final Object item;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            // Kind 1 passes getOnClick's value straight to the handler, with no fallback for null.
            if (kind != 1) {
                throw null;
            }
            ((DirectoryViewHolder) owner).getDirectoryActionHandler().handle(((DirectoryItemViewModel) item).getOnClick());
            return unit;
        }
        ActionHandler<DirectoryState> handler = ((DirectoryViewHolder) owner).getDirectoryActionHandler();
        DirectoryState onAvatarClick = ((DirectoryItemViewModel) item).getOnAvatarClick();
        // An item without an avatar-click state still triggers a handler call, with
        // Refresh.INSTANCE in its place.
        handler.handle(onAvatarClick == null ? Refresh.INSTANCE : onAvatarClick);
        return unit;
    }

    public AvatarUpdater(int kind, Object owner, Object item) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
}
