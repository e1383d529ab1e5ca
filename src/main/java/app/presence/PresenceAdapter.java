/*
 * RecyclerView adapter for the presence list. Its rows come from the public items list, which
 * callers replace and then announce with notifyDataSetChanged; PresenceListConsumer works this
 * way. Each row inflates presence_item and is wrapped in a CallbackViewHolder whose delegate is a
 * CompositeCallback around a PresenceViewHolder. That PresenceViewHolder is built from the
 * services exposed by the PresenceContext given to the constructor. Binding forwards the row's
 * model object to that delegate.
 */
package app.presence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackViewHolder;
import app.callback.CompositeCallback;
import app.presence.ui.PresenceViewHolder;

import com.syvario.uc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class PresenceAdapter extends RecyclerView.Adapter {
    public final List<PresenceListModel> items = new ArrayList<>();
    public final PresenceContext viewModel;

    public PresenceAdapter(PresenceContext presenceContext) {
        this.viewModel = presenceContext;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // The view type is the ordinal of the item's type enum, so reordering that enum changes
        // the type numbers. onCreateViewHolder ignores the type and inflates the same layout for
        // every row.
        return this.items.get(i).getType().ordinal();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns CallbackViewHolder
        // instances.
        CallbackViewHolder callbackViewHolder = (CallbackViewHolder) viewHolder;
        Object item = this.items.get(i);
        callbackViewHolder.delegate.onResult(item);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches row views
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.presence_item, viewGroup, false);
        PresenceContext presenceContext = this.viewModel;
        Objects.requireNonNull(presenceContext);
        Intrinsics.checkNotNullParameter(inflate, "view");
        return new CallbackViewHolder<>(inflate, new CompositeCallback<>(new PresenceViewHolder(inflate, presenceContext.getPresenceResources(), presenceContext.getXmppServiceConnection(), presenceContext.getNavigationService(), presenceContext.getSystemTimeService(), presenceContext.getAnalytics())));
    }
}
