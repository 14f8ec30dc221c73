/*
 * Lists saved profiles and lets the user sign in with one or swipe it away. Picking a profile
 * stores its login and encrypted password, asks SharedViewModel to load data for it and navigates
 * home. A swipe deletes the profile through the view model, except the one matching the current
 * contract's login, which is refused with a toast and restored. The adapter lives as long as the
 * fragment, while the binding and decoration are created anew in each onCreateView.
 */
package ru.com.welvera.lk.ui.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import ru.com.welvera.lk.R
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.data.Profile
import ru.com.welvera.lk.databinding.FragmentProfilesBinding
import ru.com.welvera.lk.storage.PasswordCipher
import ru.com.welvera.lk.ui.custom.SimpleItemDecorator
import ru.com.welvera.lk.utils.Constants

class ProfilesFragment : Fragment() {

    private var _binding: FragmentProfilesBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val profilesAdapter = ProfilesAdapter { profile ->
        login(profile)
    }

    private fun login(profile: Profile) {
        saveCredentials(profile.login, profile.password)
        // getData needs the Application, so it is skipped when the fragment is not attached to an
        // activity; navigation still happens.
        activity?.application?.let { sharedViewModel.getData(profile.login, profile.password, profile.email, it) }
        findNavController().navigate(R.id.action_profilesFragment_to_nav_home)
    }

    private fun saveCredentials(login: String?, password: String?) {
        activity?.application?.let {
            // The edit block applies the changes asynchronously once it finishes.
            PreferenceManager.getDefaultSharedPreferences(it).edit {
                putString(Constants.APP_PREFERENCES_LOGIN, login)
                // Only an encrypted form of the password is stored; a null password is written as
                // null, which removes the key.
                putString(Constants.APP_PREFERENCES_PASSWORD, password?.let(PasswordCipher::encrypt))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfilesBinding.inflate(inflater, container, false)
        initViews()
        initViewModel()
        return binding.root
    }

    private fun initViewModel() {
        sharedViewModel.profilesLiveData.observe(viewLifecycleOwner) {
            profilesAdapter.updateData(it)
            // Setting the adapter again binds every row anew, a swiped one back in its place
            binding.rvProfiles.adapter = profilesAdapter
        }
    }

    private fun initViews() {
        val deco = SimpleItemDecorator(requireContext(), false)
        val itemTouchHelper = ItemTouchHelper(
            ProfileItemTouchHelperCallback(
                profilesAdapter,
                { itemPosition ->
                    deco.swipingItemNumber = itemPosition
                },
                { profile ->
                    if (profile.login == sharedViewModel.contractLiveData.value?.login) {
                        showErrorMessage()
                        // Nothing was removed, so re-setting the adapter brings the swiped row
                        // back.
                        binding.rvProfiles.adapter = profilesAdapter
                    } else {
                        sharedViewModel.deleteProfile(profile)
                    }
                }
            )
        )
        itemTouchHelper.attachToRecyclerView(binding.rvProfiles)
        binding.rvProfiles.apply {
            adapter = profilesAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(deco)
        }
    }

    private fun showErrorMessage() {
        Toast.makeText(
            requireContext(),
            getString(R.string.profile_error_message),
            Toast.LENGTH_SHORT
        ).show()
    }
}
