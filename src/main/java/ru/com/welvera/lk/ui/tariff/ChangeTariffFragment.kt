/*
 * Lets the user pick one of the current contract's tariffs and confirm the change in a dialog. The
 * contract comes from a view model shared with the activity. Each tapped list position is stored
 * in selected. The select button builds a confirmation from that tariff and optionsSet. Confirming
 * passes the tariff id and an option query string to the view model, then navigates home.
 */
package ru.com.welvera.lk.ui.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ru.com.welvera.lk.R
import ru.com.welvera.lk.SharedViewModel
import ru.com.welvera.lk.data.Contract
import ru.com.welvera.lk.data.Tariff
import ru.com.welvera.lk.data.TariffOption
import ru.com.welvera.lk.databinding.FragmentChangeTariffBinding
import ru.com.welvera.lk.ui.Tariffs.ChangeTariffAdapter

class ChangeTariffFragment : Fragment(), AdapterView.OnItemSelectedListener {

    private var _binding: FragmentChangeTariffBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Index into the contract's tariffList; it starts at 0, so the first tariff is confirmed when
     * nothing was tapped.
     */
    private var selected = 0
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val optionsSet: MutableSet<TariffOption> = mutableSetOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeTariffBinding.inflate(inflater, container, false)
        initViewModel()
        return binding.root
    }

    private fun initViewModel() {
        // Scoped to the view's lifecycle; each non-null contract emitted rebuilds the adapter and
        // rebinds the button.
        sharedViewModel.contractLiveData.observe(viewLifecycleOwner) { contract ->
            if (contract != null) {
                initUI(contract)
            }
        }
    }

    private fun initUI(contract: Contract) {
        // A null or empty tariff list returns before the click listener is set, so the button does
        // nothing.
        if (contract.tariffList.isNullOrEmpty()) {
            return
        } else {
            binding.rvTariff.adapter =
                ChangeTariffAdapter(contract.tariffList!!) { position ->
                    selected = position
                }
        }
        binding.btnSelect.setOnClickListener { showConfirmMessage() }
    }

    private fun showConfirmMessage() {
        val builder = AlertDialog.Builder(requireContext())
        val tariffList = sharedViewModel.contractLiveData.value?.tariffList
        // Re-reads the list from the live data; this throws if the value or list is now null or
        // selected is out of range.
        val tariff: Tariff = tariffList!![selected]
        val optionDescs = optionsSet.joinToString(", ") { it.desc }
        // Options with ids a and b give "a=1&b=1"; an empty set gives "".
        val optionParams = optionsSet.joinToString("&") { "${it.id}=1" }
        val message = if (optionsSet.size == 0) {
            getString(
                R.string.tariff_confirm_message,
                tariff.desc
            )
        } else {
            getString(
                R.string.tariff_confirm_message_with_option,
                tariff.desc, optionDescs
            )
        }

        with(builder)
        {
            setTitle(R.string.confirm_title)
            // The formatted string is parsed as HTML, so markup from the string resource is
            // rendered.
            setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
            // The dialog can only be closed with its two buttons.
            setCancelable(false)
            setNegativeButton(getString(R.string.confirm_neg_button_text))
            { dialog, _ ->
                dialog.cancel()
            }
            setPositiveButton(getString(R.string.confirm_button_text))
            { _, _ -> selectTariff(tariff.id!!, optionParams) }
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selected = position
    }

    private fun selectTariff(tariffId: String, options: String) {
        sharedViewModel.setTariff(tariffId, options)
        findNavController().navigate(R.id.action_changeTariffFragment_to_nav_home)
    }
}
