/*
 * Runs the login screen. It checks the login and password against a character pattern and asks the
 * activity-scoped SharedViewModel for contract data. On success it stores the login and the
 * encrypted password in the default shared preferences, then navigates home. The reminder flow
 * runs checkLogin first, shows its result in a dialog and, once the user confirms, calls
 * remindPassword and shows that reply too. Error codes, from the navigation arguments and from
 * each contract result, go through checkError, which may set newLogin to hold back navigation.
 */
package ru.com.welvera.lk.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import ru.com.welvera.lk.R
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.data.CheckLoginResult
import ru.com.welvera.lk.data.Contract
import ru.com.welvera.lk.databinding.FragmentLoginBinding
import ru.com.welvera.lk.storage.PasswordCipher
import ru.com.welvera.lk.utils.Constants

/**
 * A login screen that offers login via login/password.
 */
class LoginFragment : Fragment() {
    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Set by attemptLogin and read later by savePassword, once the contract observer reports
     * success.
     */
    private var login: String? = null
    private var password: String? = null
    /**
     * True after ERR_NEW_ACCOUNT. attemptLogin clears it before each request, so it mainly stops a
     * contract value held over from an earlier request from navigating.
     */
    private var newLogin = false

    val args: LoginFragmentArgs by navArgs()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so only toasts and action bar changes happen here. A null
        // user message makes checkError use its default string.
        checkError(args.error, null)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // For these two errors the user has no account to fall back to, so the up button and the
        // new-user menu item are hidden.
        if (args.error == Contract.ERR_NO_ACCOUNT || args.error == Contract.ERR_WRONGLOGINANDPASS) {
            disableMenu(true)
            hideBackButton()
        }

        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.btnEnter.setOnClickListener { attemptLogin() }
        binding.btnRemind.setOnClickListener { attemptRemind() }
        // EditorInfo.IME_ACTION_UNSPECIFIED is 0, the same value as IME_NULL that a hardware Enter
        // key reports, so Enter also submits.
        binding.etPassword.setOnEditorActionListener { _: TextView?, id: Int, _: KeyEvent? ->
            if (id == EditorInfo.IME_ACTION_UNSPECIFIED || id == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
                true
            } else {
                false
            }
        }
        initViewModel()

        // Each call replaces the previous provider, so this unconditional call leaves exactly one
        // provider hiding the item.
        disableMenu(true)

        return binding.root
    }


    /**
     * The progress spinner takes the reminder button's place, so the button can't be tapped while
     * a request is running.
     */
    private fun showProgress(showProgress: Boolean) {
        if (showProgress) {
            binding.btnRemind.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.btnRemind.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        // showRemindDialog posts null back, so a view that observes again doesn't show the same
        // dialog twice.
        sharedViewModel.checkLoginResult.observe(viewLifecycleOwner, {
            if (it != null) showRemindDialog(it)
        })

        sharedViewModel.contractLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                showProgress(false)
                // The LiveData holds its last value and hands it to each new observer, so an old
                // ERR_OK can arrive here without a fresh request.
                if (it.error == Contract.ERR_OK && !newLogin) {
                    savePassword()
                    findNavController().navigate(R.id.action_loginFragment_to_nav_home2)
                } else {
                    checkError(it.error, it.messageForUser)
                }
            }
        })

        sharedViewModel.remindPasswordResult.observe(viewLifecycleOwner, {
            if (it != null) {
                showProgress(false)
                val alertDialog = AlertDialog.Builder(requireContext())
                        .setNegativeButton("OK") { dialog, _ -> dialog.cancel() }
                        .setMessage(HtmlCompat.fromHtml(it.message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .setCancelable(false)
                        .create()
                alertDialog.show()
            }
        })
    }

    /**
     * Progress stays visible because navigation follows at once. A null password is stored as
     * null, not encrypted.
     */
    private fun savePassword() {
        showProgress(true)
        val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        pref.edit()
                .putString(Constants.APP_PREFERENCES_LOGIN, login)
                .putString(Constants.APP_PREFERENCES_PASSWORD, password?.let(PasswordCipher::encrypt))
                .apply()
    }

    private fun showRemindDialog(result: CheckLoginResult) {
        showProgress(false)
        sharedViewModel.checkLoginResult.postValue(null)
        val alertDialog = AlertDialog.Builder(requireContext())
                .setMessage(HtmlCompat.fromHtml(result.message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
        // Only a result of exactly 0 offers to send a reminder. Null or any other value gives a
        // single OK button.
        if (result.result == null || result.result != 0) {
            alertDialog.setNegativeButton("OK") { dialog, _ -> dialog.cancel() }
        }else{
            // Read when the dialog is built, so editing the field while the dialog is open doesn't
            // change the login that is sent.
            val login = binding.etLogin.text.toString()
            alertDialog
                    .setNegativeButton("Отмена") { dialog, _ -> dialog.cancel() }
                    .setPositiveButton("Отправить") { dialog, _ ->
                        dialog.cancel()
                        showProgress(true)
                        sharedViewModel.remindPassword(login)
                    }
        }
        val dialog = alertDialog.create()
        dialog.show()
    }

    private fun attemptRemind() {
        val login = binding.etLogin.text.toString()
        // passwordCheck false checks only the login, so an empty password field doesn't block a
        // reminder.
        if (validateData(login, null, false)) {
            hideSoftKeyboard(binding.etLogin)
            showProgress(true)
            sharedViewModel.checkLogin(login)
        }
    }

    override fun onStop() {
        super.onStop()

        // Shows the new-user menu item again for the screens that follow.
        disableMenu(false)
    }

    private fun attemptLogin() {
        login = binding.etLogin.text.toString()
        password = binding.etPassword.text.toString()

        if (validateData(login, password)) {
            // Without an activity it returns before progress is shown, so nothing is left
            // spinning.
            val application = activity?.application ?: return
            hideSoftKeyboard(binding.etLogin)
            showProgress(true)
            newLogin = false
            // The !! calls hold because validateData has just rejected empty values.
            sharedViewModel.getData(login!!, password!!, null, application)
        }
    }

    /**
     * Stops at the first failing field, sets the error text on it and gives it focus. Empty input
     * reports "required" before any pattern check.
     */
    private fun validateData(login: String?, password: String?, passwordCheck: Boolean = true): Boolean {
        if (TextUtils.isEmpty(login)) {
            binding.etLogin.error = getString(R.string.error_field_required)
            binding.etLogin.requestFocus()
            return false
        }

        // Only ASCII letters, digits, underscore, comma and hyphen pass. "user_1" matches, while
        // "user.name" and "пользователь" fail.
        if (!login!!.matches("[A-Za-z0-9_,-]+".toRegex())) {
            binding.etLogin.error = getString(R.string.error_invalid_login)
            binding.etLogin.requestFocus()
            return false
        }

        if (passwordCheck) {
            if (TextUtils.isEmpty(password)) {
                binding.etPassword.error = getString(R.string.error_field_required)
                binding.etPassword.requestFocus()
                return false
            }

            if (!password!!.matches("[A-Za-z0-9_,-]+".toRegex())) {
                binding.etPassword.error = getString(R.string.error_invalid_password)
                binding.etPassword.requestFocus()
                return false
            }
        }

        return true
    }

    /**
     * A null code, or any code not listed here, does nothing, including ERR_OK.
     */
    private fun checkError(msg: String?, messageForUser: String?) {
        if (msg != null) {
            when(msg) {
                Contract.ERR_WRONGLOGINANDPASS -> {
                    val userMessage = messageForUser ?: getString(R.string.wrongauth)
                    Toast.makeText(requireContext(), userMessage, Toast.LENGTH_SHORT).show()
                    hideBackButton()
                }
                Contract.ERR_NODATA -> Toast.makeText(requireContext(), getString(R.string.connection_problem), Toast.LENGTH_SHORT).show()
                Contract.ERR_NEW_ACCOUNT -> {
                    // Keeps a following ERR_OK from saving credentials or navigating away while
                    // the screen is titled for a new user.
                    newLogin = true
                    (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.title_new_user)
                }
            }
        }
    }

    private fun hideBackButton() {
        val activity = requireActivity() as AppCompatActivity
        // Hides the action bar's up arrow. Nothing happens if the activity has no support action
        // bar.
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity.onBackPressedDispatcher.addCallback(this, false) {
        }
    }

    /** The one provider this screen has on the activity's menu; it goes when the screen does. */
    private var menuProvider: MenuProvider? = null

    private fun disableMenu(disable: Boolean) {
        // The old provider is removed first, because the activity would otherwise keep calling
        // stale providers whose visibility settings disagree.
        menuProvider?.let { requireActivity().removeMenuProvider(it) }
        menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The lambda captures disable, so the visibility is fixed when the provider is
                // created and a change needs a new provider.
                menu.findItem(R.id.action_new_user).isVisible = !disable
            }
            // Returning false leaves menu item clicks to the activity or other providers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }.also { requireActivity().addMenuProvider(it, this) }
    }

    /**
     * The window token comes from the given view. Flags 0 hide the keyboard whether it was opened
     * explicitly or implicitly.
     */
    fun hideSoftKeyboard(view: View) {
        (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)

    }
}
