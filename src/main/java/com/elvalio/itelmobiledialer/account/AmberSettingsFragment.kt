/*
 * Builds a settings screen from an inflated layout whose rows open the language, video quality and
 * chat backup activities. A push notification row appears only when the device needs auto-start.
 * The language and video quality labels are kept in fields and fed by
 * LanguageVideoQualityViewModel's LiveData, so they change whenever the view model posts new
 * values.
 */
package com.elvalio.itelmobiledialer.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.autostart.AutoStartHelper
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity

class AmberSettingsFragment : Fragment() {

    companion object {
        val fragment: Lazy<AmberSettingsFragment> = lazy { AmberSettingsFragment() }
    }

    /**
     * Both fields are reassigned on every onCreateView to the new view's TextViews, and reading
     * either one before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var languageText: TextView
    lateinit var videoQualityText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_amber_settings, container, false)

        languageText = view.findViewById(R.id.tvLanguage)
        videoQualityText = view.findViewById(R.id.tvVideoQuality)

        // A lookup returns null if the layout lacks that id, and the safe calls below then skip
        // wiring that row.
        val languageLayout = view.findViewById<View>(R.id.vLanguage)
        val videoQualityLayout = view.findViewById<View>(R.id.vVideoQuality)
        val enablePushNotificationLayout = view.findViewById<View>(R.id.vEnablePushNotification)
        val chatBackupRestoreLayout = view.findViewById<View>(R.id.vChatBackupRestore)

        languageLayout?.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    LanguageDialogActivity::class.java
                )
            )
        }

        videoQualityLayout?.setOnClickListener {
            val intent = Intent(activity, VideoQualitySelectActivity::class.java)
            startActivity(intent)
        }

        // The listener is set only in the visible branch, so a hidden row has no click handling.
        if (AutoStartHelper.needsAutoStart(context)) {
            enablePushNotificationLayout?.visibility = View.VISIBLE
            enablePushNotificationLayout?.setOnClickListener {
                val intent = Intent(activity, EnablePushPullAlarmActivity::class.java)
                startActivity(intent)
            }
        } else {
            enablePushNotificationLayout?.visibility = View.GONE
        }

        chatBackupRestoreLayout?.setOnClickListener {
            startActivity(Intent(activity, ChatBackupSettingsActivity::class.java))
        }


        // The view model is scoped to the fragment, so the same instance outlives view recreation.
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so old
        // TextViews stop receiving values.
        val viewModel = ViewModelProvider(this)[LanguageVideoQualityViewModel::class.java]

        viewModel.languageLiveData.observe(viewLifecycleOwner, { languageText.text = it })
        viewModel.videoQualityLiveData.observe(viewLifecycleOwner, { videoQualityText.text = it })


        return view
    }

}
