/*
 * Lets the user attach files to an upload challenge, check any required checkboxes and continue
 * once every required event is done. The screen's settings come from the main view model's initial
 * challenge response, either from the modal group or from the plain upload response, and
 * onViewCreated must run first because it sets fileUpload, maxUploads, recycler, uploader and
 * adapter. Files arrive from a document picker, the gallery or the camera, chosen in a
 * bottom-sheet list. Each URI is checked against size limits sorted by priority before it joins
 * the list. The camera path goes from handleAction through a permission check to launchCamera,
 * which stores photoUri for onActivityResult to read later. startUpload passes the selected URIs
 * to the UploadViewModel, whose LiveData is watched through UploadFileObserver, and
 * sendUploadRequest posts the identity and checkbox values to the main view model.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.get
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.android.charlie_toolkit.ui.helper.ClickAction
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter
import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState
import com.quanerex.android.andesui.checkbox.AndesCheckbox
import com.quanerex.android.andesui.list.AndesList
import com.quanerex.android.andesui.list.AndesListViewItem
import com.quanerex.android.andesui.list.AndesListViewItemSimple
import com.quanerex.android.andesui.list.utils.AndesListDelegate
import com.quanerex.android.andesui.list.size.AndesListViewItemSize
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import com.quanerex.android.remedy.adapters.BlankViewHolder
import com.quanerex.android.remedy.adapters.CheckboxListener
import com.quanerex.android.remedy.adapters.FileUpdater
import com.quanerex.android.remedy.adapters.FileUploadAdapter
import com.quanerex.android.remedy.core.dialogs.UploadFileDialogFragment
import com.quanerex.android.remedy.core.tracking.RemedyTracker
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.ChallengeHeader
import com.quanerex.android.remedy.dtos.Checkbox
import com.quanerex.android.remedy.dtos.EnableActionEventManager
import com.quanerex.android.remedy.dtos.UploadFile
import com.quanerex.android.remedy.dtos.ValueError
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory
import com.quanerex.android.remedy.mvvm.viewmodels.UploadViewModel
import com.quanerex.android.remedy.utils.FileUtils
import com.quanerex.android.remedy.utils.KycPreferences
import com.quanerex.android.remedy.widgets.ProgressButton
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.TimerTask

class UploadFileFragment :
    BaseChallengeFragment(),
    FileUpdater,
    CheckboxListener,
    AndesListDelegate {

    lateinit var recycler: RecyclerView
    lateinit var challengeId: String
    /**
     * Settings for this screen, set in onViewCreated from the modal group or the upload response.
     * Almost every method reads it, so calling them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileUpload: UploadFile
    lateinit var ivViewModel: UploadViewModel
    lateinit var uploader: View
    /**
     * Its value caps how many URIs may be selected, and errorNessage is the snackbar text shown
     * when a pick goes over that cap.
     */
    lateinit var maxUploads: ValueError
    @JvmField
    var parentListener: ResultsListener? = null
    var action: Action? = null
    @JvmField
    var isChallengeModal = false
    /**
     * The continue button is enabled only when areRequiredEventsCompleted is true. The checkbox
     * and upload events it counts are registered in onViewCreated.
     */
    val eventManager = EnableActionEventManager()
    /**
     * Set by UploadSuccessAction when a post delay is configured, so the pending send can be found
     * through the fragment.
     */
    var postDelayTask: TimerTask? = null
    lateinit var andesBottomSheet: AndesBottomSheet
    lateinit var mContext: Context

    @JvmField
    var selectedUris: ArrayList<Uri> = arrayListOf()
    /**
     * Fallback error kept by handleSelectedUri when its validation loop ends because the file size
     * could not be read.
     */
    var uploadErrorMessage: String = ""
    override fun getLayoutId(): Int {
        return R.layout.remedy_fragment_upload_file
    }

    fun hasHeader(): Boolean {
        return true
    }

    override fun isActionBarEnabled() = true

    lateinit var adapter: FileUploadAdapter

    /**
     * Replaced by launchCamera with a FileProvider URI for the photo's temporary file. The camera
     * result hands whatever value is current to handleSelectedUri.
     */
    var photoUri: Uri = Uri.parse("")

    /**
     * Only checkboxes whose target equals the action id change the event count, but every change
     * recomputes the continue button's state.
     */
    override fun onCheckboxChanged(checkbox: Checkbox) {
        if (checkbox.target == action?.id) {
            eventManager.manageEventCounter("event_user_checked_checkbox", checkbox.isChecked)
        }
        view!!.findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue).setEnabled(true == eventManager.areRequiredEventsCompleted())
    }

    /**
     * Row count of the bottom-sheet list, which is the number of appSelector actions. The !!
     * throws NullPointerException when any link in that chain is null.
     */
    override fun getDataSetSize(andesList: AndesList): Int = (mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.uploadFileResponse?.appSelector?.actions!!.size

    /**
     * Each row is a medium simple item labeled with the action's label, or an empty string when
     * the label is null.
     */
    override fun bind(list: AndesList, view: View, position: Int): AndesListViewItem {
        return AndesListViewItemSimple(
            requireContext(),
            (mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.uploadFileResponse?.appSelector?.actions!!.get(position).label ?: "",
            AndesListViewItemSize.MEDIUM,
            null
        )
    }

    /**
     * Passes the tapped row's action type to handleAction. A row whose type is null starts
     * nothing, but the bottom-sheet call below still runs.
     */
    override fun onItemClick(list: AndesList, position: Int) {
        if ((mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.uploadFileResponse?.appSelector?.actions!!.size > 0 && null != (mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.uploadFileResponse?.appSelector?.actions!!.get(position).type) {
            handleAction((mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.uploadFileResponse?.appSelector?.actions!!.get(position).type, mContext)
        }
        andesBottomSheet.z()
    }

    /**
     * Duplicate URIs are ignored. Example: validations with priority 2 and max 5000000, and
     * priority 1 and max 1000000, are checked against a 3000000-byte file. After sorting, priority
     * 1 comes first, and since 3000000 > 1000000 its message is chosen. If no limit is exceeded,
     * the message becomes "".
     */
    fun handleSelectedUri(uri: Uri) {
        if (!selectedUris.contains(uri)) {
            // Validate file size
            val contentResolver = requireContext().contentResolver
            val formatValidations = fileUpload.formatValidations
            var errorMessage = uploadErrorMessage
            // Sorts fileUpload.formatValidations in place, ascending by priority, so the lowest
            // priority number is checked first.
            Collections.sort(formatValidations, Comparator { validation1, validation2 -> validation1.priority.compareTo(validation2.priority) })
            val iterator = formatValidations.iterator()
            var fileSize = 0L
            // Stops at the first exceeded limit; an unknown (negative) size keeps the generic upload error
            do {
                if (!iterator.hasNext()) {
                    errorMessage = ""
                    break
                }
                val formatValidation = iterator.next()
                when (formatValidation.type) {
                    "allowed_file_formats" -> Unit
                    "file_max_size" -> Unit
                }
                // The size of the same URI is read again on every pass. A negative result stops
                // the loop after this pass.
                fileSize = FileUtils.getFileSize(contentResolver, uri)
                // A null max means no limit, because Long.MAX_VALUE can never be exceeded. The !!
                // throws when a validation has no data.
                val maxSize = formatValidation.data!!.max?.toLong() ?: Long.MAX_VALUE
                if (fileSize > maxSize) {
                    errorMessage = formatValidation.errorMessage ?: ""
                    break
                }
            } while (fileSize >= 0L)

            if (androidx.work.impl.model.f.D(errorMessage)) {
                // The URI is inserted at position 0, so the newest pick is shown at the top.
                adapter.uris.add(0, uri)
                adapter.notifyDataSetChanged()
            } else {
                // Shown without a retry action.
                showSnackbar(errorMessage, false)
            }
        }
    }

    /**
     * Relies on the checkbox index matching the child index in the checkbox list.
     * androidx.core.view.get throws IndexOutOfBoundsException when fewer children are laid out
     * than checkboxes exist.
     */
    fun setCheckboxesEnabled(enables: Boolean) {
        fileUpload.checkbox?.forEachIndexed { index, checkbox ->
            val checkboxes: RecyclerView = view!!.findViewById(R.id.checkbox_list_container)
            val myParent = view!!.findViewById<ViewGroup>(R.id.checkbox_list_container)
            val myChildren = myParent[index]
            val p: RecyclerView.ViewHolder = checkboxes.getChildViewHolder(myChildren)
            (p as BlankViewHolder).itemView.findViewById<AndesCheckbox>(R.id.remedy_item_footer_checkbox_checkbox).setEnabled(enables)
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // createTempFile adds random characters after this prefix, so two photos taken in the same
        // second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // App-specific external pictures directory. If it is null, createTempFile falls back to
        // the system temp directory.
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            imageFileName, /** prefix */
            ".jpg", /** suffix */
            storageDir /** directory */
        )
    }

    fun prepareFileIntent(intent: Intent, isPickingFromGallery: Boolean) {
        intent.type = if (isPickingFromGallery) "image/*" else if (fileUpload.mimetypes.size == 1) fileUpload.mimetypes[0] else "*/*"
        if (fileUpload.mimetypes.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileUpload.mimetypes.toTypedArray())
        }
        // Multiple selection is offered only when more than one upload is allowed.
        if (maxUploads.value > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        RemedyTracker.INSTANCE.track(requireContext(), "UPLOAD_FILE/OPEN_FILES", null, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_FILE_REQUEST && resultCode == Activity.RESULT_OK) {
            // A multi-select result arrives as clipData and is checked as a whole batch. Example:
            // max 3 with 2 already selected, and 2 picked, gives 4 > 3, so a snackbar appears and
            // nothing is added.
            if (data?.clipData != null) {
                val clipData = data.clipData
                if (clipData != null && clipData.itemCount + (selectedUris.size) > maxUploads.value) {
                    showSnackbar(maxUploads.errorNessage, false)
                } else {
                    val sizeOfClip = data.clipData!!.itemCount
                    if (sizeOfClip > 0) {
                        var itemIndex = 0
                        // Visits indexes 0 to sizeOfClip - 1. The sizeOfClip > 0 guard keeps
                        // getItemAt from being called on an empty clip.
                        while (true) {
                            val selectedUri: Uri = data.clipData!!.getItemAt(itemIndex).uri
                            handleSelectedUri(selectedUri)
                            itemIndex++
                            if (itemIndex >= sizeOfClip) break
                        }
                    }
                }
            } else if (data?.data != null) {
                // A single pick arrives in data.data and is not checked against maxUploads here.
                val uri = data.data
                handleSelectedUri(uri!!)
            }
            updateContinueState()
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // When the limit is already reached, the photo is dropped. A snackbar appears only if
            // an error message is set.
            if (selectedUris.size == maxUploads.value) {
                if (!maxUploads.errorNessage.isNullOrEmpty()) {
                    showSnackbar(maxUploads.errorNessage, false)
                }
            } else {
                handleSelectedUri(photoUri)
            }
            updateContinueState()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the parent fragment is not a ResultsListener.
        parentListener = parentFragment as? ResultsListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val factory = RemedyViewModelFactory.instance
        // kycData must be set on the factory before get, because ViewModelProvider calls the
        // factory only when no UploadViewModel exists yet for this fragment.
        factory.kycData = KycPreferences.getInstance(requireContext()).getKycData()
        ivViewModel = ViewModelProvider(this, factory).get(UploadViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // When permission is granted, the camera launches straight away. A denial or an empty
            // result does nothing.
            if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                launchCamera(intent, requireContext())
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()
        (mMainViewModel.initState.value as ChallengeResponse?)?.let {
            it.challenge?.let {
                challengeId = it.id ?: ""
                uploadErrorMessage = it.uploadFileResponse?.uploadErrorMessage ?: ""
                // In modal mode, settings come from uploadFileModal, and the URIs and header come
                // from the fragment arguments. The close button's cast throws if the parent is not
                // an UploadFileDialogFragment.
                if (arguments?.getBoolean("challenge_modal") == true) {
                    isChallengeModal = true
                    fileUpload = it.groupList?.uploadFileModal!!.uploadFile
                    selectedUris.addAll(arguments?.getParcelableArrayList<Uri>("challenge_urilist") ?: emptyList())
                    bindHeader(arguments?.getParcelable<ChallengeHeader>("challenge_header") as ChallengeHeader?)

                    action = it.groupList!!.uploadFileModal!!.action
                    view.findViewById<ImageView>(R.id.remedy_header_close).apply {
                        visibility = View.VISIBLE
                        setOnClickListener(
                            ClickAction({
                                (parentFragment as UploadFileDialogFragment).dismiss()
                            }, 9)
                        )
                    }
                } else {
                    // The !! throws when the challenge has no uploadFileResponse.
                    fileUpload = it.uploadFileResponse!!
                    action = (mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.action
                    bindHeader(null)
                }
            }
        }
        // Needs initState to hold a challenge; otherwise fileUpload was never set and this read
        // throws.
        maxUploads = fileUpload.maxUpload

        // The button starts disabled. updateContinueState and onCheckboxChanged enable it later.
        view.findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue).setEnabled(false)
        uploader = view.findViewById<View>(R.id.remedy_fragment_upload_uploader)
        uploader.setOnClickListener(UploadFileClickListener(this, 1))

        androidx.appcompat.app.RemedyTextViews.setHtmlText(view.findViewById<TextView>(R.id.remedy_fragment_upload_uploadpoder), fileUpload.title)
        view.findViewById<TextView>(R.id.remedy_fragment_upload_uploaddescription).setText(fileUpload.description)

        // Btn action

        view.findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue).apply {
            // The continue button gets its label, loading text and click listener only when an
            // action exists.
            action?.let {
                setHierarchy(com.facebook.soloader.nativeloader.a.q(it.viewType))
                val label = it.label ?: ""
                val loadingText = fileUpload.loading
                originalText = label
                this.loadingText = loadingText ?: ""
                button.setText(label)
                setContinueClickListener()
            }
        }
        recycler = view.findViewById(R.id.remedy_fragment_upload_list)
        adapter =
            FileUploadAdapter(
                selectedUris,
                this@UploadFileFragment,
                fileUpload.inputAction,
                fileUpload.itemIcon
            )
        recycler.apply {
            addItemDecoration(DividerItemDecoration(this@UploadFileFragment.context, LinearLayoutManager.VERTICAL))
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@UploadFileFragment.adapter
        }
        // Needed for modal mode, where selectedUris may already hold URIs from the arguments.
        updateContinueState()
        val checkboxes: List<Checkbox>? = fileUpload.checkbox
        if (checkboxes != null) {
            val checkboxAdapter = MultiTypeListAdapter(checkboxes, this)
            val recycler: RecyclerView = view.findViewById(R.id.checkbox_list_container)
            recycler.visibility = View.VISIBLE
            recycler.adapter = checkboxAdapter
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.isNestedScrollingEnabled = false

            for (checkbox in checkboxes) {
                if (checkbox.target == action?.id) {
                    // Each checkbox that gates the action is registered together with its initial
                    // checked state.
                    eventManager.addRequiredEventForEnableAction("event_user_checked_checkbox", checkbox.isChecked)
                }
            }
        }
        // The upload event starts incomplete. updateContinueState marks it once at least one URI
        // is selected.
        eventManager.addRequiredEventForEnableAction("event_user_upload_file", false)
        // Initialize bottom sheet modal
        andesBottomSheet = AndesBottomSheet(requireContext())
        andesBottomSheet.layoutParams = CoordinatorLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // The sheet starts collapsed inside upload_container and is filled below only when the
        // response has an appSelector.
        andesBottomSheet.setState(AndesBottomSheetState.COLLAPSED)
        view.findViewById<ConstraintLayout>(R.id.upload_container).addView(andesBottomSheet)

        // Handle live data updates
        ivViewModel.uploadState.observe(viewLifecycleOwner, UploadFileObserver(this, 0))

        ivViewModel.getLiveData().observe(
            viewLifecycleOwner,
            UploadFileObserver(this, 1)
        )
        // The configured error is shown once, each time the view is created.
        if (fileUpload.errorMessage.length > 0) {
            showSnackbar(fileUpload.errorMessage, false)
        }
        // Injects andes list delegate and content
        (mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.uploadFileResponse?.appSelector?.let {
            val list = AndesList(requireContext(), null)
            list.setDelegate(this)
            andesBottomSheet.setContent(list)
            andesBottomSheet.setTitleText(it.title)
            andesBottomSheet.visibility = View.VISIBLE
        }
    }

    fun handleAction(actionType: String?, context: Context) {
        // Unknown types are ignored. The file selector and the gallery share PICK_FILE_REQUEST, so
        // onActivityResult handles their results the same way.
        when (actionType) {
            "open_file_selector" -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                prepareFileIntent(intent, false)
                startActivityForResult(intent, PICK_FILE_REQUEST)
            }
            "open_camera" -> {
                if (hasCameraPermission(context)) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    launchCamera(intent, context)
                } else {
                    // The result arrives in onRequestPermissionsResult under
                    // PERMISSIONS_REQUEST_CAMERA.
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST_CAMERA)
                }
            }
            "open_gallery" -> {
                val intent = Intent(Intent.ACTION_PICK)
                prepareFileIntent(intent, true)
                startActivityForResult(intent, PICK_FILE_REQUEST)
            }
        }
    }

    fun launchCamera(intent: Intent, context: Context?) {
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            var photoFile: File? = null
            // An IOException is swallowed. photoUri then keeps its previous value and no
            // EXTRA_OUTPUT is added.
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
            }
            if (photoFile != null && context != null) {
                // The authority packageName + ".provider" must match a FileProvider declared in
                // the app manifest, or getUriForFile throws IllegalArgumentException.
                photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    photoFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            }
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    fun sendUploadRequest(isRetry: Boolean) {
        // identity_id always comes first. Each checkbox follows as its id with "true" or "false".
        val additionalInfo = mutableListOf<ChallengeBody>().apply {
            add(ChallengeBody("identity_id", fileUpload.identity, null))

            fileUpload.checkbox?.takeIf { it.isNotEmpty() }?.forEach { checkbox ->
                add(ChallengeBody(checkbox.id, checkbox.isChecked.toString(), ""))
            }
        }

        // Retries post to linkableState. First attempts go through postInputValues.
        if (isRetry) {
            mMainViewModel.linkableState.postValue(additionalInfo)
        } else {
            mMainViewModel.postInputValues(additionalInfo)
        }
    }

    /**
     * Anchored to the continue button. A retry action is attached only when isRetry is true and
     * fileUpload.retry is set.
     */
    fun showSnackbar(message: String, isRetry: Boolean) {
        val snackbar: com.quanerex.android.andesui.snackbar.SnackbarView =
            com.quanerex.android.andesui.snackbar.SnackbarView(
                requireContext(),
                view!!.findViewById<View>(R.id.remedy_fragment_upload_continue),
                AndesSnackbarType.ERROR,
                message,
                AndesSnackbarDuration.SHORT
            )

        if (isRetry) {
            fileUpload.retry?.let {
                snackbar.setAction(
                    com.quanerex.android.andesui.snackbar.action.SnackbarAction(
                        it,
                        UploadFileClickListener(this, 0)
                    )
                )
            }
        }

        snackbar.k()
    }

    fun updateContinueState() {
        // Does nothing while the list is empty, so nothing is hidden or disabled here.
        if (selectedUris.isNotEmpty()) {
            recycler.visibility = View.VISIBLE
            // Example: with max 2 and 2 selected, the uploader and divider are hidden so no more
            // files can be added.
            if (selectedUris.size >= maxUploads.value) {
                uploader.visibility = View.GONE
                view!!.findViewById<View>(R.id.remedy_fragment_upload_divider).visibility = View.GONE
            }

            // The upload event counter is changed only while the required events are still
            // incomplete.
            if (!eventManager.areRequiredEventsCompleted()) {
                eventManager.manageEventCounter("event_user_upload_file", true)
            }
            view!!.findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue).setEnabled(true == eventManager.areRequiredEventsCompleted())
        }
    }

    fun startUpload() {
        setCheckboxesEnabled(false)
        RemedyTracker.INSTANCE.track(
            requireContext(),
            "UPLOAD_FILE/UPLOAD_START",
            null,
            androidx.camera.core.processing.i.y("amount", selectedUris.size.toString())
        )
        // Total bytes of the selected URIs, used as the progress range of the button.
        val totalSize = FileUtils.getTotalSize(requireContext().contentResolver, selectedUris)
        view!!.findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue).startProgress(totalSize)
        view!!.findViewById<LinearLayout>(R.id.remedy_fragment_upload_loader).visibility = View.VISIBLE
        // Upload results come back through the UploadFileObserver instances registered in
        // onViewCreated.
        ivViewModel.upload(requireContext(), selectedUris, challengeId, fileUpload.id)
    }

    fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun setContinueClickListener() {
        view!!.findViewById<ProgressButton>(R.id.remedy_fragment_upload_continue).setOnClickListener(UploadFileClickListener(this, 2))
    }

    companion object {
        /**
         * The three request codes keep the picker, camera and permission results apart in their
         * callbacks.
         */
        private const val PICK_FILE_REQUEST = 1712
        private const val CAMERA_REQUEST_CODE = 1111
        private const val PERMISSIONS_REQUEST_CAMERA = 2222
    }
}
