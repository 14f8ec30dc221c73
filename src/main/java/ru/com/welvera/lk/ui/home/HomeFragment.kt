/*
 * Shows a contract's home screen. It watches the shared view model's contract and processing
 * streams. A contract with no error fills the fields, wires the buttons and subscribes to push
 * topics, while any other error goes to the activity's login screen. A swipe refresh calls
 * fetchContract, and the answer returns through the same observed stream.
 */
package ru.com.welvera.lk.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.messaging.FirebaseMessaging
import ru.com.welvera.lk.MainActivity
import ru.com.welvera.lk.R
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.data.Contract
import ru.com.welvera.lk.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view callbacks must run only
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels scopes the model to the host activity, so fragments sharing it see the
     * same contract and processing state.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()


    companion object {
        private const val NOTIFICATION_REQUEST_CODE = 1001
        private const val TAG = "MY_FIREBASE"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        initViewModel()

        return binding.root

    }

    /**
     * The result callback is empty, so a grant or a denial changes nothing here. It is a field
     * because registerForActivityResult must be called before the fragment is started.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
        }

    private fun checkPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older systems
        // are never asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Инициализация viewmodel
    private fun initViewModel() {
        sharedViewModel.contractLiveData.observe(viewLifecycleOwner) {
            // A null contract is ignored, so the screen keeps its previous content.
            it?.let {
                // Only ERR_OK fills the screen; any other code is passed as text to the activity's
                // showLoginFragment.
                if (it.error == Contract.ERR_OK) {
                    initUI(it)
                    // This runs on every successful emission, so topic subscriptions and sendToken
                    // repeat after each refresh.
                    initFirebase(it)
                } else{
                    (activity as MainActivity).showLoginFragment(it.error.toString())
                }
            }
        }
        sharedViewModel.processing.observe(viewLifecycleOwner){
            // Throws if processing ever emits null.
            showProgress(it!!)
        }
    }

    private fun refresh() {
        // The progress indicator shows at once; initUI or a later processing emission hides it
        // again.
        showProgress(true)
        sharedViewModel.fetchContract()
    }


    // Firebase
    private fun initFirebase(contract: Contract? = null) {
        // The token arrives asynchronously. On failure the listener logs and returns without
        // subscribing or sending anything.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }
            val token = task.result
            val msg = getString(R.string.msg_token_fmt, token)
            // Topic names are "all", then "ls-" plus the contract number and "un-" plus the login,
            // so contract 12345 gives "ls-12345". Each of the last two is added only when its
            // field is non-null.
            FirebaseMessaging.getInstance().subscribeToTopic("all")
            if (contract?.contract != null)
                FirebaseMessaging.getInstance().subscribeToTopic("ls-" + contract.contract)
            if (contract?.login != null)
                FirebaseMessaging.getInstance().subscribeToTopic("un-" + contract.login)
            sharedViewModel.sendToken(token)
            Log.d(TAG, msg)

        }
    }

    // UI
    private fun initUI(contractData: Contract) {
        showProgress(false)
        binding.mainSwipeContainer.setOnRefreshListener {
            // Clears the swipe spinner at once because showProgress displays its own indicator.
            binding.mainSwipeContainer.isRefreshing = false
            refresh()
        }
        // Pull-to-refresh is enabled only while the scroll view is at the top (scrollY 0), so
        // scrolling up inside content does not start a refresh.
        binding.svMain.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.mainSwipeContainer.isEnabled =
                scrollY == 0
        }

        val msg = String.format(getString(R.string.contract_number_title), contractData.contract)
        binding.tvContractNumber.text = msg
        binding.tvContractName.text = contractData.name
        val msgBallance = String.format(getString(R.string.ballance_title), contractData.balance?.toFloat())
        binding.tvBallance.text = msgBallance
        val tarifDesc = contractData.tarifDesc
        if (tarifDesc.isNullOrEmpty())
            binding.tvTariffInfo.text = getString(R.string.no_tariff_info)
        else
            binding.tvTariffInfo.text = HtmlCompat.fromHtml(tarifDesc, 0)
        val tariffList = contractData.tariffList
        // INVISIBLE hides the button but keeps its space in the layout.
        if (contractData.error != Contract.ERR_UNMANAGEDTARIFF && !tariffList.isNullOrEmpty())
            binding.btnChangeTariff.visibility = View.VISIBLE
        else
            binding.btnChangeTariff.visibility = View.INVISIBLE

        // canPay is compared as a string; only exactly "0" hides Pay, and null or any other value
        // shows it.
        if (contractData.canPay == "0")
            binding.btnPay.visibility = View.INVISIBLE
        else
            binding.btnPay.visibility = View.VISIBLE

        // Needs both advPayUrl and a non-empty tarifDesc; GONE also removes the button's space.
        if (contractData.advPayUrl == null || contractData.tarifDesc.isNullOrEmpty())
            binding.btnPromise.visibility = View.GONE
        else
            binding.btnPromise.visibility = View.VISIBLE

        binding.btnPromise.setOnClickListener{
            showProgress(true)
            sharedViewModel.setPromisePayment()
        }

        // Shown only when cardLinked is exactly 1 and an unlink URL is present.
        binding.btnUnlinkCard.visibility =
            if (contractData.cardLinked == 1 && contractData.cardUnlinkURL != null) View.VISIBLE else View.GONE

        binding.btnUnlinkCard.setOnClickListener{
            showProgress(true)
            sharedViewModel.unlinkCard()
        }

        binding.btnPay.setOnClickListener {
            findNavController().navigate(R.id.action_nav_home_to_paymentFragment)
        }
        binding.btnChangeTariff.setOnClickListener {
            findNavController().navigate(R.id.action_nav_home_to_changeTariffFragment)
        }

        // Runs at the end of every initUI, but the prompt appears only while the permission is not
        // granted.
        checkPermissions()

    }

    private fun showProgress(show: Boolean) {
        // Progress and content are exclusive: one is VISIBLE, the other GONE.
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
        binding.svMain.visibility = if (show) View.GONE else View.VISIBLE
    }
}
