/*
 * Exception carrying nullable info and an integer code; its message stays null.
 */
package com.dratanex.common.exception

class BaiDuApiException(val  info: String?, val code: Int): Exception()
