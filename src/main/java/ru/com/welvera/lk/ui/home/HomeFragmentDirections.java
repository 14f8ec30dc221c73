/*
 * Gathers the navigation actions offered by the home screen. Two actions are local to home and
 * carry no arguments: payment and tariff change. The other four forward to the shared global
 * actions in MobileNavigationDirections.
 */
package ru.com.welvera.lk.ui.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.com.welvera.lk.MobileNavigationDirections;
import ru.com.welvera.lk.R;

public class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionNavHomeToPaymentFragment() {
        // ActionOnlyNavDirections holds just the action id and an empty argument bundle, so the
        // payment screen receives nothing from here.
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_paymentFragment);
    }

    @NonNull
    public static NavDirections actionNavHomeToChangeTariffFragment() {
        // Same argument-free pattern as the payment action, so the tariff-change screen gets no
        // input from home.
        return new ActionOnlyNavDirections(R.id.action_nav_home_to_changeTariffFragment);
    }

    @NonNull
    public static MobileNavigationDirections.ActionGlobalLoginFragment actionGlobalLoginFragment() {
        return MobileNavigationDirections.actionGlobalLoginFragment();
    }

    @NonNull
    public static NavDirections actionGlobalProfilesFragment() {
        return MobileNavigationDirections.actionGlobalProfilesFragment();
    }

    @NonNull
    public static NavDirections actionGlobalNavNotifications() {
        return MobileNavigationDirections.actionGlobalNavNotifications();
    }

    @NonNull
    public static NavDirections actionGlobalNavHome() {
        return MobileNavigationDirections.actionGlobalNavHome();
    }
}
