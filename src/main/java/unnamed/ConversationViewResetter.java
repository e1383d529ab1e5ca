/*
 * Callback that resets one part of a DirectoryViewHolder's cached views, chosen by kind: 0 hides
 * the unhandled-conversation count, 1 hides the avatar image, 2 and 3 blank the body1 and body2
 * texts. Each branch looks the view up by id through findCachedView and checks it is not null
 * before changing it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.info.DirectoryViewHolder;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.avatar.AvatarWithPresence;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConversationViewResetter extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }
                    TextView view = (com.syvario.uc.ui.widget.TextView) ((DirectoryViewHolder) owner).findCachedView(R.id.body2);
                    // A view missing from the holder's layout fails here with an exception that
                    // names the view, before any change is made.
                    Intrinsics.checkNotNullExpressionValue(view, "body2");
                    // Clearing the text keeps the view visible and laid out, unlike the branches
                    // that hide a view.
                    view.setText("");
                    return unit;
                }
                TextView view = (com.syvario.uc.ui.widget.TextView) ((DirectoryViewHolder) owner).findCachedView(R.id.body1);
                Intrinsics.checkNotNullExpressionValue(view, "body1");
                view.setText("");
                return unit;
            }
            ViewGroup avatar = (AvatarWithPresence) ((DirectoryViewHolder) owner).findCachedView(R.id.image);
            Intrinsics.checkNotNullExpressionValue(avatar, "image");
            // View.GONE also gives up the view's layout space.
            avatar.setVisibility(View.GONE);
            return unit;
        }
        TextView view = (com.syvario.uc.ui.widget.TextView) ((DirectoryViewHolder) owner).findCachedView(R.id.unhandled_conversation_count);
        Intrinsics.checkNotNullExpressionValue(view, "unhandled_conversation_count");
        // The count view stays in the hierarchy; it shows again only once something sets its
        // visibility back to VISIBLE.
        view.setVisibility(View.GONE);
        return unit;
    }

    public ConversationViewResetter(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
