package ru.com.welvera.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.com.welvera.lk.R;

/** View binding for R.layout.fragment_login: its root and the views the code uses. */
public final class FragmentLoginBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnRemind;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ProgressBar progress;

  private FragmentLoginBinding(@NonNull View rootView) {
    this.rootView = (ScrollView) rootView;
    this.btnEnter = ViewBindings.find(rootView, R.id.btn_enter);
    this.btnRemind = ViewBindings.find(rootView, R.id.btn_remind);
    this.etLogin = ViewBindings.find(rootView, R.id.et_login);
    this.etPassword = ViewBindings.find(rootView, R.id.et_password);
    this.progress = ViewBindings.find(rootView, R.id.progress);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return new FragmentLoginBinding(ViewBindings.inflate(inflater, R.layout.fragment_login, parent, attachToParent));
  }
}
