/*
 * Lists the navigation actions from the login screen. One action is local and argument-free and
 * leads to home. The rest delegate to the global actions in MobileNavigationDirections, including
 * the login action itself, so this screen can navigate to a fresh login destination.
 */
package ru.com.welvera.lk.ui.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.com.welvera.lk.MobileNavigationDirections;
import ru.com.welvera.lk.R;

public class LoginFragmentDirections {
    private LoginFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionLoginFragmentToNavHome2() {
        // Carries only the action id with an empty argument bundle. Any back-stack handling on
        // this route is set by that action's definition, not here.
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_nav_home2);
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
