/*
 * Checks how the app's disk and partition pickers read a NAS that serves two disks, the first
 * split into two partitions. One NAS is started for the whole class. Each test sets the
 * dratanex.nas.twoDisks property before attachToNas and clears it afterwards, with resetTransfers.
 * The tests read a private list by reflection, build the disk sheet by hand with the NAS's
 * storages, and open the backup path chooser from the backup switch.
 */
package com.dratanex.nas.ui.activity.diskselect

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.DiskSelectBean
import com.dratanex.business_app.appmodel.PartitionInfoBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.backup.PhoneBackupActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.resetTransfers
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.main.fragment.file.dialog.StorageInfoBottomDialog
import com.dratanex.nas.ui.activity.partition_select.PartitionActivity
import com.dratanex.nas.ui.fragment.backup.BackupBottomPathChooseFragment
import com.dratanex.stub.StandIns
import com.lzy.okserver.Transfer
import com.lzy.okserver.backup.UserBackupConfig
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * The partition and disk choices against a NAS stand-in serving a disk with two partitions and a
 * second disk (the setting dratanex.nas.twoDisks): the disk chooser opens the partition choice,
 * the files tab's disk sheet lists the partitions, and phone backup offers both disks it accepts.
 */
@RunWith(RobolectricTestRunner::class)
class DiskChoiceJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() {
            startStandIns("disk-choice-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /**
     * The internal disk's uuid is built from the NAS serial in lower case. Its second partition
     * uses the same uuid with -2 appended, as the assertions below expect.
     */
    private val disk get() = "disk-" + StandIns.NAS_SN.lowercase()

    @Before
    fun twoDisks() {
        // The property is set before attachToNas, so the session sees both disks. The @After
        // method clears it and calls resetTransfers, since the backup test replaces the user
        // backup config.
        System.setProperty("dratanex.nas.twoDisks", "true")
        attachToNas()
    }

    @After
    fun oneDisk() {
        System.clearProperty("dratanex.nas.twoDisks")
        resetTransfers()
    }

    @Test
    fun aDiskWithTwoPartitionsOpensThePartitionChoice() {
        val select = open(DiskSelectActivity::class.java)
        // The page's private list is read by reflection. Rows with viewType 0 are the disk rows.
        // onItemClick is called with null parent and view, so only the position picks the Internal
        // disk.
        fun rows() = ReflectionHelpers.getField<List<DiskSelectBean>>(select, "list")
        waitFor("the disks") { rows().any { it.viewType == 0 } }
        select.onItemClick(null, null, rows().indexOfFirst { it.viewType == 0 && it.storageInfoBean.name == "Internal" })
        val intent = waitForStarted(PartitionActivity::class.java)
        // PartitionActivity must receive both partitions' uuids in order, the disk's own first and
        // then the -2 one. Opening it from that intent checks that it starts with them.
        assertEquals(listOf(disk, "$disk-2"), intent.getParcelableArrayListExtra<PartitionInfoBean>("list")!!.map { it.uuid })
        open(PartitionActivity::class.java, intent)
    }

    @Test
    fun theDiskSheetListsThePartitionsOfADisk() {
        val storages = call<StorageListResponseBean> { DratanexNasClient.FILE.getStorages(it) }!!.storages
        var chosen: String? = null
        // The sheet gets the NAS's storages and the internal disk's uuid. Its first callback
        // records name and uuid; the other two do nothing.
        val sheet = StorageInfoBottomDialog(storages, disk, { _, uuid, name, _ -> chosen = "$name $uuid" }, {}, {})
        sheet.show(open(DiskSelectActivity::class.java).supportFragmentManager, "disks")
        waitFor("the disk sheet") { sheet.view != null }
        val list = { sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        // Tapping the first row shows that disk's partitions in the same list. The wait also needs
        // a view holder at position 1, so row(1) has a view to tap.
        list().row(0).tap()
        waitFor("the partitions") { list().adapter?.itemCount == 2 && list().findViewHolderForAdapterPosition(1) != null }
        list().row(1).tap()
        // 'Internal 2' together with the -2 uuid shows that the second partition was picked.
        assertEquals("Internal 2 $disk-2", chosen)
    }

    @Test
    fun phoneBackupOffersBothDisksItAccepts() {
        // A new UserBackupConfig is set before the screen opens, so the auto switch starts from
        // fresh settings and asks for a path when clicked.
        Transfer.instance.backupStateManager.userConfig = UserBackupConfig()
        val screen = open(PhoneBackupActivity::class.java)
        screen.binding.sbtnAuto.performClick()
        fun sheet() = screen.supportFragmentManager.findFragmentByTag("BackupBottomPathChooseFragment") as BackupBottomPathChooseFragment?
        waitFor("the disk chooser") { sheet()?.dialog != null }
        // The chooser is looked up by its fragment tag, since it exists only after the click. The
        // rows are read from its dialog.
        val rows = sheet()!!.requireDialog().findViewById<RecyclerView>(R.id.rv_container)
        // Exactly the first two rows are read: the internal disk and the second disk.
        assertEquals(listOf("Internal", "Disk 2"), (0..1).map { rows.row(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        // The sheet is dismissed and the auto switch is clicked a second time before the test
        // ends.
        sheet()!!.dismiss()
        screen.binding.sbtnAuto.performClick()
    }
}
