/*
 * The caller passes the disks, a uuid and three callbacks through the constructor; the uuid goes
 * to both adapters. The sheet lists the disks with StorageBottomAdapter. For a disk with several
 * partitions, it swaps the same list to PartitionBottomAdapter and retitles the sheet with the
 * disk's name. Each action dismisses the sheet before calling its callback. binding exists only
 * between onCreateView and onDestroyView, and the list helpers return early without it.
 */
package com.dratanex.nas.ui.activity.main.fragment.file.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratanex.business_app.appmodel.PartitionInfoBean
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.DiskBottomDialogBinding
import com.dratanex.nas.utils.FileUtils

/**
 * Bottom sheet of the files tab's disks: tapping a disk opens it (a disk with several partitions
 * first lists them), its remove button safely removes a USB disk, and its initialise button (or a
 * tap on a disk the NAS cannot read) goes to onStorageClick.
 */
class StorageInfoBottomDialog(
    private val storages: List<StorageInfoBean> = emptyList(),
    private val uuid: String = "",
    private val onDiskChosen: (path: String, uuid: String, diskName: String, external: Boolean) -> Unit = { _, _, _, _ -> },
    private val onRemoveUsb: (diskName: String) -> Unit = {},
    private val onStorageClick: (item: StorageInfoBean) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var binding: DiskBottomDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs its style set before the dialog is created, which is why this is
        // done in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system restores has lost its caller's disks and listeners: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DiskBottomDialogBinding.inflate(inflater, container, false)
        binding = b
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.closeIcon.setOnClickListener { dismiss() }
        showStorages()
        return b.root
    }

    private fun showStorages() {
        val b = binding ?: return
        b.textView.setText(R.string.storage_dialog_title)
        val adapter = StorageBottomAdapter(requireContext(), uuid)
        adapter.setData(storages)
        // Clicks look up storages by position, so the adapter must show exactly that list in that
        // order.
        adapter.setOnItemClickListener { _, _, position -> onStorageRow(storages[position]) }
        adapter.setOnChildClickListener(R.id.disk_format) { _, _, position ->
            dismiss()
            onStorageClick(storages[position])
        }
        adapter.setOnChildClickListener(R.id.removeUsb) { _, _, position ->
            dismiss()
            onRemoveUsb(storages[position].realName)
        }
        b.recyclerView.adapter = adapter
    }

    private fun onStorageRow(item: StorageInfoBean) {
        // A disk the NAS cannot read (1), one being initialised (4) or checked (5) has no files.
        if (item.status == 1) {
            dismiss()
            onStorageClick(item)
            return
        }
        // Any other disk with no partitions also does nothing when tapped.
        if (item.status == 4 || item.status == 5 || item.partitions.isNullOrEmpty()) {
            return
        }
        // A disk with partitions [A] goes straight to choose; one with [A, B] lists A and B first.
        if (item.partitions.size == 1) {
            choose(item.partitions[0], item)
        } else {
            showPartitions(item)
        }
    }

    private fun showPartitions(item: StorageInfoBean) {
        val b = binding ?: return
        b.textView.text = item.name
        // Captured for the click lambda, so positions index the same list the adapter was given.
        val partitions = item.partitions
        val adapter = PartitionBottomAdapter(requireContext(), uuid)
        adapter.setData(partitions)
        adapter.setOnItemClickListener { _, _, position -> choose(partitions[position], item) }
        b.recyclerView.adapter = adapter
    }

    private fun choose(partition: PartitionInfoBean, item: StorageInfoBean) {
        dismiss()
        // A label names the partition only when the disk has several. A single-partition disk, or
        // a partition with an empty label, is called by the disk's name.
        val name = if (item.partitions.size > 1 && !partition.label.isNullOrEmpty()) partition.label else item.name
        // The path comes from the partition's type through FileUtils.getUserPath; the uuid passed
        // on is the partition's, not the sheet's.
        onDiskChosen(FileUtils.getUserPath(partition.type), partition.uuid, name, item.isExternal)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no destroyed views; showStorages and showPartitions then
        // return early.
        binding = null
    }
}
