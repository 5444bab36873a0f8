/*
 * Lists a directory on an IO thread and publishes the sorted entries in a map keyed by the
 * requested path, and passes folder backup add, remove and redo requests to TransportHelper. For
 * the path "/", the listing is built from the pathList entries themselves. For any other path, it
 * holds the readable children of that directory, marked as backup. Every operation shows the
 * loading dialog first. Loading and the single-folder add and remove dismiss it when their result
 * comes back, while the batch remove and rebackup post removeItSuccess or rebackupSuccess after
 * their last callback.
 */
package com.dratanex.nas.ui.activity.backup.had_backup

import android.util.Log
import com.lzy.okserver.OnGetObjectListener
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileSorter
import com.dratanex.nas.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class HadBackupViewModel : BaseViewModel() {
    //key: 目录，value 目录下的文件列表
    val list = UnPeekLiveData<HashMap<String, List<HybridFileEntity>>>()
    var isSelecting = UnPeekLiveData<Int>()
    fun loadLocalFiles(path: String, pathList: ArrayList<String>) {
        loadingChange.showDialog.postValue("")
        Observable.create<List<HybridFileEntity>> {
            val files: MutableList<HybridFileEntity> = ArrayList()
            // "/" acts as a virtual root built from pathList. Its entries are not marked as
            // backup, so the adapter shows selection markers for them.
            if (path == "/") {
                pathList.forEach { m ->
                    val file = File(m)
                    if (file.exists() && file.canRead()) {
                        val fileEntity = HybridFileEntity()
                        // Directories get size 0. c_time and m_time both take lastModified because
                        // java.io.File exposes no creation time. type is 1 for a directory and 2
                        // for a file.
                        fileEntity.size = if (file.isDirectory) 0L else file.length()
                        fileEntity.c_time = file.lastModified()
                        fileEntity.m_time = file.lastModified()
                        fileEntity.up_time = 0
                        fileEntity.f_name = file.absolutePath
                        fileEntity.type = if (file.isDirectory) 1 else 2
                        fileEntity.fileName = file.name
                        fileEntity.fileType = FileUtils.getTypeOfFile(file.absolutePath, file.isDirectory)
                        fileEntity.date = DateFormatUtil.formatDateLocalChinese(file.lastModified())
                        fileEntity.setThumbnailUrl(file.absolutePath)
                        fileEntity.originUrl = file.absolutePath
                        files.add(fileEntity)
                    }
                }
            } else if (File(path).exists() && FileUtils.canListFiles(File(path))) {
                // Unlike the root branch, only the children are listed, and each is marked as
                // backup at the end.
                File(path).listFiles().forEach { file ->
                    if (file.exists() && file.canRead()) {
                        val fileEntity = HybridFileEntity()
                        fileEntity.size = if (file.isDirectory) 0L else file.length()
                        fileEntity.c_time = file.lastModified()
                        fileEntity.m_time = file.lastModified()
                        fileEntity.up_time = 0
                        fileEntity.f_name = file.absolutePath
                        fileEntity.type = if (file.isDirectory) 1 else 2
                        fileEntity.fileName = file.name
                        fileEntity.fileType = FileUtils.getTypeOfFile(file.absolutePath, file.isDirectory)
                        fileEntity.date = DateFormatUtil.formatDateLocalChinese(file.lastModified())
                        fileEntity.setThumbnailUrl(file.absolutePath)
                        fileEntity.originUrl = file.absolutePath
                        // This flag makes the adapter hide the marker and show the modification
                        // time.
                        fileEntity.setBackup(true)
                        files.add(fileEntity)
                    }
                }
            }
            // Order comes from FileSorter; an empty list is emitted unsorted.
            if (files.size > 0) {
                Collections.sort(files, FileSorter())
            }
            it.onNext(files)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<HybridFileEntity>> {
                override fun onSubscribe(d: Disposable) {
                    // Registering the subscription lets the view model dispose of it along with
                    // its other work.
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // On error only the dialog is dismissed; list is not posted.
                    loadingChange.dismissDialog.postValue(true)
                }

                override fun onComplete() {

                }

                override fun onNext(t: List<HybridFileEntity>) {
                    loadingChange.dismissDialog.postValue(true)
                    // A new map with a single key is built each time, so observers receive only
                    // the latest path's listing.
                    val result = HashMap<String, List<HybridFileEntity>>()
                    result[path] = t
                    list.postValue(result)
                }
            })
    }

    fun removeBackupFolder(folder: String) {
        Log.d("YQBFF", "removeBackupFolder:" + folder)
        loadingChange.showDialog.value = ""
        TransportHelper.removeFolderBackupTask(folder, object : OnGetObjectListener<Boolean?> {
            override fun onGet(obj: Boolean?) {
                loadingChange.dismissDialog.postValue(true)
            }
        })
    }

    val rebackupSuccess = UnPeekLiveData<Boolean>()
    val removeItSuccess = UnPeekLiveData<Boolean>()
    fun removeBackupFolder(list: ArrayList<HybridFileEntity>) {
        loadingChange.showDialog.value = ""
        // Counts down one per callback, whatever value obj holds, and posts success at zero. With
        // three folders, the third callback posts true. With an empty list, no callback arrives
        // and nothing is posted. This method does not dismiss the dialog.
        var alReceive = list.size
        list.forEach {
            TransportHelper.removeFolderBackupTask(it.f_name, object : OnGetObjectListener<Boolean?> {
                override fun onGet(obj: Boolean?) {
                    alReceive--
                    if (alReceive == 0) {
                        removeItSuccess.postValue(true)
                    }
                }
            })
        }
    }

    fun addBackupFolder(folder: String) {
        loadingChange.showDialog.value = ""
        TransportHelper.addFolderBackupTask(folder, object : OnGetObjectListener<Boolean?> {
            override fun onGet(obj: Boolean?) {
                loadingChange.dismissDialog.postValue(true)
            }
        })
    }

    /**
     * All tasks are removed first, then added again. Only the add callbacks count toward
     * rebackupSuccess, in the same way as the countdown in the batch remove.
     */
    fun rebackupFolder(list: ArrayList<HybridFileEntity>) {
        loadingChange.showDialog.value = ""
        var alReceive = list.size
        list.forEach {
            // A null listener means the removals are not awaited before the adds are issued.
            TransportHelper.removeFolderBackupTask(it.f_name, null)
        }
        list.forEach {
            TransportHelper.addFolderBackupTask(it.f_name, object : OnGetObjectListener<Boolean?> {
                override fun onGet(obj: Boolean?) {
                    alReceive--
                    if (alReceive == 0) {
                        rebackupSuccess.postValue(true)
                    }
                }

            })
        }
    }
}
