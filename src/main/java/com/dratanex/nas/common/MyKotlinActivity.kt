/*
 * Base activity for Kotlin screens that returns false from useButterKnife.
 */
package com.dratanex.nas.common

abstract class MyKotlinActivity : MyActivity() {
    override fun useButterKnife(): Boolean {
        return false
    }
}
