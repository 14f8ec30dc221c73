package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_payment: its root and the views the code uses. */
public final class FragmentPaymentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText price;

  @NonNull
  public final EditText email;

  @NonNull
  public final RadioGroup radioPaymentGroup;

  @NonNull
  public final RadioButton radioSbpButton;

  @NonNull
  public final RadioButton radioCardButton;

  @NonNull
  public final CheckBox cardCheckBox;

  @NonNull
  public final Button pay;

  private FragmentPaymentBinding(@NonNull View rootView) {
    this.rootView = (ScrollView) rootView;
    this.price = ViewBindings.find(rootView, R.id.price);
    this.email = ViewBindings.find(rootView, R.id.email);
    this.radioPaymentGroup = ViewBindings.find(rootView, R.id.radio_payment_group);
    this.radioSbpButton = ViewBindings.find(rootView, R.id.radio_sbp_button);
    this.radioCardButton = ViewBindings.find(rootView, R.id.radio_card_button);
    this.cardCheckBox = ViewBindings.find(rootView, R.id.card_check_box);
    this.pay = ViewBindings.find(rootView, R.id.pay);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentPaymentBinding(ViewBindings.inflate(inflater, R.layout.fragment_payment, parent, attachToParent));
  }
}
