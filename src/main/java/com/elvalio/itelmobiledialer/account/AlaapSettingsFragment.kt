/*
 * Builds a settings screen from a data-bound layout. Each card is shown or hidden by a static
 * feature flag or a device check, each title is filled from string resources, and each tappable
 * block opens one settings activity through launchActivity. Nothing is kept between calls: every
 * view state and listener is set again in onCreateView, and the binding's root is returned as the
 * fragment's view. The Xiaomi auto-start card needs both a brand match and an installed package,
 * so if either check fails the card is hidden.
 */
package com.elvalio.itelmobiledialer.account

import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.autostart.AutoStartHelper
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity
import app.databinding.SettingsBaseBinding
import app.settings.ExtraFeatures
import app.settings.NotificationConfig
import app.settings.SettingsVisibility
import timber.log.Timber
import java.util.Locale

class AlaapSettingsFragment : Fragment() {

    companion object {
        /**
         * lazy creates the fragment the first time fragment.value is read, and every later read
         * returns that same instance, so callers share one object instead of building a new
         * fragment each time.
         */
        val fragment: Lazy<AlaapSettingsFragment> = lazy { AlaapSettingsFragment() }
    }

    /**
     * Starts the given activity with an explicit intent whose context is the host activity, so the
     * fragment must be attached to its host when a click handler calls this.
     */
    fun launchActivity(c: Class<*>?) {
        startActivity(Intent(activity, c))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding: SettingsBaseBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings_layout_alaap, container, false
        )


        // Each card uses GONE rather than INVISIBLE, so a disabled card takes no space and the
        // cards below close up. The flags are read once per view creation, so a flag changed later
        // shows only after the view is built again.
        binding.cardBlockD.visibility = if (SettingsVisibility.showLanguageSettings) View.VISIBLE else View.GONE
        binding.cardBlockI.visibility = if (SettingsVisibility.showBlockContacts) View.VISIBLE else View.GONE
        binding.cardBlockB.visibility = if (SettingsVisibility.showChatSettings) View.VISIBLE else View.GONE
        binding.cardBlockA.visibility = if (SettingsVisibility.showCallForwarding) View.VISIBLE else View.GONE
        binding.cardBlockJ.visibility = if (SettingsVisibility.showPrivacySettings) View.VISIBLE else View.GONE
        binding.cardBlockG.visibility = if (SettingsVisibility.showAdditionalSettings) View.VISIBLE else View.GONE
        binding.cardBlockC.visibility = if (ExtraFeatures.enabled) View.VISIBLE else View.GONE
        binding.cardBlockH.visibility =
            if (NotificationConfig.vibrate) View.VISIBLE else View.GONE
        binding.cardBlockF.visibility =
            if (AutoStartHelper.needsAutoStart(activity)) View.VISIBLE else View.GONE

        // Lowercasing makes the exact comparisons below ignore case: a BRAND of "Redmi" becomes
        // "redmi" and matches, and "POCO" becomes "poco" and matches.
        val brand = Build.BRAND.lowercase(Locale.getDefault())
        Timber.e(
            "Brand: $brand manufacturer: ${Build.MANUFACTURER}"
        )
        // Only Xiaomi-family devices with the MIUI security center get the auto-start card
        val brand_test =
            (brand.equals("mi") || brand.equals("redmi") || brand.equals("poco") || brand.equals(
                "xiaomi"
            ))
                    && AutoStartHelper.isPackageInstalled(activity, "com.miui.securitycenter")
        binding.cardMiuiAutoStart.visibility = if (brand_test) View.VISIBLE else View.GONE
        // Titles come from the host's base context resources. If the fragment is detached,
        // activity is null, the safe-call chain yields null and the TextView shows empty text.
        binding.tvBlockG.text = activity?.baseContext?.resources?.getString(R.string.language)
        binding.tvBlockH.text = activity?.baseContext?.resources?.getString(R.string.notifications)
        binding.tvBlockA.text =
            activity?.baseContext?.resources?.getString(R.string.settings_account)
        binding.tvBlockF.text =
            activity?.baseContext?.resources?.getString(R.string.chats)
        binding.tvBlockI.text =
            activity?.baseContext?.resources?.getString(R.string.enable_push_notification)
        binding.tvBlockB.text =
            activity?.baseContext?.resources?.getString(R.string.enable_additional_settings)
        binding.tvBlockE.text =
            activity?.baseContext?.resources?.getString(R.string.settings_call_recording)
        binding.tvBlockC.text =
            activity?.baseContext?.resources?.getString(R.string.blockedContacts)
        binding.tvBlockD.text =
            activity?.baseContext?.resources?.getString(R.string.call_forwarding)

        binding.layoutBlockH.setOnClickListener {
            launchActivity(MiscellaneousActivity::class.java)
        }
        binding.layoutBlockK.setOnClickListener {
            launchActivity(AlaapAccountOptionsActivity::class.java)
        }
        binding.layoutBlockA.setOnClickListener {
            launchActivity(ChatBackupSettingsActivity::class.java)
        }
        binding.layoutBlockE.setOnClickListener {
            launchActivity(CallRecordingSettingsActivity::class.java)

        }

        binding.layoutBlockD.setOnClickListener {
            launchActivity(CallForwardingActivity::class.java)
        }

        binding.layoutBlockB.setOnClickListener {
            launchActivity(AccountPrivacyActivity::class.java)
        }
        binding.layoutBlockC.setOnClickListener {
            launchActivity(BlockedContactActivity::class.java)
        }
        binding.layoutBlockL.setOnClickListener {
            launchActivity(LanguageDialogActivity::class.java)
        }
        binding.layoutBlockI.setOnClickListener {
            launchActivity(EnablePushPullAlarmActivity::class.java)
        }
        binding.layoutBlockJ.setOnClickListener {
            launchActivity(EnablePushPullAlarmActivity::class.java)
        }
        binding.layoutBlockG.setOnClickListener {
            launchActivity(LanguageDialogActivity::class.java)
        }
        binding.layoutBlockF.setOnClickListener {
            launchActivity(ChatSettingsActivity::class.java)
        }
        // The binding is not stored, so no code outside this method updates these views.
        return binding.root
    }

}
