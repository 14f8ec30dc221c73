package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_contacts: its root and the views the code uses. */
public final class FragmentContactsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViber;

  @NonNull
  public final ImageView ivVk;

  @NonNull
  public final ImageView ivTelegram;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView tvVersion;

  private FragmentContactsBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.ivViber = ViewBindings.find(rootView, R.id.iv_viber);
    this.ivVk = ViewBindings.find(rootView, R.id.iv_vk);
    this.ivTelegram = ViewBindings.find(rootView, R.id.iv_telegram);
    this.ivPrivacy = ViewBindings.find(rootView, R.id.iv_privacy);
    this.tvVersion = ViewBindings.find(rootView, R.id.tv_version);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentContactsBinding(ViewBindings.inflate(inflater, R.layout.fragment_contacts, parent, attachToParent));
  }
}
