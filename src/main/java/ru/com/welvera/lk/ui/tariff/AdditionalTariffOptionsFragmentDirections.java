/*
 * Offers the navigation actions of the additional tariff options screen. One local, argument-free
 * action leads home, and the other four are the shared global actions obtained from
 * MobileNavigationDirections, so their targets change only in that class.
 */
package ru.com.welvera.lk.ui.tariff;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.com.welvera.lk.MobileNavigationDirections;
import ru.com.welvera.lk.R;

public class AdditionalTariffOptionsFragmentDirections {
    private AdditionalTariffOptionsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionNavTariffOptionsToNavHome() {
        // Wraps the id in ActionOnlyNavDirections, so the destination receives an empty argument
        // bundle and this screen passes nothing onward.
        return new ActionOnlyNavDirections(R.id.action_nav_tariff_options_to_nav_home);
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
