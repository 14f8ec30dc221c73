package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_history: its root and the views the code uses. */
public final class FragmentHistoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHistoryBinding(@NonNull View rootView) {
    this.rootView = (FrameLayout) rootView;
    this.progress = ViewBindings.find(rootView, R.id.progress);
    this.recyclerView = ViewBindings.find(rootView, R.id.recyclerView);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentHistoryBinding(ViewBindings.inflate(inflater, R.layout.fragment_history, parent, attachToParent));
  }
}
