/*
 * Holds the state of the account screens. getData builds the profile, database helper, API client
 * and repositories from the login, then starts the remote loads of contract, extra tariff options
 * and payment history, plus the local message list. Each load or action runs as a coroutine in one
 * scope on Dispatchers.Default and hands its result to the UI through a MutableLiveData with
 * postValue; most failures go to errorLiveData, and a busy flag is kept in processing. The
 * lateinit fields are set only in getData, so the methods that read them must come after it, while
 * checkLogin and remindPassword build their own client.
 */
package ru.com.welvera.lk

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.IOException
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.com.welvera.lk.data.AdditionalTariffOptions
import ru.com.welvera.lk.data.CheckLoginResult
import ru.com.welvera.lk.data.Contract
import ru.com.welvera.lk.data.History
import ru.com.welvera.lk.data.Message
import ru.com.welvera.lk.data.Profile
import ru.com.welvera.lk.repo.ApiFactory
import ru.com.welvera.lk.repo.ContractRepository
import ru.com.welvera.lk.repo.HistoryRepository
import ru.com.welvera.lk.repo.RemindRepository
import ru.com.welvera.lk.storage.DBHelper

class SharedViewModel : ViewModel() {

    /**
     * Last push token handed to sendToken; kept so later sendToken calls and deleteProfile can
     * reuse it.
     */
    private var token: String? = null

    /**
     * Parent of every coroutine launched through scope, so cancelling it in onCleared stops them
     * all.
     */
    private val parentJob = Job()
    private val scope = CoroutineScope(coroutineContext)

    companion object {
        // getInstance returns this companion-held instance, not the instance it is called on.
        private var myViewModel: SharedViewModel = SharedViewModel()
    }

    @Synchronized
    fun getInstance(): SharedViewModel {
        return myViewModel
    }

    /**
     * A getter, so scope gets parentJob plus the background dispatcher; results are therefore
     * published with postValue, never setValue.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default

    /** The screen is gone for good: its loads and saves stop with it. */
    override fun onCleared() {
        parentJob.cancel()
        super.onCleared()
    }

    /**
     * Null is posted here at the start of each fetchContract, so observers see an empty value
     * while a load runs.
     */
    val contractLiveData = MutableLiveData<Contract>()
    /**
     * Set by getData from the login form and updated with the contract's name and address once the
     * contract loads.
     */
    private lateinit var profile: Profile

    internal lateinit var contractRepository: ContractRepository
    private lateinit var historyRepository: HistoryRepository

    private lateinit var apiFactory: ApiFactory

    private lateinit var dbHelper: DBHelper

    val checkLoginResult = MutableLiveData<CheckLoginResult>()
    val remindPasswordResult = MutableLiveData<CheckLoginResult>()

    /**
     * True while a tariff, option or contract request runs; each such path posts false on success,
     * null result and IOException alike.
     */
    val processing = MutableLiveData<Boolean>()

    /**
     * Receives either a repository's error text or an exception message, and either may be null.
     */
    var errorLiveData: MutableLiveData<String> = MutableLiveData()

    val historyLiveData = MutableLiveData<History>()

    val messagesLiveData = MutableLiveData<List<Message>>()
    val profilesLiveData = MutableLiveData<List<Profile>>()

    val additionalTariffOptionsLiveData = MutableLiveData<AdditionalTariffOptions>()

    /**
     * Starts a background load from dbHelper and posts the result to messagesLiveData.
     */
    fun fetchMessages() {
        scope.launch {
            val messages = dbHelper.messages
            messagesLiveData.postValue(messages)
        }
    }

    /**
     * Same as fetchMessages, but for the stored profiles.
     */
    fun fetchProfiles() {
        scope.launch {
            val profiles = dbHelper.profiles
            profilesLiveData.postValue(profiles)
        }
    }

    fun deleteMessage(message: Message) {
        scope.launch {
            dbHelper.deleteMessage(message)
            // Re-reads the whole list after deleting so observers get the table as stored, not a
            // locally edited copy.
            messagesLiveData.postValue(dbHelper.messages)
        }
    }

    fun deleteProfile(profile: Profile) {
        scope.launch {
            dbHelper.deleteProfile(profile)
            profilesLiveData.postValue(dbHelper.profiles)
            // Unregisters the known push token for the removed profile's login, so that login no
            // longer receives pushes.
            if (token != null) deleteToken(token, profile)
        }
    }

    fun fetchContract() {
        // Cleared before the request so a screen does not keep showing the previous contract.
        contractLiveData.postValue(null)
        processing.postValue(true)
        scope.launch {
            try {
                val contract = contractRepository.getContract()
                // Posted before the null check so the busy flag drops on both success and a null
                // result.
                processing.postValue(false)
                if (contract == null) {
                    Log.d("Got error: ", contractRepository.error ?: "unknown error")
                    errorLiveData.postValue(contractRepository.error)
                    return@launch
                }
                // Copies the email into the contract and the name and address back into the
                // profile; the profile is saved only when the contract reports ERR_OK.
                contract.email = profile.email
                profile.name = contract.name
                profile.address = contract.address
                if (contract.error == Contract.ERR_OK) dbHelper.addProfile(profile)
                contractLiveData.postValue(contract)
                // Republished because addProfile may have changed the stored list.
                profilesLiveData.postValue(dbHelper.profiles)
            } catch (e: IOException) {
                Log.d("", e.toString())
                errorLiveData.postValue(e.message)
                processing.postValue(false)
            }
        }
    }

    fun sendToken(newToken: String? = null, action: String = "add") {
        // The version is the name and code joined by a dot, e.g. name 1.2 and code 7 give 1.2.7.
        val version = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        // A new token replaces the stored one; with neither, nothing is sent.
        if (newToken != null) token = newToken
        if (token == null) return
        scope.launch {
            try {
                // Runs with the shared client and the current profile's login, so getData must
                // have run first.
                apiFactory.billingApi.sendTokenAsync(profile.login, token!!, action, version)
            } catch (e: IOException) {
                Log.d("", e.toString())
            }
        }
    }

    fun deleteToken(token: String? = null, profile: Profile) {
        if (token == null) return
        val version = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        scope.launch {
            try {
                // A client of its own with the deleted profile's credentials; the shared apiFactory
                // stays the current login's.
                ApiFactory(profile.login, profile.password).billingApi.sendTokenAsync(
                    profile.login,
                    token,
                    action = "del",
                    version
                )
            } catch (e: IOException) {
                Log.d("", e.toString())
            }
        }
    }

    /**
     * Called only from getData; asks for the payment history of the current login over the given
     * span of years.
     */
    private fun fetchHistory(yearStart: Int, yearEnd: Int) {
        historyLiveData.postValue(null)
        scope.launch {
            try {
                val history = historyRepository.getHistory(profile.login, yearStart, yearEnd)
                if (history == null) {
                    Log.d("ERROR", "History is Null")
                    errorLiveData.postValue(historyRepository.error)
                    return@launch
                }
                historyLiveData.postValue(history)
            } catch (e: IOException) {
                Log.d("", e.toString())
                errorLiveData.postValue(e.message)
            }
        }
    }

    fun fetchAdditionalTariffOptions() {
        processing.postValue(true)
        additionalTariffOptionsLiveData.postValue(null)
        scope.launch {
            try {
                val operations = contractRepository.getAdditionalTariffOptions()
                processing.postValue(false)
                // Unlike the other loads, a null result posts no error here; only the busy flag is
                // cleared.
                if (operations == null) {
                    Log.d("ERROR", "Additional Tariff Options is Null")
                    return@launch
                }
                additionalTariffOptionsLiveData.postValue(operations)
            } catch (e: IOException) {
                Log.d("", e.toString())
                errorLiveData.postValue(e.message)
                processing.postValue(false)
            }
        }
    }

    fun setAdditionalTariffOptions(options: String?) {
        // Without loaded options that carry an enable address there is nothing to call, and
        // processing is left untouched.
        if (additionalTariffOptionsLiveData.value?.dopsEnableUrl == null) return
        processing.postValue(true)
        scope.launch {
            // Options are appended as a query part, e.g. options "a=1" gives dopsEnableUrl +
            // "&a=1".
            val url = if (!options.isNullOrEmpty()) {
                ((additionalTariffOptionsLiveData.value?.dopsEnableUrl) + "&" + options)
            } else {
                (additionalTariffOptionsLiveData.value?.dopsEnableUrl)
            }
            try {
                val contract = contractRepository.setAdditionalTariffOptions(
                    url!!
                )
                processing.postValue(false)
                if (contract == null) {
                    return@launch
                }
                additionalTariffOptionsLiveData.postValue(contract)
                // Reloads the contract after the options change, so contract observers get the
                // server's new state.
                fetchContract()
            } catch (e: IOException) {
                Log.d("", e.toString())
                errorLiveData.postValue(e.message)
                processing.postValue(false)
            }
        }
    }

    fun setPromisePayment() {
        scope.launch {
            try {
                // With no contract (still loading) or no address there is nothing to send.
                val url = contractLiveData.value?.advPayUrl ?: return@launch
                val contract = contractRepository.setTariffOrPromisePayment(url)
                if (contract == null) {
                    Log.d("ERROR", "Contract is Null")
                    errorLiveData.postValue(contractRepository.error)
                    return@launch
                }
                contractLiveData.postValue(contract)
            } catch (e: IOException) {
                Log.d("", e.toString())
                errorLiveData.postValue(e.message)
            }
        }
    }

    /**
     * Same shape as setPromisePayment but with the card unlink address; processing is not touched.
     */
    fun unlinkCard() {
        scope.launch {
            try {
                val url = contractLiveData.value?.cardUnlinkURL ?: return@launch
                val contract = contractRepository.unlinkCard(url)
                if (contract == null) {
                    Log.d("ERROR", "Contract is Null")
                    errorLiveData.postValue(contractRepository.error)
                    return@launch
                }
                contractLiveData.postValue(contract)
            } catch (e: IOException) {
                Log.d("", e.toString())
                errorLiveData.postValue(e.message)
            }
        }
    }

    fun setTariff(tariffId: String, options: String?) {
        processing.postValue(true)
        scope.launch {
            // With no contract (still loading) or no address there is nothing to send.
            val tariffChangeUrl = contractLiveData.value?.tariffChangeUrl
            if (tariffChangeUrl == null) {
                processing.postValue(false)
                return@launch
            }
            // With tariffId "5" and no options, the result is tariffChangeUrl + "&sel=5".
            val url = if (options == null) {
                (tariffChangeUrl + "&sel=" + tariffId)
            } else {
                (tariffChangeUrl + "&sel=" + tariffId + "&" + options)
            }
            try {
                val contract = contractRepository.setTariffOrPromisePayment(url)
                processing.postValue(false)
                if (contract == null) {
                    Log.d("ERROR", "Contract is Null")
                    errorLiveData.postValue(contractRepository.error)
                    return@launch
                }
                contractLiveData.postValue(contract)
            } catch (e: IOException) {
                Log.d("", e.toString())
                errorLiveData.postValue(e.message)
                processing.postValue(false)
            }
        }
    }

    /**
     * Must run before every other method except checkLogin and remindPassword, since it sets all
     * the lateinit fields.
     */
    fun getData(login: String, password:String, email: String?, application: Application) {
        profile = Profile(login, password, email)
        dbHelper = DBHelper(application)
        apiFactory = ApiFactory(profile.login, profile.password)
        contractRepository = ContractRepository(apiFactory.billingApi)
        historyRepository = HistoryRepository(apiFactory.billingApi)

        // With an empty login or password, the remote loads are skipped, but the client and
        // repositories are still built.
        if (profile.login != "" && profile.password != "") {
            // These three loads run as separate coroutines, so their results may arrive in any
            // order.
            fetchAdditionalTariffOptions()
            fetchContract()
            fetchHistory(2015, Calendar.getInstance()[Calendar.YEAR]) //первый год, текущий год
        }
        fetchMessages()
    }

    fun checkLogin(login: String) {
        // Uses a client built without credentials, so it does not depend on getData.
        val remindRepository = RemindRepository(ApiFactory().billingApi)
        scope.launch {
            try {
                val checkLoginResult = remindRepository.checkLogin(login)
                this@SharedViewModel.checkLoginResult.postValue(checkLoginResult)
            } catch (e: IOException) {
                Log.d("", e.toString())
                // The screen shows the failure in place of the answer.
                checkLoginResult.postValue(CheckLoginResult(message = e.message))
            }
        }
    }

    fun remindPassword(login: String) {
        val remindRepository = RemindRepository(ApiFactory().billingApi)
        scope.launch {
            try {
                val remindPasswordResult = remindRepository.remindPassword(login)
                this@SharedViewModel.remindPasswordResult.postValue(remindPasswordResult)
            } catch (e: IOException) {
                Log.d("", e.toString())
                // As in checkLogin, a network failure is published as a result carrying only the
                // exception message.
                remindPasswordResult.postValue(CheckLoginResult(message = e.message))
            }
        }
    }
}
