package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.com.welvera.lk.R;

/** View binding for R.layout.app_bar_main: its root and the views the code uses. */
public final class AppBarMainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull View rootView) {
    this.rootView = (CoordinatorLayout) rootView;
    this.toolbar = ViewBindings.find(rootView, R.id.toolbar);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new AppBarMainBinding(ViewBindings.inflate(inflater, R.layout.app_bar_main, parent, attachToParent));
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    return new AppBarMainBinding(rootView);
  }
}
