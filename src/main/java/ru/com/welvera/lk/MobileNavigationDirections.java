/*
 * Builds navigation directions for the app's global actions. The profiles, notifications and home
 * actions carry only an action id. The login action returns a builder that can also carry an
 * "error" string, which is written into the argument Bundle when androidx navigation asks for it.
 */
package ru.com.welvera.lk;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalProfilesFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_profilesFragment);
  }

  @NonNull
  public static NavDirections actionGlobalNavNotifications() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_notifications);
  }

  @NonNull
  public static NavDirections actionGlobalNavHome() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_home);
  }

  @NonNull
  public static ActionGlobalLoginFragment actionGlobalLoginFragment() {
    return new ActionGlobalLoginFragment();
  }

  public static class ActionGlobalLoginFragment implements NavDirections {
    /**
     * Raw map that holds the "error" key only after setError has been called.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalLoginFragment() {
    }

    @NonNull
    public ActionGlobalLoginFragment setError(@NonNull String error) {
      // The @NonNull annotation is not enforced at runtime, so a null is rejected here.
      if (error == null) {
        throw new IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("error", error);
      // Returning this lets callers chain the setter onto actionGlobalLoginFragment().
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("error")) {
        String error = (String) arguments.get("error");
        __result.putString("error", error);
      } else {
        // When setError was never called, the Bundle gets the four-character text "null", not a
        // null value.
        __result.putString("error", "null");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_loginFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getError() {
      // This returns a real null when setError was never called, unlike getArguments.
      return (String) arguments.get("error");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalLoginFragment that = (ActionGlobalLoginFragment) object;
      // Two directions are equal only if both have or both lack the key, hold equal error strings
      // and share the action id.
      if (arguments.containsKey("error") != that.arguments.containsKey("error")) {
        return false;
      }
      if (getError() != null ? !getError().equals(that.getError()) : that.getError() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no error set, the hash is 31*(31*1+0)+id, which is 961 plus the action id.
      result = 31 * result + (getError() != null ? getError().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalLoginFragment(actionId=" + getActionId() + "){"
          + "error=" + getError()
          + "}";
    }
  }
}
