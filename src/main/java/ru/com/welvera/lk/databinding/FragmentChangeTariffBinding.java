package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_change_tariff: its root and the views the code uses. */
public final class FragmentChangeTariffBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTariff;

  @NonNull
  public final Button btnSelect;

  private FragmentChangeTariffBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.rvTariff = ViewBindings.find(rootView, R.id.rv_tariff);
    this.btnSelect = ViewBindings.find(rootView, R.id.btn_select);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentChangeTariffBinding(ViewBindings.inflate(inflater, R.layout.fragment_change_tariff, parent, attachToParent));
  }
}
