package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;

import ru.com.welvera.lk.R;

/** View binding for R.layout.activity_main: its root and the views the code uses. */
public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull View rootView) {
    this.rootView = (DrawerLayout) rootView;
    this.appBarMain = AppBarMainBinding.bind(ViewBindings.find(rootView, R.id.app_bar_main));
    this.drawerLayout = ViewBindings.find(rootView, R.id.drawer_layout);
    this.navView = ViewBindings.find(rootView, R.id.nav_view);
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new ActivityMainBinding(ViewBindings.inflate(inflater, R.layout.activity_main, parent, attachToParent));
  }
}
