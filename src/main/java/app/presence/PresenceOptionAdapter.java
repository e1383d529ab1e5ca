/*
 * RecyclerView adapter for quick presence options. Its rows come from the public items list, which
 * callers such as PresenceModelConsumer replace before calling notifyDataSetChanged. Each row
 * inflates quick_presence_option_item into a CallbackViewHolder wrapping a CompositeCallback
 * around a QuickPresenceViewHolder. That holder receives the action handler taken from the
 * QuickPresenceOptionHolder.
 */
package app.presence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackViewHolder;
import app.callback.CompositeCallback;
import app.presence.ui.QuickPresenceViewHolder;

import com.syvario.uc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class PresenceOptionAdapter extends RecyclerView.Adapter {
    public final List<QuickPresenceOptionModel> items = new ArrayList<>();
    public final QuickPresenceOptionHolder viewModel;

    public PresenceOptionAdapter(QuickPresenceOptionHolder viewModel) {
        this.viewModel = viewModel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns CallbackViewHolder. The row's
        // model is forwarded to the delegate to fill the view.
        CallbackViewHolder callbackViewHolder = (CallbackViewHolder) viewHolder;
        Object item = this.items.get(i);
        callbackViewHolder.delegate.onResult(item);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // There is no getItemViewType override, so every row has the default type 0 and the
        // viewType argument is ignored. The view is not attached to the parent here, since
        // RecyclerView does that.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quick_presence_option_item, viewGroup, false);
        QuickPresenceOptionHolder quickPresenceOptionHolder = this.viewModel;
        Objects.requireNonNull(quickPresenceOptionHolder);
        Intrinsics.checkNotNullParameter(inflate, "view");
        return new CallbackViewHolder<>(inflate, new CompositeCallback<>(new QuickPresenceViewHolder(inflate, quickPresenceOptionHolder.getQuickPresenceOptionActionHandler())));
    }
}
