/*
 * A RecyclerView view holder that is also a Callback. It forwards each result to the delegate
 * given at construction and keeps the interface's empty onFinished.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CallbackViewHolder<T> extends RecyclerView.ViewHolder
  implements Callback<T> {
    public final Callback<T> delegate;

    public CallbackViewHolder(View view, Callback<T> delegate) {
        super(view);
        this.delegate = delegate;
    }

    @Override
    public void onResult(T t) {
        delegate.onResult(t);
    }
}
