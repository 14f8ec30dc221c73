/*
 * Supplies the navigation actions for the profiles screen. A local, argument-free action returns
 * to home, while the other methods forward to MobileNavigationDirections, including the global
 * action that leads back to profiles itself.
 */
package ru.com.welvera.lk.ui.profiles;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.com.welvera.lk.MobileNavigationDirections;
import ru.com.welvera.lk.R;

public class ProfilesFragmentDirections {
    private ProfilesFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionProfilesFragmentToNavHome() {
        // Builds the route from this action's own id with an empty argument bundle, independent of
        // the global home action returned below.
        return new ActionOnlyNavDirections(R.id.action_profilesFragment_to_nav_home);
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
