@file:JvmName("BaseFragmentAdapters")

package com.dratanex.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** A BaseFragmentAdapter of any fragments, for callers that name no fragment type. */
fun BaseFragmentAdapter(manager: FragmentManager, behavior: Int): BaseFragmentAdapter<Fragment> =
    BaseFragmentAdapter<Fragment>(manager, behavior)
