/*
 * Shows a fragment that inflates blank_fragment and, once its activity exists, gets an
 * OfflineDownloadTaskViewModel scoped to this fragment; it calls nothing on it.
 */
package com.dratanex.nas.ui.activity.offline_download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratanex.nas.R

/**
 * tags is set only through the constructor, and newInstance just forwards its argument into it.
 */
class BlankFragment(var tags: String = "") : Fragment() {

    companion object {
        fun newInstance(tagd: String) = BlankFragment(tagd)
    }

    private lateinit var viewModel: OfflineDownloadTaskViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.blank_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to the fragment, so it lives as long as
        // the fragment does.
        viewModel = ViewModelProvider(this).get(OfflineDownloadTaskViewModel::class.java)
        // TODO: Use the ViewModel
    }

}
