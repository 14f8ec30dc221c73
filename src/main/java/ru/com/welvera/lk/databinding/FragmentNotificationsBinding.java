package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_notifications: its root and the views the code uses. */
public final class FragmentNotificationsBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout messagesSwipeContainer;

  @NonNull
  public final RecyclerView rvMessages;

  private FragmentNotificationsBinding(@NonNull View rootView) {
    this.rootView = (SwipeRefreshLayout) rootView;
    this.messagesSwipeContainer = ViewBindings.find(rootView, R.id.messages_swipe_container);
    this.rvMessages = ViewBindings.find(rootView, R.id.rv_messages);
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentNotificationsBinding(ViewBindings.inflate(inflater, R.layout.fragment_notifications, parent, attachToParent));
  }
}
