package com.dratanex.nas.ext

/**
 * Marker class with no state; only its type carries meaning.
 */
class EventOfflineDownloadAnimator
