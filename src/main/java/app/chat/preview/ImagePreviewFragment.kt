/*
 * Shows one chat attachment from a local file in a zoomable PhotoView. onCreate reads the
 * ImagePreviewInfo from the "info" argument. onCreateView inflates the layout with the picture,
 * open-with button and video indicator hidden. It then either loads the file at once or, for the
 * delivery states listed below, shows a spinner on Wi-Fi or a download-anyway button off it.
 * loadImage alone reveals the picture and its controls, and it needs the views found in
 * onCreateView.
 */
package app.chat.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.components.ChatNotifier
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cybtel.app.R
import com.github.chrisbanes.photoview.PhotoView
import com.elvalio.itelmobiledialer.account.ActionClickListener
import com.elvalio.itelmobiledialer.account.MultiActionClickListener2
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewInfo
import com.elvalio.itelmobiledialer.util.AppContext
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter
import java.io.File

class ImagePreviewFragment : Fragment() {
    @JvmField var previewInfo: ImagePreviewInfo? = null
    private var photoView: PhotoView? = null
    @JvmField var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        previewInfo = arguments?.get("info") as ImagePreviewInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_image_dialog, null)
        rootView = view.findViewById(R.id.root_view)
        // Hidden until loadImage shows either the picture or the broken-file icon.
        photoView = view.findViewById<PhotoView>(R.id.image_view).also { it?.visibility = View.GONE }

        val videoPlayIndicatorView = view.findViewById<View>(R.id.video_indicator)

        videoPlayIndicatorView.setOnClickListener(ActionClickListener(this, 4))
        rootView!!.findViewById<View>(R.id.open_with_button).visibility = View.GONE
        rootView!!.findViewById<View>(R.id.video_indicator).visibility = View.GONE

        var needManualDownload = false
        // For these delivery states the file is not local yet and has to be downloaded first
        if (previewInfo?.callerId != null && previewInfo!!.deliveryStatus in intArrayOf(4137, 7347, 2)) {
            // When set, loadImage is skipped below and the picture stays hidden.
            needManualDownload = true
            if (PhoneNumberFormatter.isOnWifi(requireContext())) {
                rootView!!.findViewById<View>(R.id.image_preview_progress).visibility =
                    View.VISIBLE
            } else {
                val downloadAnywayBtn = rootView!!.findViewById<Button>(R.id.downloadAnywayBtn)
                downloadAnywayBtn.visibility = View.VISIBLE
                // Off Wi-Fi the spinner stays hidden and this button shows instead; its listener
                // gets this fragment and the button.
                downloadAnywayBtn.setOnClickListener(ShowProgressClickListener(this, downloadAnywayBtn))
            }
        }

        view.findViewById<View>(R.id.open_with_button).visibility = View.GONE
        if (!needManualDownload) {
            loadImage(previewInfo!!.filePath)
        }

        rootView!!.findViewById<ImageView>(R.id.open_with_button).setOnClickListener(MultiActionClickListener2(this, 4))

        return view
    }

    fun loadImage(filePath: String?) {
        // A null path shows the broken-file icon and returns before the open-with button, the seen
        // notice and the spinner are touched.
        if (filePath == null) {
            photoView!!.setImageDrawable(requireContext().getDrawable(R.drawable.ic_file_broken))
            photoView!!.visibility = View.VISIBLE
            return
        }

        rootView!!.findViewById<View>(R.id.open_with_button).visibility = View.VISIBLE
        ChatNotifier.getInstance().sendSeen(previewInfo!!.callerId)

        val file = File(filePath)
        rootView!!.findViewById<View>(R.id.image_preview_progress).visibility = View.GONE
        photoView!!.visibility = View.VISIBLE

        // Thumbnail size multiplier from file length: above 4 MiB it is 0.25, below 1 MiB it is 1,
        // and in between it is 1 MiB divided by the size, so a 2 MiB file gives 0.5.
        val size = file.length()
        val compressionRatio = when {
            size > 4194304L -> 0.25F
            size < 1048576L -> 1F
            else -> 1048576F / size.toFloat()
        }

        // The application context ties the request to the app's lifecycle, not this fragment's; a
        // failed load shows the broken-file icon.
        Glide.with(AppContext.getInstance().appContext).load(file).
        transition(DrawableTransitionOptions.withCrossFade(100)).
        error(R.drawable.ic_file_broken).
        thumbnail(compressionRatio).
        into(photoView!!)

        // Only video attachments show the play indicator, whose click listener was set in
        // onCreateView.
        if (previewInfo != null && previewInfo!!.mimeType == MimeType.Video) {
            rootView!!.findViewById<View>(R.id.video_indicator).visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
