/*
 * True only for Success holding non-null data; Error and Loading give false.
 */
package com.dratanex.business_app.appmodel

val MyResult<*>.succeeded
    get() = this is MyResult.Success && data != null
