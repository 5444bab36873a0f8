package com.dratanex.base.mvvm.callback.livedata.event

import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData

/**
 * A one-shot event (e.g. a request to show a dialog): each observer gets each event once and
 * none set before it started observing.
 */
class EventLiveData<T> : UnPeekLiveData<T>()
