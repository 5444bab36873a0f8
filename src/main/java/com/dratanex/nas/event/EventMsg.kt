package com.dratanex.nas.event

/**
 * A message posted on RxBus; tag says what happened (see EventMsgConstants).
 */
class EventMsg<T>(val tag: String)

/** An EventMsg for callers that name no type. */
fun EventMsg(tag: String): EventMsg<Any?> = EventMsg<Any?>(tag)
