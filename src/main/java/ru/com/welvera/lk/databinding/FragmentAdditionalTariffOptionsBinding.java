package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_additional_tariff_options: its root and the views the code uses. */
public final class FragmentAdditionalTariffOptionsBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mainSwipeContainer;

  @NonNull
  public final TextView tvAdditionalTariffOptionsTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnChangeTariff;

  private FragmentAdditionalTariffOptionsBinding(@NonNull View rootView) {
    this.rootView = (SwipeRefreshLayout) rootView;
    this.mainSwipeContainer = ViewBindings.find(rootView, R.id.main_swipe_container);
    this.tvAdditionalTariffOptionsTitle = ViewBindings.find(rootView, R.id.tv_additional_tariff_options_title);
    this.progress = ViewBindings.find(rootView, R.id.progress);
    this.recyclerView = ViewBindings.find(rootView, R.id.recyclerView);
    this.btnChangeTariff = ViewBindings.find(rootView, R.id.btn_change_tariff);
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalTariffOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentAdditionalTariffOptionsBinding(ViewBindings.inflate(inflater, R.layout.fragment_additional_tariff_options, parent, attachToParent));
  }
}
