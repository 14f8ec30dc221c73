package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_home: its root and the views the code uses. */
public final class FragmentHomeBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mainSwipeContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvContractNumber;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvBallance;

  @NonNull
  public final TextView tvTariffInfo;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnChangeTariff;

  @NonNull
  public final Button btnPromise;

  @NonNull
  public final Button btnUnlinkCard;

  private FragmentHomeBinding(@NonNull View rootView) {
    this.rootView = (SwipeRefreshLayout) rootView;
    this.mainSwipeContainer = ViewBindings.find(rootView, R.id.main_swipe_container);
    this.progress = ViewBindings.find(rootView, R.id.progress);
    this.svMain = ViewBindings.find(rootView, R.id.sv_main);
    this.tvContractNumber = ViewBindings.find(rootView, R.id.tv_contract_number);
    this.tvContractName = ViewBindings.find(rootView, R.id.tv_contract_name);
    this.tvBallance = ViewBindings.find(rootView, R.id.tv_ballance);
    this.tvTariffInfo = ViewBindings.find(rootView, R.id.tv_tariff_info);
    this.btnPay = ViewBindings.find(rootView, R.id.btn_pay);
    this.btnChangeTariff = ViewBindings.find(rootView, R.id.btn_change_tariff);
    this.btnPromise = ViewBindings.find(rootView, R.id.btn_promise);
    this.btnUnlinkCard = ViewBindings.find(rootView, R.id.btn_unlink_card);
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentHomeBinding(ViewBindings.inflate(inflater, R.layout.fragment_home, parent, attachToParent));
  }
}
