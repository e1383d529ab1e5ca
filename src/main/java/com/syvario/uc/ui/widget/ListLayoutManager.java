package com.syvario.uc.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout that tells its listener when the user keeps pulling down once the list is
 * already at its top.
 */
public class ListLayoutManager extends LinearLayoutManager {
  public interface SwipeListener {
    void onSwipePastLimit();
  }

  public SwipeListener swipeListener;

  public ListLayoutManager(Context context) {
    super(context);
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    int scrolled = super.scrollVerticallyBy(dy, recycler, state);
    // A pull towards the top that the list could not take all of went past its first item.
    if (dy < 0 && scrolled > dy && swipeListener != null) {
      swipeListener.onSwipePastLimit();
    }
    return scrolled;
  }
}
