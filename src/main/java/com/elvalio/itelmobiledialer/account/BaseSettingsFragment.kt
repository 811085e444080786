/*
 * Builds a settings screen of eight rows from a data-bound layout. Each row is shown or hidden by
 * its own SettingsVisibility flag and, when tapped, opens one settings activity through
 * launchActivity. The flags are read once per onCreateView, so a flag changed later takes effect
 * only when the view is created again. The binding is not kept; its root is returned as the
 * fragment's view.
 */
package com.elvalio.itelmobiledialer.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity
import app.databinding.SettingsSectionsBinding
import app.settings.SettingsVisibility

class BaseSettingsFragment : Fragment() {

    companion object {
        /**
         * The fragment is created the first time fragment.value is read, and every later read
         * returns the same instance.
         */
        val fragment: Lazy<BaseSettingsFragment> = lazy { BaseSettingsFragment() }
    }

    /**
     * The fragment must be attached to a host activity, which supplies the context for the
     * explicit intent.
     */
    fun launchActivity(c: Class<*>?) {
        startActivity(Intent(activity, c))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding: SettingsSectionsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings_layout, container, false
        )
        // GONE removes a hidden row from the layout entirely, so the remaining rows close up with
        // no gap.
        binding.mailAppLogLayout.visibility = if (SettingsVisibility.showMailAppLog) View.VISIBLE else View.GONE
        binding.privacySettingsLayout.visibility = if (SettingsVisibility.showPrivacySettings) View.VISIBLE else View.GONE
        binding.languageSettingsLayout.visibility = if (SettingsVisibility.showLanguageSettings) View.VISIBLE else View.GONE
        binding.blockContactsLayout.visibility = if (SettingsVisibility.showBlockContacts) View.VISIBLE else View.GONE
        binding.callRecordingLayout.visibility = if (SettingsVisibility.showCallRecording) View.VISIBLE else View.GONE
        binding.accountSettingsLayout.visibility = if (SettingsVisibility.showAccountSettings) View.VISIBLE else View.GONE
        binding.chatSettingsLayout.visibility = if (SettingsVisibility.showChatSettings) View.VISIBLE else View.GONE
        binding.notificationSettingsLayout.visibility =
            if (SettingsVisibility.showNotificationSettings) View.VISIBLE else View.GONE
        // Listeners are attached even to hidden rows, but a GONE view gets no touch events, so
        // each listener fires only when its flag showed the row.
        binding.mailAppLogLayout.setOnClickListener {
            launchActivity(MiscellaneousActivity::class.java)
        }
        binding.privacySettingsLayout.setOnClickListener {
            launchActivity(AccountPrivacyActivity::class.java)
        }
        binding.languageSettingsLayout.setOnClickListener {
            launchActivity(LanguageDialogActivity::class.java)
        }
        binding.blockContactsLayout.setOnClickListener {
            launchActivity(BlockedContactActivity::class.java)
        }
        binding.callRecordingLayout.setOnClickListener {
            launchActivity(CallRecordingSettingsActivity::class.java)
        }
        binding.accountSettingsLayout.setOnClickListener {
            launchActivity(AlaapAccountOptionsActivity::class.java)
        }
        binding.chatSettingsLayout.setOnClickListener {
            launchActivity(ChatSettingsActivity::class.java)
        }
        binding.notificationSettingsLayout.setOnClickListener {
            launchActivity(EnablePushPullAlarmActivity::class.java)
        }

        return binding.root
    }

}
