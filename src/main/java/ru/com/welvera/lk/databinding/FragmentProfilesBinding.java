package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_profiles: its root and the views the code uses. */
public final class FragmentProfilesBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvProfiles;

  private FragmentProfilesBinding(@NonNull View rootView) {
    this.rootView = (RecyclerView) rootView;
    this.rvProfiles = ViewBindings.find(rootView, R.id.rv_profiles);
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentProfilesBinding(ViewBindings.inflate(inflater, R.layout.fragment_profiles, parent, attachToParent));
  }
}
