/*
 * Lists the readable subfolders of one local directory on the io scheduler, turns each into a
 * HybridFileEntity and marks the ones that are, or sit under, a backup path. The sorted result
 * reaches the main thread and is posted to list as a one-entry map keyed by the directory that was
 * listed. The loading dialog is shown before the work starts and is dismissed on either outcome.
 * The subscription is passed to addDisposable as soon as it starts.
 */
package com.dratanex.nas.ui.activity.backup.select_path

import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileSorter
import com.dratanex.nas.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections

class BackupSelectPathViewModel : BaseViewModel() {

    /**
     * Each post is a fresh map, so observers can check which directory the list belongs to before
     * showing it.
     */
    val list = UnPeekLiveData<HashMap<String, List<HybridFileEntity>>>()

    var isSelecting = UnPeekLiveData<Int>()


    /**
     * Lists the readable subdirectories of path on the io scheduler and posts them in list, keyed
     * by path. If path is missing or cannot be listed, an error is emitted, so only the dismiss
     * signal is posted.
     */
    fun loadLocalFiles(path: String, pathList: ArrayList<String>) {
        // Posted before subscribing; onNext and onError each post dismissDialog, so the dialog is
        // closed whichever way the listing ends.
        loadingChange.showDialog.postValue("")
        Observable.create(ObservableOnSubscribe<List<HybridFileEntity>> {

            val file = File(path)
            val listOfFiles: ArrayList<HybridFileEntity> = ArrayList()
            // When this check fails, nothing is listed and the error branch at the end is taken
            // instead.
            if (file.exists() && FileUtils.canListFiles(file)) {
                for (fileSingle in file.listFiles()) {
                    if (fileSingle.exists() && fileSingle.canRead()) {
                        // Only directories are kept, so the isDirectory tests below always take
                        // their directory branch: size is 0 and type is 1 for every entry.
                        if (fileSingle.isDirectory) {
                            val hybridFileEntity = HybridFileEntity()
                            hybridFileEntity.size =
                                if (fileSingle.isDirectory) 0 else fileSingle.length()
                            hybridFileEntity.c_time =
                                fileSingle.lastModified()
                            hybridFileEntity.m_time =
                                fileSingle.lastModified()
                            hybridFileEntity.up_time =
                                0
                            hybridFileEntity.f_name =
                                fileSingle.absolutePath
                            hybridFileEntity.type =
                                if (fileSingle.isDirectory) 1 else 2
                            hybridFileEntity.fileName =
                                fileSingle.name
                            hybridFileEntity.fileType =
                                FileUtils.getTypeOfFile(
                                    fileSingle.absolutePath,
                                    fileSingle.isDirectory
                                )
                            hybridFileEntity.date =
                                DateFormatUtil.formatDateLocalChinese(fileSingle.lastModified())
                            hybridFileEntity.thumbnailUrl =
                                fileSingle.absolutePath
                            hybridFileEntity.originUrl =
                                fileSingle.absolutePath
                            // beforeStr is the parent path. For f_name "/sdcard/DCIM/Camera",
                            // lastIndexOf("/") is 12 and beforeStr is "/sdcard/DCIM". With no
                            // slash it is null, and only an exact match with f_name can mark the
                            // entry.
                            val beforeStr: String?
                            val pathEnd = hybridFileEntity.f_name.lastIndexOf("/")
                            beforeStr = if (pathEnd != -1) {
                                hybridFileEntity.f_name.substring(
                                    0,
                                    pathEnd
                                )
                            } else {
                                null
                            }
                            // A folder counts as backed up when it or one of its parents is a backup path
                            for (item in pathList) {
                                // The prefix test stops at a path separator. With "/sdcard/DCIM" in
                                // pathList, every folder listed under "/sdcard/DCIM/Camera" is
                                // marked. There is no break, so a later non-matching item never
                                // clears a match.
                                if (hybridFileEntity.f_name == item || beforeStr == item ||
                                    beforeStr?.startsWith(if (item.endsWith("/")) item else "$item/") == true) {
                                    hybridFileEntity.isBackup = true
                                }
                            }
                            listOfFiles.add(hybridFileEntity)
                        }
                    }
                }
                // An empty list skips the sort but is still emitted, so an empty directory reaches
                // onNext rather than onError.
                if (listOfFiles.size > 0) {
                    Collections.sort(listOfFiles, FileSorter())
                }
                // A single onNext is the only result; onComplete is never called, and its handler
                // is empty anyway.
                it.onNext(listOfFiles)
            } else {
                // The path is carried as the exception message, but onError below does not read
                // it.
                it.onError(IllegalArgumentException(path))
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<HybridFileEntity>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // Only the dialog is closed on error, so list keeps whatever it last held and
                    // observers get no new value.
                    loadingChange.dismissDialog.postValue(true)
                }

                override fun onNext(t: List<HybridFileEntity>) {
                    // The dismiss signal is posted before the data, so it is queued ahead of the
                    // list update.
                    loadingChange.dismissDialog.postValue(true)
                    list.postValue(
                        HashMap<String, List<HybridFileEntity>>().apply {
                            put(
                                path, t
                            )
                        })
                }

                override fun onComplete() {
                }

            })
    }
}
